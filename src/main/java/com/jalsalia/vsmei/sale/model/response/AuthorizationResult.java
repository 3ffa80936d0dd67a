/*
 * Response wrapper whose data is a plain list of strings.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;

import java.util.List;

public class AuthorizationResult extends BaseResponse{
    public List<String> data;
}
