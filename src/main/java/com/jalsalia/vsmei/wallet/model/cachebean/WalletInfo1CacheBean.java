/*
 * Keeps one shared instance that stores the WalletInfo1ResponseData in wallBaseinfo rather than
 * data, unlike the sibling cache beans; it starts null.
 */
package com.jalsalia.vsmei.wallet.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfo1ResponseData;

/**
 * 用户钱包概况信息
 */
public class WalletInfo1CacheBean extends CacheBean{
    private static WalletInfo1CacheBean INSTANCE = new WalletInfo1CacheBean();
    public WalletInfo1ResponseData wallBaseinfo = null;

    private WalletInfo1CacheBean(){}

    public static WalletInfo1CacheBean getInstance() {
        return INSTANCE;
    }
}
