/*
 * Holds one shared instance, created when the class loads and reachable only through getInstance,
 * that stores a single WalletBankcardInfoItem1ResponseData.
 */
package com.jalsalia.vsmei.wallet.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletBankcardInfoItem1ResponseData;

public class WalletBankcardInfoItem1CacheBean extends CacheBean{
    private static WalletBankcardInfoItem1CacheBean INSTANCE = new WalletBankcardInfoItem1CacheBean();
    /**
     * Null until a caller assigns a response, so readers must check it first.
     */
    public WalletBankcardInfoItem1ResponseData data = null;

    private WalletBankcardInfoItem1CacheBean(){}

    public static WalletBankcardInfoItem1CacheBean getInstance() {
        return INSTANCE;
    }
}
