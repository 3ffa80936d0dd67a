/*
 * One eagerly created, process-wide object holds cart data in public fields: supplier groups,
 * history goods, totals and timers. Screens read and write it to pass data, and clean() resets it
 * when the cart is emptied.
 */
package com.jalsalia.vsmei.cart.model.cachebean;

import com.jalsalia.vsmei.cart.model.entity.CartHistoryGoodsEntity;
import com.jalsalia.vsmei.cart.model.entity.CartSupplierEntity;

import java.util.ArrayList;

/**
 * 仅用来在本地缓存, 方便传递数据
 */
public class CartCachebean {

	/**
	 * Built when the class loads; the private constructor keeps it the only instance, and
	 * getsInstance always returns this object.
	 */
	private static CartCachebean sInstance = new CartCachebean();
	
	private CartCachebean() {};

	public static CartCachebean getsInstance() {
		return sInstance;
	}
	
	public ArrayList<CartSupplierEntity> supplierEntities = new ArrayList<>();
	public ArrayList<CartHistoryGoodsEntity> cartHistoryGoods = new ArrayList<>();

	public float cartTotalMoney;
	
	public float cartSaveMoney;
	
	public int numTotal;
	
	public long remainTime;
	
	public boolean hasHaitao;
	
	public boolean hasVipGoods;
	
	public float vipMoneyTotal;
	
	public String cartId = "";
	
	public String userCartId = "";
	
	public String couponTotal;
	
	public String cartGoodsTotal;
	
	public String marketGoodsTotal;
	
	public String supplierId;
	
	public long remainTimeUpdateFlag;
	
	/**
	 * Clears the lists in place, so code holding these list references sees them emptied.
	 * couponTotal becomes "", not null, while cartGoodsTotal, marketGoodsTotal and supplierId keep
	 * their values.
	 */
	public void clean() {
		supplierEntities.clear();
		cartHistoryGoods.clear();
		cartTotalMoney = 0;
		cartSaveMoney = 0;
		numTotal = 0;
		remainTime= 0;
		hasHaitao = false;
		hasVipGoods = false;
		vipMoneyTotal = 0;
		cartId = "";
		userCartId = "";
		remainTimeUpdateFlag = 0;
		couponTotal = "";
	}
}
