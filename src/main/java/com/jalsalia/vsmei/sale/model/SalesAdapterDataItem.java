package com.jalsalia.vsmei.sale.model;

/**
 * One row of the home feed: type is the SalesMainAdapter view type, data the row's content.
 */
public class SalesAdapterDataItem {

    /**
     * The ad's place in the feed, sent with the ad click.
     */
    public int position;

    private int type;

    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
