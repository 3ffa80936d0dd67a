package com.jalsalia.vsmei.base;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.custom.SDKSupport;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.constants.WeimeiConfig;
import com.jalsalia.vsmei.base.constants.WeimeiConstants;

import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The application: reads the servers from assets/config.preferences and sets up the SDK and the
 * app's endpoints before any screen runs.
 */
public class BeautyApplication extends BaseApplication {

	private static BeautyApplication beautyApplication;

	/** Local clock minus the server's, in ms. */
	public static long time_delta = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		beautyApplication = this;
		initConfig();
		initSdk();
		Fresco.initialize(this);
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
