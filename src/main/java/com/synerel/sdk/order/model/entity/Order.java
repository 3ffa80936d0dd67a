/*
 * A serializable order record from the order endpoints. getHourglass reads the remaining payment
 * time through a Timer made on first use, and updateOrder overwrites fields from a detail
 * response.
 */
package com.synerel.sdk.order.model.entity;

import android.text.TextUtils;

import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.cart.common.Timer;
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

	/** 待支付订单的剩余支付时间，秒（取得订单时的值） */
	public String hourglass;

	/** 从第一次读取剩余时间起倒计时 */
	private transient Timer timer;

	/** 快递公司、运单号和物流记录（详情接口返回） */
	public String transportName;

	public String transportNo;

	public List<LogisticsInfo> logistics;

	public CheckoutInfo.AmountTotalInfo amounts;

	public AddressInfo userAddress;

	public List<SizeInfo> productList;

	/**
	 * 当前的剩余支付时间（秒），没有时为 hourglass 原值
	 */
	public String getHourglass() {
		if (TextUtils.isEmpty(hourglass)) {
			return hourglass;
		}
		// The Timer is made on the first non-empty read. Long.parseLong throws
		// NumberFormatException if hourglass is not a whole number.
		if (timer == null) {
			timer = new Timer();
			timer.setHourglass(Long.parseLong(hourglass));
		}
		return String.valueOf(timer.getHourglass());
	}

	/**
	 * 用详情接口返回的订单更新本订单
	 */
	public void updateOrder(Order detail) {
		if (detail == null) {
			return;
		}
		// orderSn is not copied, so the order keeps its own number.
		status = detail.status;
		addTime = detail.addTime;
		supplierId = detail.supplierId;
		isHaitaoOrder = detail.isHaitaoOrder;
		payTypeName = detail.payTypeName;
		invoiceTitle = detail.invoiceTitle;
		hourglass = detail.hourglass;
		// Dropping the timer makes the next getHourglass start again from the new hourglass value.
		timer = null;
		transportName = detail.transportName;
		transportNo = detail.transportNo;
		logistics = detail.logistics;
		amounts = detail.amounts;
		userAddress = detail.userAddress;
		productList = detail.productList;
	}
}
