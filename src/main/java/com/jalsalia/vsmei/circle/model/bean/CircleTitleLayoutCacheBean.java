/*
 * Shared singleton that holds the title bar's tab list.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.util.ArrayList;

public class CircleTitleLayoutCacheBean {


    public ArrayList<Tab> tabs = new ArrayList<Tab>();

    private static final CircleTitleLayoutCacheBean sInstance = new CircleTitleLayoutCacheBean();

    public static CircleTitleLayoutCacheBean getInstance() {
        return sInstance;
    }

    /**
     * The fields are package-private, so only code in this package can read or set them.
     */
    public static class Tab {
        String titleName = "";
        String url = "";
    }

}
