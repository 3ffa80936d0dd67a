/*
 * Two strings, both null by default, that a response fills in.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

public class WalletInfoBindBankCardVerfyData {
    public  String tempVerify = null;   //验证码
    public String checkMobileToken = null;  //验证过后，获取到的token
}
