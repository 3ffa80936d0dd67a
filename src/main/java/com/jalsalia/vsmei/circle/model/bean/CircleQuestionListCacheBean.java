/*
 * Shared singleton that caches the question list screen: paging state, the selected type, the
 * category list, items, notices, inserted ads and banner ads from the sale module.
 */
package com.jalsalia.vsmei.circle.model.bean;

import com.jalsalia.vsmei.sale.model.SalesADDataItem;

import java.util.ArrayList;

public class CircleQuestionListCacheBean {

    public boolean hasMore;
    public int offset = 0;

    public String type = "";

    public ArrayList<CircleTypItem> typeList = new ArrayList<CircleTypItem>();//问问内容分类缓存

    public ArrayList<CircleListItemModel> listitems = new ArrayList<CircleListItemModel>();
    public int pageSize = 10;

    public ArrayList<CircleListItemModel> noticeItems = new ArrayList<CircleListItemModel>();//问问公告

    public ArrayList<AdItemModel> aditems = new ArrayList<AdItemModel>();

    public ArrayList<SalesADDataItem> bannerADs = new ArrayList<SalesADDataItem>();


    private static final CircleQuestionListCacheBean sInstance = new CircleQuestionListCacheBean();

    public static CircleQuestionListCacheBean getInstance() {
        return sInstance;
    }

    /**
     * Resets the shared instance in place. It restores hasMore, offset and type and clears every
     * list, but leaves pageSize as it is. Because the lists are cleared rather than replaced,
     * anyone holding a reference to them sees them empty.
     */
    public static void clean() {
        sInstance.hasMore = false;
        sInstance.offset = 0;

        sInstance.type = "";
        sInstance.typeList.clear();
        sInstance.listitems.clear();
        sInstance.noticeItems.clear();
        sInstance.aditems.clear();
        sInstance.bannerADs.clear();
    }

}
