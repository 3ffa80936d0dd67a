/*
 * Request carrying only a mobile string, null by default.
 */
package com.jalsalia.vsmei.wallet.model.requestbean;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class WalletInfoItem3Param extends BaseRequest{
    public String mobile = null;
}
