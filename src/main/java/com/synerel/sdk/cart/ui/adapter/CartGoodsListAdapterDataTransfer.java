/*
 * transfer walks suppliers in order and emits rows depth first. For two suppliers with two goods
 * and one goods, the result is: supplier, goods, goods, supplier, goods. Null suppliers, brand
 * lists, groups and size lists are skipped, and a null supplier list gives an empty list. These
 * methods add no TYPE_SUPPLIER_ACTIVE rows.
 */
package com.synerel.sdk.cart.ui.adapter;

import com.synerel.sdk.cart.model.entity.cart.GoodsGroup;
import com.synerel.sdk.cart.model.entity.cart.SizeInfo;
import com.synerel.sdk.cart.model.entity.cart.SupplierInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 把购物车的供应商列表转成适配器的条目：每个供应商一个区块头（type 0），其后是它的商品（type 1）
 */
public class CartGoodsListAdapterDataTransfer {

	public List<CartGoodsListAdapter.CartDataItem> transfer(List<SupplierInfo> supplierList) {
		List<CartGoodsListAdapter.CartDataItem> items = new ArrayList<CartGoodsListAdapter.CartDataItem>();
		if (supplierList != null) {
			for (SupplierInfo supplierInfo : supplierList) {
				addCartSections(items, supplierInfo);
			}
		}
		return items;
	}

	protected void addCartSections(List<CartGoodsListAdapter.CartDataItem> items, SupplierInfo supplierInfo) {
		if (supplierInfo != null) {
			CartGoodsListAdapter.CartDataItem supplier_info = new CartGoodsListAdapter.CartDataItem();
			supplier_info.type = CartGoodsListAdapter.TYPE_SUPPLIER;
			supplier_info.data = supplierInfo;
			items.add(supplier_info);

			addGoodsOfSection(items, supplierInfo.getBrandList());
		}
	}

	/**
	 * Brands get no rows of their own; their sizes are listed one after another under the supplier
	 * header.
	 */
	protected void addGoodsOfSection(List<CartGoodsListAdapter.CartDataItem> items, List<GoodsGroup> brandList) {
		if (brandList == null) {
			return;
		}
		for (GoodsGroup goodsGroup : brandList) {
			if (goodsGroup == null || goodsGroup.sizeList == null) {
				continue;
			}
			for (SizeInfo sizeInfo : goodsGroup.sizeList) {
				CartGoodsListAdapter.CartDataItem goods = new CartGoodsListAdapter.CartDataItem();
				goods.type = CartGoodsListAdapter.TYPE_GOODS;
				goods.data = sizeInfo;
				items.add(goods);
			}
		}
	}
}
