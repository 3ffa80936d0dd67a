/*
 * Fills the static CpConfig statistics fields from stored coordinates, the warehouse, the install
 * channel and the current session, then starts CpClient. Every field is set before CpClient.start
 * is called. It also checks whether any location provider is on, and stores a clock deviation for
 * the statistics client.
 */
package com.jalsalia.vsmei.base;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.synerel.sdk.session.Session;
import com.synerel.sdk.statistics.CpClient;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.warehouse.WareHouse;
import com.jalsalia.vsmei.base.utils.ChannelUtil;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;

/**
 * 欢迎首页的Activity立即触发
 * 
 */
public class CpAppStart {

	public static void enter(Context context) {
		CpConfig.setAppShort(CpBaseDefine.AppName);

		CpConfig.app_name = "xinweimei_android";
		// Coordinates are kept as strings and default to "0" when none were saved.
		CpConfig.longitude = SharePreferencesUtil.getString(
				"longitude_key", "0");
		CpConfig.latitude = SharePreferencesUtil.getString(
				"latitude_key", "0");
        CpConfig.location = WareHouse
                .getWareHouseId(BeautyApplication.getAppContext());
        // An empty warehouse id is replaced by a fixed default code.
        if (TextUtils.isEmpty(CpConfig.location)) {
            CpConfig.location = "104104";
        }
		CpConfig.app_source = ChannelUtil
				.getChannel(BeautyApplication.getAppContext());
		CpConfig.campain_id = ChannelUtil.getChannelId(BeautyApplication.getAppContext());
		CpConfig.warehouse = WareHouse.getWareHouseKey(context);
		// User id and name are copied at this moment; a later login is not reflected until enter
		// runs again.
		CpConfig.vipruid = Session.getUserEntity().getUserId();
		CpConfig.userid = Session.getUserEntity().getUserName();
		CpConfig.user_group = "";
		CpConfig.user_class = "";

		CpConfig.active_backstage_wake = CpBaseDefine.ActionMonBackstageWake;
		CpConfig.active_switching_back = CpBaseDefine.ActionMonSwitchingBack;

		// Called last, so the client starts with every field above already set.
		CpClient.start();
	}

	// LocationManager.GPS_PROVIDER：（使用GPS，精度高，耗电）
	// LocationManager.NETWORK_PROVIDER（基站限位，精确度稍低）
	public final static boolean isOPen(final Context context) {
		// Returns true if either the GPS or the network provider is enabled; it does not check for
		// a current fix.
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// 通过GPS卫星定位
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// 通过WLAN或移动网络确定的位置
		boolean network = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (gps || network) {
			return true;
		}
		return false;
	}

	public static final void setTimeDeviation(long deviation) {
		CpConfig.time_deviation = deviation;
	}

}
