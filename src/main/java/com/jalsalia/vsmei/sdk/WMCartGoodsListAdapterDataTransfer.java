/*
 * Expands one supplier into cart list entries in a fixed order: a type 0 header entry, the
 * supplier's brand groups via addGoodsOfSection, then a type 3 activity entry. Both header entries
 * hold the same SupplierInfo, and a null supplier adds nothing.
 */
package com.jalsalia.vsmei.sdk;

import com.synerel.sdk.cart.model.entity.cart.SupplierInfo;
import com.synerel.sdk.cart.ui.adapter.CartGoodsListAdapter;
import com.synerel.sdk.cart.ui.adapter.CartGoodsListAdapterDataTransfer;

import java.util.List;

/**
 * 购物车数据传送类：为每个供应商依次添加供应商、商品和活动信息项
 */
public class WMCartGoodsListAdapterDataTransfer extends CartGoodsListAdapterDataTransfer {
    @Override
    protected void addCartSections(List<CartGoodsListAdapter.CartDataItem> items, SupplierInfo supplierInfo) {
        if (supplierInfo != null) {
            CartGoodsListAdapter.CartDataItem supplier_info = new CartGoodsListAdapter.CartDataItem();
            // 供应商区块
            supplier_info.type = 0;
            supplier_info.data = supplierInfo;
            items.add(supplier_info);

            // Goods go between the two supplier entries, so the activity block follows them.
            addGoodsOfSection(items, supplierInfo.getBrandList());

            CartGoodsListAdapter.CartDataItem active_info = new CartGoodsListAdapter.CartDataItem();
            // 活动信息区块
            active_info.type = 3;
            active_info.data = supplierInfo;
            items.add(active_info);

        }
    }
}
