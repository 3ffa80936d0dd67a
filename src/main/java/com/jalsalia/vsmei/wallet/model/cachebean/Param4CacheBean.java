/*
 * Keeps one shared instance holding a Param4ResponseData list; the list starts null, so readers
 * must check for null before iterating it.
 */
package com.jalsalia.vsmei.wallet.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.Param4ResponseData;

import java.util.List;

public class Param4CacheBean extends CacheBean {
    private static Param4CacheBean INSTANCE = new Param4CacheBean();
    public List<Param4ResponseData> data = null;

    private Param4CacheBean(){}

    public static Param4CacheBean getInstance() {
        return INSTANCE;
    }
}
