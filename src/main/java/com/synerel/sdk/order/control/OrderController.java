/*
 * Drives orders from creation to payment. createOrder and createHaitaoOrder fill a request from
 * the session user, the cart and the selected promotion, and hand it to OrderManager with a
 * CreateOrderCallback. That callback broadcasts ORDER_CREATE_ACTION, reports to the caller, then
 * calls startPay, which either finishes at once or starts Pay.excutePay. Payment results come back
 * as a local broadcast to mPayResultReceiver and end in onPayResult, which broadcasts
 * ORDER_PAY_DONE_ACTION, refreshes the order list and may open a result screen. mCurrentSn and
 * mCurrentPayOrders hold the order being viewed and the orders being paid.
 */
package com.synerel.sdk.order.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.NumberUtils;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.order.OrderActionConstants;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.order.model.entity.Order;
import com.synerel.sdk.order.model.entity.OrderStatus;
import com.synerel.sdk.order.model.request.CancelOrderParam;
import com.synerel.sdk.order.model.request.CreateHaitaoOrderParam;
import com.synerel.sdk.order.model.request.CreateOrderParam;
import com.synerel.sdk.order.model.request.GetOrderAllParam;
import com.synerel.sdk.order.model.request.OrderDetailParam;
import com.synerel.sdk.pay.Pay;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.control.callback.SelectPMSInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单流程：下单后发起支付、处理支付结果，当前查看和待支付的订单，以及进入各订单界面
 */
public class OrderController {

	/**
	 * Order number that getCurrentOrder looks up in OrderManager. Only setCurrentSn changes it.
	 */
	protected String mCurrentSn;

	/**
	 * Orders being paid. enterOrderPay and startPay replace it with a copy of their list, and
	 * getCurrentPayOrders hands out this list itself.
	 */
	protected List<Order> mCurrentPayOrders = new ArrayList<Order>();

