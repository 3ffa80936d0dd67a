/*
 * Response wrapper whose data field holds one WalletInfo1ResponseData object.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class WalletInfo1Response extends BaseResponse {
    public WalletInfo1ResponseData data;
}
