/*
 * Request with an int mode that defaults to 0, plus password and verifyCode strings.
 */
package com.jalsalia.vsmei.wallet.model.requestbean;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class WalletInfoItem4Param extends BaseRequest {
    public int mode;   //密码输入方式
    public String password; //密码
    public String verifyCode; //动态码
}