	protected BroadcastReceiver mPayResultReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A result broadcast without the PAY_RESULT_CODE extra counts as a failed payment.
			onPayResult(intent.getIntExtra(PayConstants.PAY_RESULT_CODE, Pay.PAY_RESULT_FAIL));
		}
	};

	public OrderController() {
		LocalBroadcasts.registerLocalReceiver(mPayResultReceiver, PayConstants.ACTIONS.ACTION_PAY_RESULT);
	}

	protected OrderManager getOrderManager() {
		return OrderCreator.getOrderManager();
	}

	protected IOrderFlow getOrderFlow() {
		return OrderCreator.getOrderFlow();
	}

	public void setCurrentSn(String orderSn) {
		mCurrentSn = orderSn;
	}

	public Order getCurrentOrder() {
		return getOrderManager().getOrderBySn(mCurrentSn);
	}

	public List<Order> getCurrentPayOrders() {
		return mCurrentPayOrders;
	}

	/**
	 * 按当前订单的状态进入待支付、待收货或普通订单详情
	 */
	public void enterOrderDetail(Context context) {
		// A null order fails both status tests, so it opens the common detail screen.
		Order order = getCurrentOrder();
		if (OrderStatus.isUnPaid(order)) {
			getOrderFlow().enterOrderUnPaidDetail(context);
		} else if (OrderStatus.isUnReceive(order)) {
			getOrderFlow().enterOrderUnReceiveDetail(context);
		} else {
			getOrderFlow().enterOrderCommonDetail(context);
		}
	}

	public void enterOrderUnPaid(Context context) {
		getOrderFlow().enterOrderUnPaidList(context);
	}

	/**
	 * 重新支付这些待支付的订单
	 */
	public void enterOrderPay(Context context, List<Order> orders) {
		// The copy keeps later changes to the caller's list away from the pay flow. A null list
		// throws NullPointerException.
		mCurrentPayOrders = new ArrayList<Order>(orders);
		getOrderFlow().enterOrderPay(context);
	}

	/**
	 * 拉取订单列表，完成后广播 ORDERS_REFRESH_ACTION
	 */
	public void refreshOrders(Context context, final VipAPICallback callback) {
		UserEntity user = Session.getUserEntity();
		// The token and secret come from the current session user. The detail, cancel and create
		// methods build their params the same way.
		GetOrderAllParam param = new GetOrderAllParam();
		param.userToken = user.getUserToken();
		param.userSecret = user.getUserSecret();
		getOrderManager().requestOrders(param, new VipAPICallback() {

			@Override
			public void onSuccess(Object data) {
				// The refresh broadcast also goes out on failure, and before the caller's
				// callback, so listeners learn that the request ended either way.
				LocalBroadcasts.sendLocalBroadcast(OrderActionConstants.ORDERS_REFRESH_ACTION);
				if (callback != null) {
					callback.onSuccess(data);
				}
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				LocalBroadcasts.sendLocalBroadcast(OrderActionConstants.ORDERS_REFRESH_ACTION);
				if (callback != null) {
					callback.onFailed(status);
				}
			}
		});
	}

	public void requestOrderDetail(String orderSn, VipAPICallback callback) {
		UserEntity user = Session.getUserEntity();
		OrderDetailParam param = new OrderDetailParam();
		param.userToken = user.getUserToken();
		param.userSecret = user.getUserSecret();
		param.ordersn = orderSn;
		getOrderManager().requestOrderDetail(param, callback);
	}

	public void cancelOrder(String orderSn, VipAPICallback callback) {
		UserEntity user = Session.getUserEntity();
		CancelOrderParam param = new CancelOrderParam();
		param.userToken = user.getUserToken();
		param.userSecret = user.getUserSecret();
		param.ordersn = orderSn;
		getOrderManager().canceOrder(param, callback);
	}

	/**
	 * 用购物车中的商品下单，成功后发起支付（货到付款直接结束支付流程）
	 */
	public void createOrder(final Context context, String paymentWay, String payType, String payId,
			String invoiceType, String invoiceTitle, String addressId, final boolean isCod,
			final VipAPICallback callback) {
		UserEntity user = Session.getUserEntity();
		CreateOrderParam param = new CreateOrderParam();
		param.userToken = user.getUserToken();
		param.userSecret = user.getUserSecret();
		param.addressId = addressId;
		param.warehouse = CartSupport.getWarehouse(context);
		param.source = CartSupport.getSource();
		param.paymentWay = paymentWay;
		param.payType = payType;
		param.payId = payId;
		param.invoiceType = invoiceType;
		param.invoiceTitle = invoiceTitle;
		SelectPMSInfo pmsInfo = VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo();
		// When no promotion is selected, couponType, favourableId and brandCoupon stay unset.
		if (pmsInfo != null) {
			param.couponType = pmsInfo.couponType;
			param.favourableId = pmsInfo.favourableId;
			param.brandCoupon = pmsInfo.brandCoupon;
		}
		getOrderManager().createOrder(param, new CreateOrderCallback(context, isCod, callback));
	}

	/**
	 * 保税商品立即购买下单，成功后发起支付
	 */
	public void createHaitaoOrder(final Context context, String goods, int goodsNum, String payType,
			String payId, String addressId, final boolean isCod, final VipAPICallback callback) {
		UserEntity user = Session.getUserEntity();
		CreateHaitaoOrderParam param = new CreateHaitaoOrderParam();
		param.userToken = user.getUserToken();
		param.userSecret = user.getUserSecret();
		param.addressId = addressId;
		param.warehouse = CartSupport.getWarehouse(context);
		param.source = CartSupport.getSource();
		param.goods = goods;
		param.goodsNum = goodsNum;
		param.payType = payType;
		param.payId = payId;
		// Bonded orders read the separate haitao promotion selection, not the cart one.
		SelectPMSInfo pmsInfo = VipPMSCreator.getVipPMSController().getCurrentUsedSelectHaitaoPMSInfo();
		if (pmsInfo != null) {
			param.couponType = pmsInfo.couponType;
			param.favourableId = pmsInfo.favourableId;
			param.brandCoupon = pmsInfo.brandCoupon;
		}
		getOrderManager().createOrder(param, new CreateOrderCallback(context, isCod, callback));
	}

	/**
	 * Shared by both create methods. It keeps isCod and the caller's callback for use once the
	 * response arrives.
	 */
	private class CreateOrderCallback extends VipAPICallback {
		private final Context context;
		private final boolean isCod;
		private final VipAPICallback callback;

		CreateOrderCallback(Context context, boolean isCod, VipAPICallback callback) {
			this.context = context;
			this.isCod = isCod;
			this.callback = callback;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object data) {
			// A null response becomes an empty list. That list has a pay total of 0, so startPay
			// finishes it as if it were paid.
			List<Order> orders = data == null ? new ArrayList<Order>() : (List<Order>) data;
			LocalBroadcasts.sendLocalBroadcast(OrderActionConstants.ORDER_CREATE_ACTION);
			// callback is called without a null check, so both create methods need a non-null one.
			callback.onSuccess(data);
			// Payment starts only after the caller has been told about the created orders.
			startPay(context, orders, isCod);
		}

		@Override
		public void onFailed(VipAPIStatus status) {
			callback.onFailed(status);
		}
	}

	/**
	 * 货到付款或应付为 0 的订单不经支付即完成，进入待收货订单；其余按所选支付方式支付
	 */
	protected void startPay(Context context, List<Order> orders, boolean isCod) {
		// Stored first, so getCurrentPayOrders returns these orders while payment runs.
		mCurrentPayOrders = new ArrayList<Order>(orders);
		// Example: two orders whose totals are both 0, or any cash-on-delivery call, skip payment,
		// count as a success and open the unreceived list.
		if (isCod || getOrderPayTotal(orders) <= 0) {
			onPayResult(Pay.PAY_RESULT_SUCCESS);
			getOrderFlow().enterOrderUnReceiveList(context);
		} else if (context instanceof Activity) {
			// Pay gets the order numbers joined with commas, e.g. "A1,A2".
			Pay.excutePay((Activity) context, getOrderSns(orders));
		}
	}

	/**
	 * 支付结束：关闭结算和支付页，刷新订单；失败或取消进入对应的结果页
	 */
	protected void onPayResult(int resultCode) {
		// Uses the application context, not the caller's, for the refresh and for the result
		// screens.
		Context context = BaseApplication.getAppContext();
		LocalBroadcasts.sendLocalBroadcast(OrderActionConstants.ORDER_PAY_DONE_ACTION);
		refreshOrders(context, null);
		if (resultCode == Pay.PAY_RESULT_CANCEL) {
			getOrderFlow().enterPayCancelResult(context);
		} else if (resultCode != Pay.PAY_RESULT_SUCCESS) {
			getOrderFlow().enterPayFailedResult(context);
		}
	}

	/**
	 * 各订单应付金额之和
	 */
	public static float getOrderPayTotal(List<Order> orders) {
		// Example: payTotal values read as 10 and 5.5 give 15.5. Null orders and orders without
		// amounts add nothing.
		float total = 0;
		if (orders != null) {
			for (Order order : orders) {
				if (order != null && order.amounts != null) {
					total += NumberUtils.getFloat(order.amounts.payTotal);
				}
			}
		}
		return total;
	}

	/**
	 * 各订单的供应商id，逗号分隔，不重复
	 */
	public static String getOrderSuppliers(List<Order> orders) {
		List<String> suppliers = new ArrayList<String>();
		if (orders != null) {
			for (Order order : orders) {
				// contains drops repeats and keeps the first-seen order, e.g. s1, s2, s1 gives
				// "s1,s2". Null supplier ids are skipped.
				if (order != null && order.supplierId != null && !suppliers.contains(order.supplierId)) {
					suppliers.add(order.supplierId);
				}
			}
		}
		return join(suppliers);
	}

	/**
	 * 各订单号，逗号分隔
	 */
	public static String getOrderSns(List<Order> orders) {
		List<String> sns = new ArrayList<String>();
		if (orders != null) {
			for (Order order : orders) {
				if (order != null && order.orderSn != null) {
					sns.add(order.orderSn);
				}
			}
		}
		return join(sns);
	}

	/**
	 * Puts a comma between items and none at the ends. An empty list gives the empty string.
	 */
	private static String join(List<String> items) {
		StringBuilder sb = new StringBuilder();
		for (String item : items) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(item);
		}
		return sb.toString();
	}
}
