/*
 * Response type adding no fields, so callers read only BaseResponse's members.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class WalletInfoItem31Response extends BaseResponse{
}
