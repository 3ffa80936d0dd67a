/*
 * Singleton whose constructor is private, so getInstance is the only access path. It holds the
 * offset, the hasMore flag and the loaded list items of a hot detail response. No reset method
 * exists.
 */
package com.jalsalia.vsmei.circle.model.bean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.circle.model.response.HotDetail2Response;

import java.util.ArrayList;
import java.util.List;

public class HotDetail2CacheBean extends CacheBean {

    public int offset = 0;
    public boolean hasMore = false;
    public List<HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem> data = new ArrayList<HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem>();

    private HotDetail2CacheBean(){}

    private static final HotDetail2CacheBean INSTANCE = new HotDetail2CacheBean();

    public static HotDetail2CacheBean getInstance() {
        return INSTANCE;
    }
}
