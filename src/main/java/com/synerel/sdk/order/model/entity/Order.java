package com.synerel.sdk.order.model.entity;

import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.cart.model.entity.cart.SizeInfo;
import com.synerel.sdk.checkout.model.CheckoutInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单；status 取值见 OrderStatus
 */
public class Order implements Serializable {

	public String orderSn;

	public String status;

	/** 下单时间，秒 */
	public String addTime;

	public String supplierId;

	/** "1" 为海淘（保税）订单 */
	public String isHaitaoOrder;

	/** 支付方式名称 */
	public String payTypeName;

	public String invoiceTitle;

	/** 待支付订单的剩余支付时间，毫秒 */
	public String hourglass;

	/** 快递公司、运单号和物流记录（详情接口返回） */
	public String transportName;

	public String transportNo;

	public List<LogisticsInfo> logistics;

	public CheckoutInfo.AmountTotalInfo amounts;

	public AddressInfo userAddress;

	public List<SizeInfo> productList;

	/**
	 * 用详情接口返回的订单更新本订单
	 */
	public void updateOrder(Order detail) {
		if (detail == null) {
			return;
		}
		status = detail.status;
		addTime = detail.addTime;
		supplierId = detail.supplierId;
		isHaitaoOrder = detail.isHaitaoOrder;
		payTypeName = detail.payTypeName;
		invoiceTitle = detail.invoiceTitle;
		hourglass = detail.hourglass;
		transportName = detail.transportName;
		transportNo = detail.transportNo;
		logistics = detail.logistics;
		amounts = detail.amounts;
		userAddress = detail.userAddress;
		productList = detail.productList;
	}
}
