/*
 * Single shared holder of the pay types the order supports and the type the user chose.
 */
package com.synerel.sdk.pay.model.entity;

/**
 * 支付方式：订单支持的方式和用户选中的方式
 */
public class PayTypeSelectCacheBean {

	private static PayTypeSelectCacheBean sInstance = new PayTypeSelectCacheBean();

	private PayTypeSelectCacheBean() {
	}

	public static PayTypeSelectCacheBean getInstance() {
		return sInstance;
	}

	public PayTypeSelectModel payTypeSelectModel = new PayTypeSelectModel();

	public PayTypeSupportModel payTypeSupportModel = new PayTypeSupportModel();

	/**
	 * 清空支持的支付方式和已选的支付方式
	 */
	public void clearPayTypeSelectInfo() {
		// Both fields get new objects, so code holding the old ones must read the fields again to
		// see the cleared state.
		payTypeSelectModel = new PayTypeSelectModel();
		payTypeSupportModel = new PayTypeSupportModel();
	}
}
