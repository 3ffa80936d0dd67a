/*
 * Process-wide singleton holding ad items and level-one category models. parseDataList flattens
 * them into the adapterDataItems list that the screen displays, so that list is current only after
 * parseDataList runs.
 */
package com.jalsalia.vsmei.search.model.cachebean;

import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.sale.model.SalesAdapterDataItem;
import com.jalsalia.vsmei.search.model.entity.TypeSelectLevelOneModel;

import java.util.ArrayList;
import java.util.Iterator;

public class BrandTypeSelectCacheBean {

	public ArrayList<SalesADDataItem> adDatas = new ArrayList<>();
	
	public ArrayList<SalesAdapterDataItem> adapterDataItems = new ArrayList<>();

	public ArrayList<TypeSelectLevelOneModel> levelOneModels = new ArrayList<>();
	
	private static final BrandTypeSelectCacheBean sInstance = new BrandTypeSelectCacheBean();
	
	public static BrandTypeSelectCacheBean getInstance(){
		return sInstance;
	}
	
	/**
	 * Unlike clear, this empties only levelOneModels and keeps the ads and the built adapter
	 * items.
	 */
	public void clean() {		
		levelOneModels.clear();
	}
	
	public void clear() {
		adDatas.clear();
		adapterDataItems.clear();
		levelOneModels.clear();
	}
	
	/**
	 * Rebuilds the list from scratch: first one type-0 item wrapping the whole ad list, if it is
	 * non-empty, then one type-1 item per level-one model in order. For example, 3 ads and 2
	 * models give 3 items.
	 */
	public void parseDataList() {
		adapterDataItems.clear();
		
		if (adDatas != null && adDatas.size() > 0) {
			SalesAdapterDataItem halfADItem = new SalesAdapterDataItem();
			halfADItem.setType(0);//顶部AD轮播
			halfADItem.setData(adDatas);
			adapterDataItems.add(halfADItem);
		}
		
		Iterator<TypeSelectLevelOneModel> iterator = levelOneModels.iterator();
		while (iterator.hasNext()) {
			TypeSelectLevelOneModel cirBean = iterator.next();
			SalesAdapterDataItem item = new SalesAdapterDataItem();
			item.setType(1);
			item.setData(cirBean);
			adapterDataItems.add(item);
		}
	}	
}
