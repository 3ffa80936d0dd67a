/*
 * Paged request whose defaults ask for page 1 with 8 rows; a null walletType leaves the type
 * unset.
 */
package com.jalsalia.vsmei.wallet.model.requestbean;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class WalletInfoItem1Param extends BaseRequest {
    public int pageNo = 1;  //目标页数
    public int pageSize = 8; //页面大小
    public String walletType = null; //交易类型

}
