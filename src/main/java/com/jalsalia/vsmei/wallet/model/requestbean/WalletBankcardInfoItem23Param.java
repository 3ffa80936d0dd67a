package com.jalsalia.vsmei.wallet.model.requestbean;

import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * Same field set as WalletBankcardInfoItem23CacheBean, so it can be filled straight from that
 * cache.
 */
public class WalletBankcardInfoItem23Param extends BaseRequest {
    public String userName; //用户名
    public String cardNum; //银行卡号
    public String bankSn;   //开户行号
    public String bankName; //开户行名称
    public String bankCode; //银行代码
    public String provinceCode; //省编号
    public String cityCode; //市编号
    public String verifyToken; //验证session
    public String verifyCode; //动态码
}
