/*
 * Keeps one shared instance carrying a list of WalletInfoItem1ResponseData2 records together with
 * paging state for that list.
 */
package com.jalsalia.vsmei.wallet.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfoItem1ResponseData2;

import java.util.List;

/**
 * 用户钱包相关记录
 */
public class WalletInfoItem1CacheBean extends CacheBean{
    private static WalletInfoItem1CacheBean INSTANCE = new WalletInfoItem1CacheBean();
    public List<WalletInfoItem1ResponseData2> data = null;
    /**
     * Starts at 1, matching the default pageNo in WalletInfoItem1Param.
     */
    public int page = 1;
    /**
     * False until a caller sets it; nothing in this class computes it.
     */
    public boolean hasMore = false;
    private WalletInfoItem1CacheBean(){}

    public static WalletInfoItem1CacheBean getInstance() {
        return INSTANCE;
    }
}
