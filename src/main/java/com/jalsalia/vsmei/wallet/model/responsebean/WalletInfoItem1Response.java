/*
 * Response wrapper whose data field holds one WalletInfoItem1ResponseData1 page.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class WalletInfoItem1Response extends BaseResponse {

    public WalletInfoItem1ResponseData1 data;
}
