/*
 * Keeps one shared instance holding two independent responses, a WalletInfoItem3ResponseData and a
 * WalletInfoBindBankCardVerfyData, each null until assigned.
 */
package com.jalsalia.vsmei.wallet.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfoBindBankCardVerfyData;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfoItem3ResponseData;

/**
 * 用户钱包提现
 */
public class WalletInfoItem3CacheBean extends CacheBean{
    private static WalletInfoItem3CacheBean INSTANCE = new WalletInfoItem3CacheBean();
    /**
     * Carries bindMobileToken, while verfyData below carries checkMobileToken; the two are
     * separate and neither is cleared here.
     */
    public WalletInfoItem3ResponseData data = null;
    public WalletInfoBindBankCardVerfyData verfyData = null;

    private WalletInfoItem3CacheBean(){}

    public static WalletInfoItem3CacheBean getInstance() {
        return INSTANCE;
    }
}
