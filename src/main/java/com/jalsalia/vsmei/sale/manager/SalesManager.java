/*
 * A singleton that issues the sales page's HTTP requests through one AQuery instance built on the
 * application context. Most public methods pick an ad zone id and pass it to requestADData. The id
 * is a test one when APIConfig.isAdTestId is set and a production one otherwise. requestADData
 * builds the ad request from warehouse, screen size, history ids and access token, then reports
 * through SalesRequestResultCallBack. The class also keeps a top-selling brand list announced by
 * local broadcast, and loads main-section data followed by its hot-key list into
 * MainSectionCacheBean. Circle special lists are delegated to CircleSpecialListManager.
 */
package com.jalsalia.vsmei.sale.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.warehouse.WareHouse;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.HydraBaseRequest;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.circle.CircleSpecialListManager;
import com.jalsalia.vsmei.others.model.OthersApi;
import com.jalsalia.vsmei.others.model.request.NewCustomerAdRequest;
import com.jalsalia.vsmei.sale.model.bean.MainSectionCacheBean;
import com.jalsalia.vsmei.sale.model.request.MainSectionParam;
import com.jalsalia.vsmei.sale.model.request.TopSellParam;
import com.jalsalia.vsmei.sale.model.response.ADDataResult;
import com.jalsalia.vsmei.sale.model.response.MainSectionResponse;
import com.jalsalia.vsmei.sale.model.response.TopSellBrand;
import com.jalsalia.vsmei.sale.model.response.TopSellBrandResult;
import com.jalsalia.vsmei.search.manager.HotKeyManager;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

import java.util.ArrayList;
import java.util.List;

public class SalesManager {
	static SalesManager mManager = null;
	/**
	 * Built once on the application context, so requests are not tied to an activity.
	 */
	private AQuery aq = null;
	/**
	 * Replaced in place by setTopSellBrands, so the list returned by the getter stays the same
	 * object.
	 */
	private List<TopSellBrand> topSellBrands = new ArrayList<TopSellBrand>();

	private SalesManager() {
		aq = new AQuery(BeautyApplication.getAppContext());
	}

	public static SalesManager getInstance() {
		if (mManager == null) {
			mManager = new SalesManager();
		}
		return mManager;
	}

	public void requestTopADDatas(SalesRequestResultCallBack callBack) {
		// Every zone method follows this pattern: the flag chooses between a test id and a
		// production id for the same slot.
		if (APIConfig.isAdTestId) {
			requestADData("230", callBack);
		} else {
			requestADData("611", callBack);
		}
	}

