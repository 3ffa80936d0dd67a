/*
 * Holds one process-wide instance, reached only through getInstance, that stores the last
 * Param1ResponseData; data is null until assigned.
 */
package com.jalsalia.vsmei.wallet.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.Param1ResponseData;

public class Param1CacheBean extends CacheBean{
    private static Param1CacheBean INSTANCE = new Param1CacheBean();
    public Param1ResponseData data = null;

    private Param1CacheBean(){}

    public static Param1CacheBean getInstance() {
        return INSTANCE;
    }
}
