/*
 * Request body carrying a single areaCode string, null by default.
 */
package com.jalsalia.vsmei.wallet.model.requestbean;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class Param4Request extends BaseRequest{
    public String areaCode;
}
