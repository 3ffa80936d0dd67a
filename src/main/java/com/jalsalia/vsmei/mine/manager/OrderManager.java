/*
 * Fetches order lists from the order endpoint and stores them in one of two cache singletons,
 * reporting start, success or failure through a ServerController. Each fetch copies the stored
 * token and secret into the request, wraps it in ParametersUtils for the query string and headers,
 * and fires an AQuery call. The callback fills the cache before it signals success, so a
 * controller should read the cache only after businessSuccess. The full list is turned into
 * OrderObjModel wrappers with a local status and a single-product flag, while the to-be-paid list
 * is stored as it arrives.
 */
package com.jalsalia.vsmei.mine.manager;

import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.APIConfig;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.mine.model.bean.OrderListAllCacheBean;
import com.jalsalia.vsmei.mine.model.bean.OrderListTobePaidCacheBean;
import com.jalsalia.vsmei.mine.model.model.OrderModel;
import com.jalsalia.vsmei.mine.model.model.OrderObjModel;
import com.jalsalia.vsmei.mine.model.request.OrderListReqParam;
import com.jalsalia.vsmei.mine.model.response.OrderListResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderManager {

	/**
	 * 单例对象
	 */
	public static OrderManager mOrderManager;
	
	/**
	 * One AQuery on the application context, shared by both fetches for the life of the singleton.
	 */
	private AQuery aq = null;

	private OrderManager() {
		
		aq = new AQuery(com.jalsalia.vsmei.base.BeautyApplication.getAppContext());
	}

	public static OrderManager getInstance() {

		if (mOrderManager == null) {

			mOrderManager = new OrderManager();
		}
		return mOrderManager;
	}
	
	/**
	 * 获取订单列表
	 * 
	 * @param req
	 */
	public synchronized void getOrderAllList(
			final ServerController controller, final OrderListReqParam req) {
		// synchronized covers only building and sending the request; AQuery delivers the callback
		// later, outside the lock, so two quick calls can both be in flight and whichever answer
		// arrives last fills the cache.
		controller.businessStart();
		
		String userToken = UserEntityKeeper.readAccessToken().getUserToken();
		// With an empty token the request goes without credentials; otherwise token and secret are
		// both taken from the stored access token.
		if (userToken.length() != 0) {
			// 设置设置用户Token和用户密钥
			req.userToken = userToken;
			req.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		// Built only after the credentials are set, so they are part of what it is given.
		final ParametersUtils mParams = new ParametersUtils(req);

		VipAjaxCallback<OrderListResponse> cb = new VipAjaxCallback<OrderListResponse>(
				mParams.getHeaderMap()) {

			@Override
			public void callback(String url, OrderListResponse object,
					AjaxStatus status) {

				super.callback(url, object, status);

				// Both 200 and 100200 count as success; a null body, which AQuery gives on network
				// or parse failure, or any other code goes to businessFail.
				if (object != null && (object.code == 200 || object.code == 100200)) {

					// 空列表时上次的解析结果为null
					if (OrderListAllCacheBean.getInstance().data != null) {
						// The old list is emptied before the new one replaces it, so any screen
						// still holding the previous list sees it empty.
						OrderListAllCacheBean.getInstance().data.clear();
					}

					OrderListAllCacheBean.getInstance().data = parseAllOrderList(object.data);

					controller.businessSuccess();
				} else {

					controller.businessFail(new ServerErrorResult("获取订单失败"));
				}
			}
		};

		String url = APIConfig.GET_ORDERS + mParams.getReqURL();
		aq.ajax(url, null, OrderListResponse.class, cb);
	}


	/**
	 * Wraps each server order with a local status and a single-product flag, keeping list order. A
	 * null or empty list gives null, not an empty list, which is why the cache's data can be null
	 * afterwards.
	 */
	private List<OrderObjModel> parseAllOrderList(List<OrderModel> list) {

		if (list == null || list.size() == 0) {
			return null;
		}
		List<OrderObjModel> orderList = new ArrayList<OrderObjModel>();
		for (OrderModel orderModel : list) {


			OrderObjModel obj = new OrderObjModel();

			// A null or empty status becomes -1 and falls to default; a status that is not a
			// decimal integer makes parseInt throw NumberFormatException inside the callback.
			int statusCode = TextUtils.isEmpty(orderModel.status) ? -1 : Integer.parseInt(orderModel.status);

			// 将服务端订单状态映射为本地订单状态
			switch (statusCode) {
				// Several server codes fold into one local value, e.g. 20, 21 and 22 all give 2,
				// and 53, 54 and 58 give 6; a code not listed leaves orderStatus as OrderObjModel
				// set it.
				case 0:
				case 1:
					obj.orderStatus = 0;
					break;

				case 2:
					obj.orderStatus = 1;
					break;

				case 20:
				case 21:
				case 22:

					obj.orderStatus = 2;
					break;

				case 25:
					obj.orderStatus = 3;
					break;

				case 49:
					obj.orderStatus = 7;
					break;

				case 53:
				case 54:
				case 58:
					obj.orderStatus = 6;
					break;

				case 60:
					obj.orderStatus = 4;
					break;

				case 97:
					obj.orderStatus = 5;
					break;

				case 100:
					obj.orderStatus = 8;
					break;

				default:
					break;
			}

			obj.orderModel = orderModel;

			//判断_商品列表是否只有一个商品
			if( orderModel.productList != null && orderModel.productList.size() > 0){
				// A null or empty product list leaves isOneProduct as OrderObjModel set it;
				// otherwise it is true only for exactly one product.
				if (orderModel.productList.size() == 1) {


					obj.isOneProduct = true;
				}else{

					obj.isOneProduct = false;
				}
			}

			orderList.add(obj);
		}


		return orderList;
	}

	public synchronized void getOrderTobePaidList(
			final ServerController controller, final OrderListReqParam req) {
		controller.businessStart();
		
		String userToken = UserEntityKeeper.readAccessToken().getUserToken();
		if (userToken.length() != 0) {
			// 设置设置用户Token和用户密钥
			req.userToken = userToken;
			req.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		final ParametersUtils mParams = new ParametersUtils(req);

		VipAjaxCallback<OrderListResponse> cb = new VipAjaxCallback<OrderListResponse>(
				mParams.getHeaderMap()) {

			@Override
			public void callback(String url, OrderListResponse object,
					AjaxStatus status) {

				super.callback(url, object, status);

				if (object != null && (object.code == 200 || object.code == 100200)) {

					// Unlike the full list, the response's list is stored unchanged, with no
					// wrapping or status mapping; the success codes are the same.
					OrderListTobePaidCacheBean.getInstance().data.clear();
					OrderListTobePaidCacheBean.getInstance().data = object.data;

					controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult("获取待支付订单失败"));
				}
			}
		};

		String url = APIConfig.GET_ORDERS + mParams.getReqURL();
		aq.ajax(url, null, OrderListResponse.class, cb);
	}
}
