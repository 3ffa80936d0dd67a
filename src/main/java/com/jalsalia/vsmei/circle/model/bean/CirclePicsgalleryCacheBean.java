/*
 * Shared singleton for picture gallery browsing. It holds the image URL list, a count starting at
 * 0 and a current index defaulting to -1; callers set all of these directly.
 */
package com.jalsalia.vsmei.circle.model.bean;

import com.jalsalia.vsmei.base.model.CacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集浏览的缓存
 */
public class CirclePicsgalleryCacheBean extends CacheBean {

    /**
     * 点击 第几个开始的
     */
    public int count = 0;
    public int currentIndex = -1;

    public List<String> urls = new ArrayList<String>();
    private static final CirclePicsgalleryCacheBean INSTANCE = new CirclePicsgalleryCacheBean();

    public static CirclePicsgalleryCacheBean getInstance() {
        return INSTANCE;
    }


}
