/*
 * Request carrying a verification code and a token, both null until assigned.
 */
package com.jalsalia.vsmei.wallet.model.requestbean;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class WalletInfoItem31Param extends BaseRequest{
    public String verify = null;   //验证码
    public String bindMobileToken = null;  //验证过后获取到的 token
}
