/*
 * Shared singleton for the user's collected comments list. It holds paging state (pageSize 10,
 * pageNo 0), loaded items and ad items, all public fields with no reset method.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.util.ArrayList;

public class UserCollectCommentsListCacheBean {

    public boolean hasMore;
    public int offset = 0;
    public ArrayList<CircleListItemModel> listitems = new ArrayList<CircleListItemModel>();
    public int pageSize = 10;

    public int pageNo = 0;

    public ArrayList<AdItemModel> aditems = new ArrayList<AdItemModel>();

    private static final UserCollectCommentsListCacheBean sInstance = new UserCollectCommentsListCacheBean();

    public static UserCollectCommentsListCacheBean getInstance() {
        return sInstance;
    }

}
