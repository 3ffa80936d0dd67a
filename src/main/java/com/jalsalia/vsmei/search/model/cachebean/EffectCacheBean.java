/*
 * Process-wide singleton holding the ad items and effect icons for the effect screen. clear
 * empties both lists, and the instance is kept.
 */
package com.jalsalia.vsmei.search.model.cachebean;

import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.search.model.response.EffectIconListResponse;

import java.util.ArrayList;

public class EffectCacheBean {

	public ArrayList<SalesADDataItem> adDatas = new ArrayList<>();
	public ArrayList<EffectIconListResponse.EffectIconModel> mEffectIconList = new ArrayList<>();
	
	private static final EffectCacheBean sInstance = new EffectCacheBean();
	public static EffectCacheBean getInstance(){
		return sInstance;
	}
	
	public void clear(){
		adDatas.clear();
		mEffectIconList.clear();
	}
}
