/*
 * Shared singleton for the special list. It holds paging state, a total count, the category list,
 * the list items, and two separate ad lists: one for the top and one for ads inserted among items.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.util.ArrayList;

public class CircleSpectialListCacheBean {

    public boolean hasMore;
    public int offset = 0;

    public ArrayList<CircleTypItem> typeList = new ArrayList<CircleTypItem>();//专辑分类缓存

    public ArrayList<CircleListItemModel> listitems = new ArrayList<CircleListItemModel>();
    public int pageSize = 10;

    public ArrayList<AdItemModel> topAdItems = new ArrayList<AdItemModel>();

    public ArrayList<AdItemModel> insertAdItems = new ArrayList<AdItemModel>();

    public int totalCount = 0;

    private static final CircleSpectialListCacheBean sInstance = new CircleSpectialListCacheBean();

    public static CircleSpectialListCacheBean getInstance() {
        return sInstance;
    }

}
