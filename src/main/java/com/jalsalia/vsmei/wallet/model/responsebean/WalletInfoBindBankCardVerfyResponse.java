/*
 * Response wrapper whose data field holds one WalletInfoBindBankCardVerfyData object.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class WalletInfoBindBankCardVerfyResponse extends BaseResponse {
    public WalletInfoBindBankCardVerfyData data;
}