	public void requestThreeADDatas_2_1_1(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("231", callBack);
		} else {
			requestADData("608", callBack);
		}
	}

	public void requestThreeADDatas_2_1_2(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("232", callBack);
		} else {
			requestADData("609", callBack);
		}
	}

	public void requestPerfect_1(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("1020", callBack);
		} else {
			requestADData("742", callBack);
		}
	}

	public void requestPerfect_2(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("1019", callBack);
		} else {
			requestADData("743", callBack);
		}
	}

	public void requestPerfect_3(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("1018", callBack);
		} else {
			requestADData("744", callBack);
		}
	}

	public void requestPerfect_4(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("1017", callBack);
		} else {
			requestADData("745", callBack);
		}
	}

	public void requestPerfect_5(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("1016", callBack);
		} else {
			requestADData("746", callBack);
		}
	}

	public void requestSingleADDatas(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("233", callBack);
		} else {
			requestADData("605", callBack);
		}
	}

	public void requestModuleJumpADDatas(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("234", callBack);
		} else {
			requestADData("610", callBack);
		}
	}

	public void requestEffectADDatas(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("1022", callBack);
		} else {
			requestADData("748", callBack);
		}
	}

	public void requestTypeSelectADData(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("1000", callBack);
		} else {
			requestADData("705", callBack);
		}
	}

	public void requestQuestionListADData(SalesRequestResultCallBack callBack) {
		if (APIConfig.isAdTestId) {
			requestADData("1021", callBack);
		} else {
			requestADData("731", callBack);
		}
	}

	// enameType是否需要全部新闻馆数据
	public void requestCircleSpecialDatas(Activity act, ServerController controller, String enameType) {
		// enameType passes through unchanged; the result is reported through the controller's
		// callback interface.
		CircleSpecialListManager.getCircleSpecialListInfo(act, controller, enameType);
	}

	// obtain new comer ad
	public void requestADData(String zoneId, final SalesRequestResultCallBack callBack) {
		// Builds the ad query. Warehouse key, area id and screen resolution come from the current
		// device and app state.
		NewCustomerAdRequest request = new NewCustomerAdRequest();
		request.warehouse = WareHouse.getWareHouseKey(BeautyApplication.getAppContext());
		request.appName = "vswm_android";
		request.resolution = DeviceUtil.getScreenWidth() + "x" + DeviceUtil.getScreenHeight();
		request.zoneId = zoneId;
		request.areaId = WareHouse.getWareHouseId(BeautyApplication.getAppContext());
		String historyIds = UserEntityKeeper.readHistoryIds();
		if (!TextUtils.isEmpty(historyIds)) {
			// History ids are wrapped in parentheses, so "12,34" is sent as "(12,34)". Nothing is
			// sent when the stored value is empty.
			request.historyUserIds = "(" + historyIds + ")";
		}
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		// User token and secret are added only when a token exists. Each field re-reads the access
		// token.
		if (token.length() != 0) {
			request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<ADDataResult> callback = new VipAjaxCallback<ADDataResult>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, ADDataResult object, AjaxStatus status) {
				// Success needs a non-null result, a non-null callBack and non-null data. An empty
				// data list still counts as success, which is why callers check size.
				if (object != null && callBack != null) {
					if (object.data != null) {
						callBack.requestSuccess(object);
						return;
					}
				}
				// Any other outcome reports failure with the result as received, which may be
				// null.
				callBack.requestFailed(object);
			}
		};
		// The full URL is the new-customer ad endpoint plus the query string built from the
		// request.
		aq.ajax(OthersApi.getNewCustomerAdUrl() + mParams.getReqURL(), ADDataResult.class, callback);
	}

	public void requestTopSellBrands() {
		TopSellParam param = new TopSellParam();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			param.userToken = token;
			param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils.getReqURL(APIConfig.SALES_TOP_ONSALE_BRAND);

		VipAjaxCallback<TopSellBrandResult> callback = new VipAjaxCallback<TopSellBrandResult>(
				parametersUtils.getHeaderMap()) {
			@Override
			public void callback(String url, TopSellBrandResult object, AjaxStatus status) {
				// Brands are stored and announced only when the whole response chain is non-null.
				// Otherwise nothing is stored and no broadcast is sent.
				if (object != null && object.data != null && object.data.dataList != null) {
					setTopSellBrands(object.data.dataList);
					// Listeners for this action should then read getTopSellBrands.
					LocalBroadcasts.sendLocalBroadcast("GET_TOPSELL_BRANDS_SUCCESS");
				}
			}
		};
		aq.ajax(url, TopSellBrandResult.class, callback);
	}

	public List<TopSellBrand> getTopSellBrands() {
		return topSellBrands;
	}

	/**
	 * Clearing and refilling, rather than reassigning, keeps earlier references from
	 * getTopSellBrands up to date.
	 */
	public void setTopSellBrands(List<TopSellBrand> topSellBrands) {
		this.topSellBrands.clear();
		this.topSellBrands.addAll(topSellBrands);
	}

	public void requestMainSectionData(final DefaultServerInterface cb) {

		// Captured as final so the response callback can store the section data into the
		// singleton.
		final MainSectionCacheBean cacheBean = MainSectionCacheBean.getInstance();

		HydraBaseRequest request = new HydraBaseRequest();
		MainSectionParam model = new MainSectionParam();
		// The request detail is the JSON form of a fresh MainSectionParam.
		request.detail = StringUtil.object2Json(model);

		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<MainSectionResponse> callback = new VipAjaxCallback<MainSectionResponse>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, MainSectionResponse object, AjaxStatus status) {
				super.callback(url, object, status);

				// Codes 200 and 100200 both count as success. Success is reported to cb only after
				// the hot-key request that follows also succeeds.
				if (object != null && cb != null && object.getData() != null
						&& (object.code == 200 || object.code == 100200)) {
					cacheBean.sectionDatas = object.getData();
					requestSectionHotKeyData(cb);
				} else {
					// Failure is reported with the HTTP status code and message, not the
					// response's own code.
					cb.businessFail(new ServerErrorResult(status.getCode(), status.getMessage()));
				}
			}
		};
		// Uses the CMS API root with a null params argument.
		aq.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, MainSectionResponse.class, callback);
	}

	/**
	 * The second step of requestMainSectionData. It stores the hot-key tag list in the same cache
	 * and only then signals businessSuccess. Its failure reports the code and msg taken from the
	 * BaseResponse it receives.
	 */
	private void requestSectionHotKeyData(final DefaultServerInterface cb) {

		// 热词列表
		final MainSectionCacheBean cacheBean = MainSectionCacheBean.getInstance();
		HotKeyManager.getInstance().requestHotkeyList(new HotKeyManager.HotKeyRequestResultCallBack() {

			@Override
			public void requestSuccess(Object object) {
				cacheBean.sectionHotkeyList = ((HotKeyResult) object).getData().getTag_list();
				cb.businessSuccess();
			}

			@Override
			public void requestFailed(Object object) {
				cb.businessFail(new ServerErrorResult(((BaseResponse) object).code, ((BaseResponse) object).msg));
			}

		});
	}

	/**
	 * A callback interface for a server request.
	 */
	public interface SalesRequestResultCallBack {
		/**
		 * Customise the handle when the request success.
		 */
		void requestSuccess(Object object);

		/**
		 * Customise the handle when the request failed.
		 */
		void requestFailed(Object object);
	}
}
