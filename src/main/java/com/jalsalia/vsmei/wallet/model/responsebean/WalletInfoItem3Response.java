/*
 * Response wrapper whose data field holds one WalletInfoItem3ResponseData object.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class WalletInfoItem3Response extends BaseResponse{
    public WalletInfoItem3ResponseData data;
}
