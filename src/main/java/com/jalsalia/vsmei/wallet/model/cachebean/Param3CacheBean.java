/*
 * Keeps one shared instance holding a Param3ResponseData list; the list starts null, so readers
 * must check for null before iterating it.
 */
package com.jalsalia.vsmei.wallet.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.Param3ResponseData;

import java.util.List;

public class Param3CacheBean extends CacheBean{
    private static Param3CacheBean INSTANCE = new Param3CacheBean();
    public List<Param3ResponseData> data = null;

    private Param3CacheBean(){}

    public static Param3CacheBean getInstance() {
        return INSTANCE;
    }
}
