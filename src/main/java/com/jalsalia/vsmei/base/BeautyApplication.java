package com.jalsalia.vsmei.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.custom.FragmentCreator;
import com.synerel.sdk.custom.ISDKAdapterCreator;
import com.synerel.sdk.custom.ISDKFragmentCreator;
import com.synerel.sdk.custom.SDKAdapterFactory;
import com.synerel.sdk.custom.SDKSupport;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.order.control.OrderFlow;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.warehouse.control.WareHouseCreator;
import com.synerel.sdk.warehouse.modle.HouseResult;
import com.synerel.sdk.warehouse.util.WareHouseUtil;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.constants.WeimeiConfig;
import com.jalsalia.vsmei.base.constants.WeimeiConstants;
import com.jalsalia.vsmei.base.network.ServerTimeResponse;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.mine.controller.MyPMSFlow;
import com.jalsalia.vsmei.sale.activity.PayFailedActivity;
import com.jalsalia.vsmei.sale.activity.WarePopActivity;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sdk.WMCartGoodsListAdapter;
import com.jalsalia.vsmei.sdk.WeimeiNewCheckoutMainFragment;
import com.jalsalia.vsmei.sdk.order.OrderFragment;
import com.jalsalia.vsmei.base.utils.PatchUtil;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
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

	/** The delivery region serving that province; null while unknown. */
	public HouseResult gpsHouseResult;

	@Override
	public void onCreate() {
		super.onCreate();
		beautyApplication = this;
		initConfig();
		initSdk();
		Fresco.initialize(this);
		requestServerTime();
		locate();
		new PatchUtil().startPatchTask();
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

	/**
	 * Where the device is: the last fix of the network or GPS provider gives the coordinates (kept
	 * for the statistics), the geocoder its province, and the server's region list the region
	 * serving it. Without a fix or a province nothing is set.
	 */
	private void locate() {
		Location location = null;
		try {
			LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null) {
				location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		} catch (SecurityException e) {
			// No location permission.
		} catch (IllegalArgumentException e) {
			// The device lacks that provider.
		}
		if (location == null || !Geocoder.isPresent()) {
			return;
		}
		final double latitude = location.getLatitude();
		final double longitude = location.getLongitude();
		SharePreferencesUtil.saveString(WeimeiConfig.LATITUDE_KEY, String.valueOf(latitude));
		SharePreferencesUtil.saveString(WeimeiConfig.LONGITUDE_KEY, String.valueOf(longitude));
		final Handler handler = new Handler();
		new Thread() {
			@Override
			public void run() {
				String province = null;
				try {
					List<Address> addresses = new Geocoder(BeautyApplication.this, Locale.CHINA).getFromLocation(latitude, longitude, 1);
					if (addresses != null && !addresses.isEmpty()) {
						province = addresses.get(0).getAdminArea();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (province == null) {
					return;
				}
				final String provinceName = province;
				handler.post(new Runnable() {
					@Override
					public void run() {
						lbsProvinceName = provinceName;
						WareHouseCreator.getWareHouseController().loadWareHouseData(false, new VipAPICallback() {
							@SuppressWarnings("unchecked")
							@Override
							public void onSuccess(Object data) {
								gpsHouseResult = WareHouseUtil.getWareHouse((List<HouseResult>) data, provinceName);
							}
						});
					}
				});
			}
		}.start();
	}

	/** The warehouse the app's requests name: the chosen one, else the default. */
	public static String getWare_house() {
		return NewSdkSupport.getWareHouse();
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
	 * Registers the app's customisations of the SDK: its SDK config, the support the SDK asks for
	 * the warehouse and the source its requests carry, its order list, cart adapter, coupon screens
	 * and pay-failed screen.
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

			@Override
			public void showProductDetail(Context context, String productId) {
				ProductDetailController.goToProductDetail(context, productId, 0);
			}

			@Override
			public void goHome(Context context) {
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra(MainActivity.TAB_SELECT_LEVEL_1_TAG, 1);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}

			@Override
			public void goResetCity(Context context) {
				Intent intent = new Intent(context, WarePopActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		FragmentCreator.setFragmentCreator(new ISDKFragmentCreator() {
			@Override
			public Fragment creatorFragment(SDKFragmentType type) {
				if (type == SDKFragmentType.SDK_NewCheckoutMainFragment) {
					return new WeimeiNewCheckoutMainFragment();
				}
				return type == SDKFragmentType.SDK_OrderAllFragment ? new OrderFragment() : null;
			}
		});
		SDKAdapterFactory.setCartCustomAdapterCreator(new ISDKAdapterCreator() {
			@SuppressWarnings("unchecked")
			@Override
			public <T> T createAdapter(Context context, SDKAdapterType type) {
				return type == SDKAdapterType.SDK_ADAPTER_TYPE_CART_GOODS_LIST ? (T) new WMCartGoodsListAdapter(context) : null;
			}
		});
		VipPMSCreator.setVipPMSFlow(new MyPMSFlow());
		OrderCreator.setOrderFlow(new OrderFlow() {
			@Override
			public void enterPayFailedResult(Context context) {
				Intent intent = new Intent(context, PayFailedActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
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
