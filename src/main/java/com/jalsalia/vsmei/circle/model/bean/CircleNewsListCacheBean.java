/*
 * Shared singleton for the news list: paging state (pageSize 10, pageNo 0), loaded items and ad
 * items. All fields are public and changed in place by callers, and no reset method exists here.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.util.ArrayList;

public class CircleNewsListCacheBean {

    public boolean hasMore;
    public int offset;
    public ArrayList<CircleListItemModel> listitems = new ArrayList<CircleListItemModel>();
    public int pageSize = 10;

    public int pageNo = 0;

    public ArrayList<AdItemModel> aditems = new ArrayList<AdItemModel>();

    private static final CircleNewsListCacheBean sInstance = new CircleNewsListCacheBean();

    public static CircleNewsListCacheBean getInstance() {
        return sInstance;
    }

}
