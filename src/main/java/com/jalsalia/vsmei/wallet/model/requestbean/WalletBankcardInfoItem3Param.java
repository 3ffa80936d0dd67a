/*
 * Request carrying an amount as a double, defaulting to 0.0, and a password string.
 */
package com.jalsalia.vsmei.wallet.model.requestbean;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class WalletBankcardInfoItem3Param extends BaseRequest {
    public double money;   //金额
    public String password; //支付密码
}
