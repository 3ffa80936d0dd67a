/*
 * Keeps one shared instance with the same nine public string fields as
 * WalletBankcardInfoItem23Param; all start null, and nothing here copies them into that request.
 */
package com.jalsalia.vsmei.wallet.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;

public class WalletBankcardInfoItem23CacheBean extends CacheBean{
    private static WalletBankcardInfoItem23CacheBean INSTANCE = new WalletBankcardInfoItem23CacheBean();
    public String userName; //用户名
    public String cardNum; //银行卡号
    public String bankSn;   //开户行号
    public String bankName; //开户行名称
    public String bankCode; //银行代码
    public String provinceCode; //省编号
    public String cityCode; //市编号
    public String verifyToken; //验证session
    public String verifyCode; //动态码

    /**
     * The private constructor makes getInstance the only way to reach these fields, so every
     * caller shares one set of values.
     */
    private WalletBankcardInfoItem23CacheBean(){}

    public static WalletBankcardInfoItem23CacheBean getInstance() {
        return INSTANCE;
    }
}
