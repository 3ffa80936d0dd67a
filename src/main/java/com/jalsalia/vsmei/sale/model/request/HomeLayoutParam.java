/*
 * Request parameters for the home layout call; it adds nothing to BaseRequest.
 */
package com.jalsalia.vsmei.sale.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class HomeLayoutParam extends BaseRequest {
    //接口无请求参数
}
