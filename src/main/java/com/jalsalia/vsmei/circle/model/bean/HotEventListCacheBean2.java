/*
 * Singleton with a private constructor that holds CMS entries for a second hot event list, plus
 * the paging offset and hasMore. data starts as null, not empty.
 */
package com.jalsalia.vsmei.circle.model.bean;

import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;

import java.io.Serializable;
import java.util.List;

public class HotEventListCacheBean2 implements Serializable {


    public List<NewCmsListBaseResponseModelData> data;
    public int offset = 0;
    public boolean hasMore = false;


    private HotEventListCacheBean2(){}

    private static HotEventListCacheBean2 INSTANCE = new HotEventListCacheBean2();

    public static HotEventListCacheBean2 getInstance() {
        return INSTANCE;
    }

    /**
     * Resets paging and sets data to null, so readers must check data for null. System.gc only
     * requests a collection.
     */
    public void cleanData() {
        offset = 0;
        hasMore = false;
        data = null;
        System.gc();
    }
}
