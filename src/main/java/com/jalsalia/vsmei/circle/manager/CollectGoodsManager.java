/*
 * Adds a product to the user's favorites, or removes it, in two chained network calls: a stock
 * lookup for the goods id supplies the first size id, and that size id is then posted to the add
 * or delete favorite endpoint. Results flow back through a ServerController, whose handlers in
 * requestFavorGoods show a toast, notify the IFaverInterface listener and send a local broadcast
 * carrying a JSON status code. One AQuery built on the application context is shared by all
 * requests.
 */
package com.jalsalia.vsmei.circle.manager;

import android.app.Activity;
import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.interfaces.IFaverInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.cart.model.request.GetStockInfoRequest;
import com.jalsalia.vsmei.sale.model.SizeModel;
import com.jalsalia.vsmei.sale.model.request.ProductFavParam;
import com.jalsalia.vsmei.sale.model.response.ProductFavResult;
import com.jalsalia.vsmei.sale.model.response.ProductStockResult;

import java.util.Map;

public class CollectGoodsManager {
	/**
	 * Created once under the class lock in getInstance; mAquery is set by the constructor, so it
	 * is usable only after getInstance has run.
	 */
	public static CollectGoodsManager instance;
	static AQuery mAquery;

	private CollectGoodsManager() {
		mAquery = new AQuery(BaseApplication.getAppContext());
	}

	public static CollectGoodsManager getInstance() {
		if (instance == null) {
			synchronized (CollectGoodsManager.class) {
				if (instance == null) {
					instance = new CollectGoodsManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Wires the success and failure handlers into a new controller that shows progress, then
	 * starts the chain; isMyFavor true means the item is already a favorite and is being removed.
	 */
	public void requestFavorGoods(Activity context, final String goodsId, final String brandId, final boolean isMyFavor,
	        final IFaverInterface listener) {
		final ServerController controller = new ServerController(context);
		controller.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				if (isMyFavor) {
					ToastUtils.showToast("已取消收藏");
					listener.deleteFaverSuccess();
				} else {
					ToastUtils.showToast("已收藏");
					listener.deleteFaverSuccess();
					listener.addFaverSuccess();
				}
				// Both outcomes post the same action so a listening web view learns the result;
				// the payload code is 200 here and 400 in the failure branch.
				Intent it1 = new Intent();
				it1.setAction("ADD_PRE_PRODUCT_WEBVIEW");
				it1.putExtra("message_content", "{\"type\":\"collect_product\",\"data\":{\"code\": 200}}");
				LocalBroadcasts.sendLocalBroadcast(it1);
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				if (isMyFavor) {
					ToastUtils.showToast("取消收藏失败");
				} else {
					ToastUtils.showToast("收藏失败");
				}
				Intent it1 = new Intent();
				it1.setAction("ADD_PRE_PRODUCT_WEBVIEW");
				it1.putExtra("message_content", "{\"type\":\"collect_product\",\"data\":{\"code\": 400}}");
				LocalBroadcasts.sendLocalBroadcast(it1);
			}
		});
		addOrDelToMyFavor(goodsId, brandId, isMyFavor, controller);
	}

	public void addOrDelToMyFavor(final String goodsId, final String brandId, final boolean isMyFavor,
	        final ServerController controller) {
		controller.businessStart();

		GetStockInfoRequest param = new GetStockInfoRequest();
		param.gids = goodsId;
		// Credentials are attached to the stock request only when a non-empty user token is
		// stored.
		String uToken = UserEntityKeeper.readAccessToken().getUserToken();

		if (uToken.length() != 0) {
			param.userToken = uToken;
			param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		// 参数拼接和签名
		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils.getReqURL(APIConfig.GET_REAL_TIME_STOCK);

		VipAjaxCallback<ProductStockResult> callback = new VipAjaxCallback<ProductStockResult>(
		        parametersUtils.getHeaderMap()) {
			@Override
			public void callback(String url, ProductStockResult object, AjaxStatus status) {
				super.callback(url, object, status);
				// Proceeds only when the reply has code 200 and at least one product with at least
				// one size; any other reply ends the chain as a failure.
				if (object != null && object.code == 200 && object.data != null && object.data.size() > 0
				        && object.data.get(0).sizes != null && object.data.get(0).sizes.size() > 0) {
					SizeModel bugModel = object.data.get(0).sizes.get(0);
					// 取第一个尺码进行收藏
					addFavour(goodsId, brandId, String.valueOf(bugModel.sizeId), isMyFavor, controller);
				} else {
					// A null reply is reported as "400"; otherwise the server's own code, for
					// example 500, becomes the error text.
					controller.businessFail(new ServerErrorResult(object == null ? "400" : "" + object.code));
				}
			}
		};
		mAquery.ajax(url, ProductStockResult.class, callback);
	}

	private void addFavour(String gid, String brandid, String sizeID, boolean isMyFavor, final ServerController controller) {
		controller.businessStart();
		ProductFavParam param = new ProductFavParam();
		// goodsId and brandId are sent only when adding; a delete carries just the size id.
		// Long.parseLong throws NumberFormatException for non-numeric ids.
		if (!isMyFavor) {
			param.goodsId = Long.parseLong(gid);
			param.brandId = Long.parseLong(brandid);
		}
		param.sizeId = Long.parseLong(sizeID);

		param.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		ParametersUtils parametersUtils = new ParametersUtils(param);
		Map<String, String> params = parametersUtils.getReqMap();

		VipAjaxCallback<ProductFavResult> callback = new VipAjaxCallback<ProductFavResult>(
		        parametersUtils.getHeaderMap()) {
			@Override
			public void callback(String url, ProductFavResult object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && object.code == 200) {
					controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult(object == null ? "400" : "" + object.code));
				}
			}
		};
		String s;
		// The same request map goes to the delete endpoint when isMyFavor is true and to the add
		// endpoint otherwise.
		if (isMyFavor) {
			s = APIConfig.MY_FAVOR_PRODUCT_DETTAIL_DEL;
		} else {
			s = APIConfig.MY_FAVOR_PRODUCT_DETTAIL_ADD;
		}
		mAquery.ajax(s, params, ProductFavResult.class, callback);
	}
}
