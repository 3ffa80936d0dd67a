/*
 * Response wrapper whose data field holds one WalletBankcardInfoItem1ResponseData object.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class WalletBankcardInfoItem1Response extends BaseResponse {
    public WalletBankcardInfoItem1ResponseData data;
}
