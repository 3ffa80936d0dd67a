/*
 * Shows a pager of ad images. setAdDataItems copies the given items into the adapter's own list
 * and refreshes the pager. Each page inflates an image view and loads it from the item's image
 * path. Tapping a page logs an ad-click event carrying the item's zone id, then hands the item's
 * go-method and url to AdDispatchManager. Because getItemPosition always returns POSITION_NONE,
 * every data change makes the pager rebuild all of its pages. An optional width-to-height ratio
 * fixes the image shape, and it is applied only when it is positive.
 */
package com.jalsalia.vsmei.search.adapter;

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

public class TypeCircleADAdapter extends PagerAdapter {

	private List<SalesADDataItem> adDataItems = new ArrayList<SalesADDataItem>();
	private Activity mContext;

	/**
	 * 广告图的宽度高度比例，小于0代表不设置
	 */
	private float adIVScaleRatio = -1;

	public TypeCircleADAdapter(Activity c) {
		this.mContext = c;
	}

	public List<SalesADDataItem> getAdDataItems() {
		return adDataItems;
	}

	public void setAdDataItems(List<SalesADDataItem> adDataItems) {
		// The list is cleared and refilled rather than replaced, so the list returned by
		// getAdDataItems stays the same object and reflects the new items.
		this.adDataItems.clear();
		this.adDataItems.addAll(adDataItems);
		notifyDataSetChanged();
	}

	public void setAdIVScaleRatio(float adIVScaleRatio) {
		this.adIVScaleRatio = adIVScaleRatio;
	}

	@Override
	public int getCount() {
		return adDataItems.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		final SalesADDataItem item = adDataItems.get(position);

		View content = mContext.getLayoutInflater().inflate(
				R.layout.sales_circle_ad_item, container, false);

		SimpleDraweeView mAdIV = (SimpleDraweeView) content
				.findViewById(R.id.image);
		if (adIVScaleRatio > 0) {
			mAdIV.setAspectRatio(adIVScaleRatio);
		}

		// A null item leaves the page inflated but never added to the container, and the page is
		// still returned as its key.
		if (item != null) {
			FrescoImageUtil.displayImgFromNetwork(mAdIV, item.imgFullPath);

			mAdIV.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CpEvent.trig(CpConfig.event_prefix + "ad_click", "{\"ad_id\":\""
							+ item.zone_id + "\"}");
					AdDispatchManager.dispatchAd(mContext, item.gomethod,
							item.url, false, 3);
				}
			});

			container.addView(content);
		}

		return content;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the page view returned by instantiateItem, which is why isViewFromObject
		// can compare by identity.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
