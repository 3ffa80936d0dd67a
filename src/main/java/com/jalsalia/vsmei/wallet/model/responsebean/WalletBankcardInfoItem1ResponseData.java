/*
 * Card details holder that itself extends BaseResponse, so it also inherits that class's response
 * members.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class WalletBankcardInfoItem1ResponseData extends BaseResponse {
    public String bankCode;
    public String username;
    public String bankCardCode;
    public String bankName; //开户行名称
}
