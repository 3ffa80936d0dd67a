/*
 * Product favourite parameters; warehouse is taken from the application when each instance is
 * built.
 */
package com.jalsalia.vsmei.sale.model.request;

import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.network.BaseRequest;

public class ProductFavParam extends BaseRequest {

	public long goodsId;

	public String warehouse = BeautyApplication.getWare_house();
	
	public long brandId;

	public long sizeId = 0;

}
