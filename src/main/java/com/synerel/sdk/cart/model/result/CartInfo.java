/*
 * Top level of the cart list data: supplierList is what CartGoodsListAdapter.setData takes, and
 * cartInfo holds the totals.
 */
package com.synerel.sdk.cart.model.result;

import com.synerel.sdk.cart.model.entity.cart.CartDetail;
import com.synerel.sdk.cart.model.entity.cart.SupplierInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车列表接口的数据：汇总信息和各供应商
 */
public class CartInfo implements Serializable {

	public CartDetail cartInfo;

	public List<SupplierInfo> supplierList;
}
