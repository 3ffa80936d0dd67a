/*
 * Request with no fields of its own, so only BaseRequest's members are sent.
 */
package com.jalsalia.vsmei.wallet.model.requestbean;

import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * 用户钱包概况信息(Request)
 */
public class WalletInfo1Param extends BaseRequest {

    public WalletInfo1Param() {
    }
}
