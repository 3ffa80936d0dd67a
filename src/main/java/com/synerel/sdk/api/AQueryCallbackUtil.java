package com.synerel.sdk.api;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.base.BaseApplication;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The SDK's calls: signs the param object, sends it, and hands the result's data to
 * onSuccess when its code is 200, or the code and message to onFailed.
 */
public class AQueryCallbackUtil {

	public static <T> void get(String url, Object param, Class<T> resultCls, VipAPICallback callback) {
		ParametersUtils params = new ParametersUtils(param);
		request(params.getReqURL(url), null, params, resultCls, callback);
	}

	public static <T> void post(String url, Object param, Class<T> resultCls, VipAPICallback callback) {
		ParametersUtils params = new ParametersUtils(param);
		request(url, params.getReqMap(), params, resultCls, callback);
	}

	private static <T> void request(String url, Map<String, String> body, ParametersUtils params,
			Class<T> resultCls, final VipAPICallback callback) {
		new AQuery(BaseApplication.getAppContext()).ajax(url, body, resultCls,
				new VipAjaxCallback<T>(params.getHeaderMap()) {
					@Override
					public void callback(String url, T object, AjaxStatus status) {
						super.callback(url, object, status);
						if (object == null) {
							callback.onFailed(newVipApiInstance(status));
						} else if (((BaseResult) object).code == 200) {
							callback.onSuccess(dataOf(object));
						} else {
							callback.onFailed(new VipAPIStatus(((BaseResult) object).code, ((BaseResult) object).msg));
						}
					}
				});
	}

	/** The result's data field, or the result itself when its class has none. */
	private static Object dataOf(Object result) {
		try {
			Field data = result.getClass().getField("data");
			return data.get(result);
		} catch (NoSuchFieldException e) {
			return result;
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	public static VipAPIStatus newVipApiInstance(AjaxStatus status) {
		return new VipAPIStatus(status.getCode(), status.getMessage());
	}
}
