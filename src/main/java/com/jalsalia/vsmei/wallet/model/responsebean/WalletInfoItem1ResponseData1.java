/*
 * A list of WalletInfoItem1ResponseData2 records together with an integer total.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

import java.util.List;

public class WalletInfoItem1ResponseData1 {
    public List<WalletInfoItem1ResponseData2> userWalletList;   //列表对象相关信息（列表）
    public int total;   //总条数
}
