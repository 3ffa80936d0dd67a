/*
 * Response wrapper with untyped data, left as a plain Object.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;

public class BrandFavResult extends BaseResponse{
	public Object data;
}
