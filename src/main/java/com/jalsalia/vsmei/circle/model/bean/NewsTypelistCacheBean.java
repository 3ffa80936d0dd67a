/*
 * Singleton with a private constructor that holds the content category list. The list starts empty
 * and is never reset here.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容分类缓存类
 *
 */
public class NewsTypelistCacheBean {

    public List<NewsTypItem> typeList = new ArrayList<NewsTypItem>();


    private NewsTypelistCacheBean(){

    }

    private static final NewsTypelistCacheBean sInstance = new NewsTypelistCacheBean();

    public static NewsTypelistCacheBean getInstance() {
        return sInstance;
    }

}
