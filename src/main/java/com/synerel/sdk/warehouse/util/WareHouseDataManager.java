/*
 * Stores the selected warehouse, area id, province name and short name in a private
 * SharedPreferences file, and announces each successful change with a local broadcast. Every
 * public method is synchronized on the class, so reads and updates never interleave. The getters
 * share one lookup helper that yields an empty string for an unset key.
 */
package com.synerel.sdk.warehouse.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.Utils;

public class WareHouseDataManager {

	private static final String PREFERENCE_NAME = "warehouse_preference_name";
	private static final String KEY_PREFERENCE_WAREHOUSE = "warehouse_preference_warehouse_key";
	private static final String KEY_PREFERENCE_AREA_ID = "area_id";
	private static final String KEY_PREFERENCE_PROVINCE_NAME = "province_name";
	private static final String KEY_PREFERENCE_SHORT_NAME = "short_name";
	
	
	private static final boolean DEBUG = false;

	/**
	 * Like the other getters, returns null instead of the default when the preferences cannot be
	 * opened or the read throws.
	 */
	public synchronized static String geProvinceName(Context context) {
		String lbs_province_name = getSharePreferencesString(context,
				KEY_PREFERENCE_PROVINCE_NAME, "");
		
		return lbs_province_name;
	}

	public synchronized static String getWareHouse(Context context) {
		String warehouse = getSharePreferencesString(context,
				KEY_PREFERENCE_WAREHOUSE, "");

		return warehouse;
	}

	public synchronized static String getAreaId(Context context) {
		String area_Id = getSharePreferencesString(context,
				KEY_PREFERENCE_AREA_ID, "");

		return area_Id;
	}

	public synchronized static String getShortName(Context context) {
		String shortName = getSharePreferencesString(context,
				KEY_PREFERENCE_SHORT_NAME, "");

		return shortName;
	}
	
	/**
	 * Returns true only when the commit succeeds; a null province or warehouse is refused before
	 * anything is written.
	 */
	public synchronized static boolean updateWareHouse(Context context, String wareHouse,
			String area_id, String lbsProvincename, String shortName) {
		boolean flag = false;
		try {
			if(lbsProvincename == null || wareHouse == null){
				return false;
			}
			SharedPreferences preferences = context.getSharedPreferences(
					PREFERENCE_NAME, Context.MODE_PRIVATE);
			if(Utils.isNull(preferences)){
				return false;
			}
			SharedPreferences.Editor edit = preferences.edit();
			String area_id_temp = area_id;
			// Area ids are cut to their first six characters, so "44030512" becomes "440305";
			// shorter ids are kept whole.
			if (area_id_temp != null && area_id_temp.length() > 6) {
				area_id_temp = area_id_temp.substring(0, 6);
			}
			// Blank values are skipped rather than written, so the value stored earlier for that
			// key survives.
			if (!StringHelper.isBlank(area_id_temp)) {
				edit.putString(KEY_PREFERENCE_AREA_ID, area_id_temp);
			}
			String trimWareHouse = wareHouse.trim();
			// The blank check uses the untrimmed value, while the trimmed value is what gets
			// stored.
			if (!StringHelper.isBlank(wareHouse)) {
				edit.putString(KEY_PREFERENCE_WAREHOUSE, trimWareHouse);
			}
			if (!StringHelper.isBlank(lbsProvincename)) {
				edit.putString(KEY_PREFERENCE_PROVINCE_NAME, lbsProvincename);
			}
			if (!StringHelper.isBlank(shortName)) {
				edit.putString(KEY_PREFERENCE_SHORT_NAME, shortName);
			}
			// commit writes synchronously and reports success, which gates the broadcast below, so
			// listeners only hear about changes that reached storage.
			flag = edit.commit();
			if(flag) {
				Intent it = new Intent();
				it.setAction(WareHouseUtil.BROADCAST_KEY_CHANGE_WAREHOUSE_SUCCESS);
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one thrown while sending the broadcast after a successful
			// commit, turns the result into false.
			flag = false;
		}
		return flag;
	}

	/**
	 * Falls back to null, not def, when an exception is thrown or the preferences are null.
	 */
	private static String getSharePreferencesString(Context context,
			String key, String def) {
		String value = null;
		try {
			SharedPreferences shared_preferences = context
					.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
			if (!Utils.isNull(shared_preferences)) {
				value = shared_preferences.getString(key, def);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
