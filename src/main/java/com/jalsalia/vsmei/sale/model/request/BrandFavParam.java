/*
 * Request parameters adding a single brandSn string to BaseRequest.
 */
package com.jalsalia.vsmei.sale.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class BrandFavParam extends BaseRequest{
	public String brandSn;
}
