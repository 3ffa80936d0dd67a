/*
 * Builds the order-deletion endpoint by appending a fixed path to the order API root.
 */
package com.jalsalia.vsmei.mine.model;

import com.jalsalia.vsmei.base.constants.APIConfig;

/**
 * 描述: 订单相关API地址
 */
public class OrderApi {

	/**
	 * 描述:删除订单
	 */
	public static String getDeleteOrderUrl(){
		return APIConfig.ORDER_API_ROOT+"/delete/v1";
	}

}
