/*
 * Response wrapper carrying a single ProductDetail as its data.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.sale.model.ProductDetail;

/**
 * 商品详情页接口
 */
public class ProductDetailResult extends BaseResponse {

    public ProductDetail data;//商品详情
}
