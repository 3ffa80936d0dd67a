package com.jalsalia.vsmei.wallet.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.Param2ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one shared instance whose data list starts empty, not null, so readers can iterate it
 * before any response is stored.
 */
public class Param2CacheBean extends CacheBean{
    private static Param2CacheBean INSTANCE = new Param2CacheBean();
    public List<Param2ResponseData> data = new ArrayList<>();

    private Param2CacheBean(){}

    public static Param2CacheBean getInstance() {
        return INSTANCE;
    }
}
