/*
 * A temporary code and a token, both strings that are null by default.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

public class WalletInfoItem3ResponseData {
    public String tempVerify = null;  //验证码
    public String bindMobileToken = null; //验证过后将获取到的token，用于下一步重置手机号
}
