package com.synerel.sdk.warehouse;

import android.content.Context;

import com.synerel.sdk.warehouse.util.WareHouseDataManager;

/**
 * The chosen delivery region: its warehouse key, its province id and name. Kept by
 * WareHouseDataManager; a change is broadcast as WareHouseUtil.BROADCAST_KEY_CHANGE_WAREHOUSE_SUCCESS.
 */
public class WareHouse {

	/** The warehouse key, e.g. "VIP_NH", or "" when none was chosen. */
	public static String getWareHouseKey(Context context) {
		return WareHouseDataManager.getWareHouse(context);
	}

	/** The province id (six characters at most), or "". */
	public static String getWareHouseId(Context context) {
		return WareHouseDataManager.getAreaId(context);
	}

	/** The province name, or "". */
	public static String getCurrentProvince(Context context) {
		return WareHouseDataManager.geProvinceName(context);
	}

	/** Stores the region (blank values keep the stored ones); true when it was stored. */
	public static boolean updateWareHouse(Context context, String warehouse, String provinceId, String provinceName,
			String shortName) {
		return WareHouseDataManager.updateWareHouse(context, warehouse, provinceId, provinceName, shortName);
	}
}
