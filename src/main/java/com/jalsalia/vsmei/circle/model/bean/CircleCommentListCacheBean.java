/*
 * Process-wide singleton that holds the comment list's paging state (pageSize 10, pageNo 0), its
 * loaded items and its ad items. Every getInstance caller shares the same public fields and
 * changes them directly, and nothing here resets them.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.util.ArrayList;

public class CircleCommentListCacheBean {

    public boolean hasMore;
    public int offset;
    public ArrayList<CircleListItemModel> listitems = new ArrayList<CircleListItemModel>();
    public int pageSize = 10;

    public int pageNo = 0;

    public ArrayList<AdItemModel> aditems = new ArrayList<AdItemModel>();

    private static final CircleCommentListCacheBean sInstance = new CircleCommentListCacheBean();

    public static CircleCommentListCacheBean getInstance() {
        return sInstance;
    }

}
