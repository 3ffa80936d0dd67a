/*
 * Singleton with a private constructor that holds CMS entries for a hot event list, plus the
 * paging offset and hasMore. data starts as null rather than an empty list.
 */
package com.jalsalia.vsmei.circle.model.bean;

import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;

import java.io.Serializable;
import java.util.List;

public class HotEventListCacheBean1 implements Serializable {

    public List<NewCmsListBaseResponseModelData> data;
    public int offset = 0;
    public boolean hasMore = false;

    private HotEventListCacheBean1(){}

    private static HotEventListCacheBean1 INSTANCE = new HotEventListCacheBean1();

    public static HotEventListCacheBean1 getInstance() {
        return INSTANCE;
    }

    /**
     * Resets paging and drops the list by setting data to null, so readers must check data for
     * null. System.gc only requests a collection.
     */
    public void cleanData() {
        offset = 0;
        hasMore = false;
        data = null;
        System.gc();
    }
}
