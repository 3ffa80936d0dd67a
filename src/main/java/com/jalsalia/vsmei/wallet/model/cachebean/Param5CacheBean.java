/*
 * Keeps one shared instance holding a Param5ResponseData list; the list starts null, so readers
 * must check for null before iterating it.
 */
package com.jalsalia.vsmei.wallet.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.Param5ResponseData;

import java.util.List;

public class Param5CacheBean extends CacheBean{
    private static Param5CacheBean INSTANCE = new Param5CacheBean();
    public List<Param5ResponseData> data = null;

    private Param5CacheBean(){}

    public static Param5CacheBean getInstance() {
        return INSTANCE;
    }
}
