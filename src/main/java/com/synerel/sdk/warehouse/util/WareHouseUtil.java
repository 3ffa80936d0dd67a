/*
 * Matches a province name against a list of warehouse results and returns the first entry that
 * fits, in list order, or null when none fits.
 */
package com.synerel.sdk.warehouse.util;

import android.text.TextUtils;

import com.synerel.sdk.warehouse.modle.HouseResult;

import java.util.Iterator;
import java.util.List;

public class WareHouseUtil {
	/**
	 * 更换仓库广播成功
	 */
	public static final String BROADCAST_KEY_CHANGE_WAREHOUSE_SUCCESS = "broadcast_key_change_warehouse_success";

	/**
	 * 获取仓库
	 * 
	 * @param proviceName
	 *            省份名称
	 * @return 匹配的仓库，没有匹配时为 null
	 */
	public static HouseResult getWareHouse(
			List<HouseResult> houseResults, String proviceName) {
		// A null or empty name returns null before the list is examined.
		if (TextUtils.isEmpty(proviceName)) {
			return null;
		}
		String localProviceName = proviceName.replaceAll(
				"\u7701", "").replaceAll("\u5e02", "").replaceAll(
				"\u81ea\u6cbb\u533a", "")
				.replaceAll("\u58ee\u65cf", "").replaceAll("\u56de\u65cf", "")
				.replaceAll("\u7ef4\u543e\u5c14\u65cf", ""); // 返回的数据中省份都没有后缀，所以省份名称要去掉后缀去匹配
		if (houseResults == null) {
			return null;
		}
		HouseResult r = null;
		for (Iterator cityIterator = houseResults.iterator(); cityIterator.hasNext();) {
			HouseResult tempHouseResult = (HouseResult) cityIterator.next();
			
			String shortName = tempHouseResult.getShort_name();
			// Entries with a short name are tested against the full, unstripped input. Only
			// entries without one compare their province_name with the stripped name. The first
			// qualifying entry wins even if a later one would match more closely.
			if(!TextUtils.isEmpty(shortName)){
				if(proviceName.contains(shortName)){
					r = tempHouseResult;
					break;
				}
			}else{
				if (tempHouseResult.getProvince_name().contains(localProviceName)) {
					r = tempHouseResult;
					break;
				}
			}
		}
		return r;
	}

}
