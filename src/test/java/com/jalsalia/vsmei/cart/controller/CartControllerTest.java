/*
 * Checks that a cart-list reply, parsed by Gson and passed to CartController.parseCartListData,
 * fills the shared CartCachebean singleton with the totals, supplier order, shipping texts and
 * per-unit prices the cart screen shows.
 */
package com.jalsalia.vsmei.cart.controller;

import com.google.gson.Gson;
import com.jalsalia.vsmei.cart.model.cachebean.CartCachebean;
import com.jalsalia.vsmei.cart.model.entity.CartBrandEntity;
import com.jalsalia.vsmei.cart.model.entity.CartGoodsEntity;
import com.jalsalia.vsmei.cart.model.entity.CartSupplierEntity;
import com.jalsalia.vsmei.cart.model.response.GetCartListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartControllerTest {

    /**
     * Two suppliers: a VIP one whose brand has a limited-time discount and which still lacks 88.5
     * for free shipping, and a plain one with no discount and nothing missing; keys are unquoted
     * and strings single-quoted, which Gson's lenient fromJson parsing accepts.
     */
    private static final String CART = "{code:200,data:{"
            + "cartInfo:{amounts:{payTotal:'186',goodsTotal:'287',couponTotal:'0'},savingGoodsTotal:'101',remainingTime:'1200',skuCount:'3'},"
            + "supplierList:["
            + "{supplierId:'s1',supplierName:'自营',isVip:'1',"
            + " info:{amounts:{goodsTotal:'198',payTotal:'174',activeFavTotal:'24',activeCouponTotal:'0',couponTotal:'0'},marketGoodsTotal:'300',remainingMoneyToFreeFee:'88.5'},"
            + " brandList:[{brandName:'兰芝',favActive:[{activeInfo:{activeType:'3',activeMsg:'折上 8.5 折',displayTitle:'限时'}}],"
            + "  sizeList:[{id:'1',cartId:'c1',productId:'p1',num:'2',activePrice:'25.5',"
            + "   productInfo:{name:'面霜',brandName:'兰芝',marketPrice:'150',jalsaliaPrice:'99',buyNumMax:'5',sizeId:'11',sizeName:'50ml'}}]}]},"
            + "{supplierId:'s2',supplierName:'雪花',isVip:'0',"
            + " info:{amounts:{goodsTotal:'89',payTotal:'89',activeFavTotal:'0',activeCouponTotal:'0',couponTotal:'0'},marketGoodsTotal:'120',remainingMoneyToFreeFee:'0'},"
            + " brandList:[{brandName:'雪花',sizeList:[{id:'2',cartId:'c1',productId:'p2',num:'1',activePrice:'0.0',"
            + "   productInfo:{name:'精华',brandName:'雪花',marketPrice:'120',jalsaliaPrice:'89',buyNumMax:'2',sizeId:'21',sizeName:'30ml'}}]}]}"
            + "]}}";

    @Test
    public void cartListGivesShippingTextsAndPricesWithTheLimitedDiscountPerUnit() {
        GetCartListResponse response = new Gson().fromJson(CART, GetCartListResponse.class);
        assertTrue(CartController.parseCartListData(response).isSuccess);

        CartCachebean cart = CartCachebean.getsInstance();
        assertEquals(3, cart.numTotal);
        // remainingTime arrives in seconds and is kept in milliseconds: 1200 s becomes 1,200,000.
        assertEquals(1200 * 1000L, cart.remainTime);
        assertEquals("", cart.supplierId);
        assertEquals(2, cart.supplierEntities.size());

        // Suppliers without an icon are put first, the later one ahead.
        CartSupplierEntity own = cart.supplierEntities.get(1);
        assertTrue(own.isVipSupplier);
        // The shown name is not the raw supplierName: the VIP supplier gets a fixed label, the
        // other keeps its own name, and both get the same suffix.
        assertEquals("唯美发货", own.supplierName);
        // 88.5 is printed with two decimals inside the free-shipping hint.
        assertEquals("还差¥88.50免运费", own.shippingCostString);
        CartBrandEntity brand = own.brandEntities.get(0);
        assertTrue(brand.hasCoupon);
        // The brand's favActive entry turns hasCoupon on; only the start of the banner text is
        // checked.
        assertTrue(brand.couponDisplayString.startsWith("限时折扣优惠活动中"));
        CartGoodsEntity cream = brand.goodsEntities.get(0);
        assertEquals("¥150", cream.marketPrice);
        // 25.5 off two units: 12 off each (floored), so 99 - 12.
        assertEquals("¥87.0", cream.jalsaliaPrice);
        assertEquals(2, cream.num);
        assertEquals(5, cream.maxNum);

        CartSupplierEntity other = cart.supplierEntities.get(0);
        assertFalse(other.isVipSupplier);
        assertEquals("雪花发货", other.supplierName);
        // With remainingMoneyToFreeFee at '0' there is no hint, and the text is the marker "-1".
        assertEquals("-1", other.shippingCostString);
        // activePrice 0.0 leaves the price as given: '89' becomes '¥89', without the '.0' the
        // discounted cream price carries.
        assertEquals("¥89", other.brandEntities.get(0).goodsEntities.get(0).jalsaliaPrice);
    }
}
