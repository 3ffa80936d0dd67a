/*
 * Supplies the pages of a rotating ad banner from a list of SalesADDataItem. instantiateItem
 * inflates a fresh page for each position and loads the item's image from the network. A tap logs
 * an ad_click event with the zone id and hands gomethod and url to AdDispatchManager.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged from setAdDataItems makes
 * the pager rebuild every page.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.manager.AdDispatchManager;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 特卖HUB中的轮播的图片
 */
public class SalesADAdapter extends PagerAdapter {

	private Activity mContext;
	/**
	 * The adapter keeps its own list. setAdDataItems copies entries into it, so later changes to
	 * the caller's list do not reach the pager.
	 */
	private List<SalesADDataItem>adDataItems = new ArrayList<SalesADDataItem>(); 
	/**
	 * The default of -1 means unset. Only a positive ratio is applied, otherwise the layout's own
	 * sizing stays.
	 */
	private float adIVScaleRatio = -1;
	
	public List<SalesADDataItem> getAdDataItems() {
		return adDataItems;
	}

	public void setAdDataItems(List<SalesADDataItem> adDataItems) {
		this.adDataItems.clear();
		this.adDataItems.addAll(adDataItems);
		notifyDataSetChanged();
	}

	public SalesADAdapter(Activity context) {
		this.mContext = context;
	}

	public void setAdIVScaleRatio(float adIVScaleRatio) {
		this.adIVScaleRatio = adIVScaleRatio;
	}

	@Override
	public int getCount() {
		return adDataItems.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		 final SalesADDataItem item = adDataItems.get(position);
		View view = null;
		view = mContext.getLayoutInflater().inflate(R.layout.sales_circle_ad_item,
				container, false);

		SimpleDraweeView adIV = (SimpleDraweeView) view.findViewById(R.id.image);
		if(adIVScaleRatio > 0) {
			adIV.setAspectRatio(adIVScaleRatio);
		}
		// For a null item the page is returned without being added to the container, so it shows
		// no image.
		if (item != null) {
			FrescoImageUtil.displayImgFromNetwork(adIV, item.imgFullPath);

			adIV.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The event payload is a JSON string built by concatenation, of the form
					// {"ad_id":"<zone_id>"}.
					CpEvent.trig(CpConfig.event_prefix +"ad_click", "{\"ad_id\":\"" + item.zone_id + "\"}");
					AdDispatchManager.dispatchAd(mContext, item.gomethod, item.url, false, 3);
				}
			});
			container.addView(view);
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
