/*
 * Request fields for a coupon query: warehouse, goods count, supplier and size.
 */
package com.jalsalia.vsmei.sdk.coupon;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class YHQRequestBean extends BaseRequest {
    public String warehouse;
    public int goodsNum;
    public String supplierId;
    public String sizeId;
}
