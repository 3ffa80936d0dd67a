/*
 * Request body with bank and city code strings, both null by default.
 */
package com.jalsalia.vsmei.wallet.model.requestbean;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class Param5Request extends BaseRequest{
    public String bankCode;   //银行代码
    public String cityCode;   //城市代码
}
