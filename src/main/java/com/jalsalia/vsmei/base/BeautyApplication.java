package com.jalsalia.vsmei.base;

import android.app.ActivityManager;
import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.custom.SDKSupport;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.constants.WeimeiConfig;
import com.jalsalia.vsmei.base.constants.WeimeiConstants;
import com.jalsalia.vsmei.base.network.ServerTimeResponse;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Properties;

/**
 * The application: reads the servers from assets/config.preferences and sets up the SDK and the
 * app's endpoints before any screen runs.
 */
public class BeautyApplication extends BaseApplication {

	private static BeautyApplication beautyApplication;

	/** Local clock minus the server's, in ms. */
	public static long time_delta = 0;

	/** The province the device's location lies in; null while unknown. */
	public String lbsProvinceName;

	@Override
	public void onCreate() {
		super.onCreate();
		beautyApplication = this;
		initConfig();
		initSdk();
		Fresco.initialize(this);
		requestServerTime();
	}

	/**
	 * The servers come first: SdkApiConfig.CartApi and the SDK's APIConfig copy them when they load.
	 */
	private void initConfig() {
		Properties prop = new Properties();
		try {
			prop.load(new InputStreamReader(getAssets().open("config.preferences"), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		APIConfig.API_ROOT = prop.getProperty("API_ROOT", "");
		APIConfig.SESSION_API_ROOT = prop.getProperty("SESSION_API_ROOT", APIConfig.API_ROOT);
		WeimeiConfig.PUSH_REGISTER_URL = prop.getProperty("PUSH_REGISTER_URL", "");
		WeimeiConfig.MQTT_SERVICE = prop.getProperty("MQTT_SERVICE", "");
		WeimeiConfig.WM_API_KEY = prop.getProperty("API_KEY", "");
		ParametersUtils.API_KEY = WeimeiConfig.WM_API_KEY;
		BaseConfig.APP_NAME = WeimeiConstants.APP_NAME;
		BaseConfig.DOMAIN = APIConfig.API_ROOT;
		BaseConfig.SESSION_DOMAIN = APIConfig.SESSION_API_ROOT;
		APIConfig.initOtherApi();
		// Shared pages live under the same server: brand (brandId), product (brandId, gid).
		WeimeiConstants.BRAND_SHARE_URL = APIConfig.API_ROOT + "/share/brand/%s";
		WeimeiConstants.PRODUCT_SHARE_URL = APIConfig.API_ROOT + "/share/product/%s/%s";
		WeimeiConstants.APP_DOWNLOAD_URL = APIConfig.API_ROOT + "/app/download";
	}

	/**
	 * Sale times come from the server's clock: time_delta keeps the difference to the local one.
	 * The answer's data is the server time in ms; without an answer the local clock is used.
	 */
	private void requestServerTime() {
		final long requestTime = System.currentTimeMillis();
		new AQuery(this).ajax(APIConfig.GET_SERVER_TIME, ServerTimeResponse.class,
				new VipAjaxCallback<ServerTimeResponse>(null) {
					@Override
					public void callback(String url, ServerTimeResponse object, AjaxStatus status) {
						super.callback(url, object, status);
						if (object != null && object.data > 0) {
							// The answer is taken as made half-way through the request.
							long now = System.currentTimeMillis();
							time_delta = (requestTime + now) / 2 - object.data;
						}
					}
				});
	}

	/** True while one of the app's screens is in the foreground. */
	public static boolean isAppInForeground2() {
		Context context = getAppContext();
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(context.getPackageName())) {
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	/**
	 * Registers the app's customisations of the SDK: its SDK config, and the support the SDK asks
	 * for the warehouse and the source its requests carry.
	 */
	private void initSdk() {
		NewSdkSupport.init(new NewSdkSupport.SdkConfig());
		SDKSupport.setSDKSupport(new SDKSupport() {
			@Override
			public String getWarehouse(Context context) {
				return NewSdkSupport.getWareHouse();
			}

			@Override
			public String getSource() {
				return NewSdkSupport.getSource();
			}
		});
	}

	public static BeautyApplication getBeautyApplication() {
		return beautyApplication;
	}

	public static Context getAppContext() {
		return BaseApplication.getAppContext();
	}
}
