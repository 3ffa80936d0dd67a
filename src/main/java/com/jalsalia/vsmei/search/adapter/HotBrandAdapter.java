/*
 * Adapts hot-brand items into grid cells. provideLayoutResId gives the base class the cell layout,
 * newHolder wraps each cell in a ViewHolder, and bindView loads each HotBrandInfo's image from the
 * network.
 */
package com.jalsalia.vsmei.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.adapter.AbsResLayoutAdapter;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.search.model.HotBrandInfo;

public class HotBrandAdapter extends AbsResLayoutAdapter<HotBrandInfo, HotBrandAdapter.ViewHolder> {

	public HotBrandAdapter(Context context) {
		super(context);
	}

	@Override
	protected ViewHolder newHolder(int position, View contentView) {
		return new ViewHolder(contentView);
	}

	@Override
	protected void bindView(ViewHolder holder, HotBrandInfo data, int position, View view) {
		// The name text is still set but the label stays hidden, so a cell shows only its image.
		holder.name_TV.setVisibility(View.GONE);
		holder.name_TV.setText(data.filename);
		FrescoImageUtil.displayImgFromNetwork(holder.icon_IV, data.imgFullPath);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.search_hot_brand_item;
	}
	
	class ViewHolder {
		@InjectView(R.id.search_hot_brand_name_tv)
		TextView name_TV;

		@InjectView(R.id.search_hot_brand_iv)
		SimpleDraweeView icon_IV;

		public ViewHolder(View contentView) {
			ButterKnife.inject(this, contentView);
			// An aspect ratio of 1.0 makes every image cell square, whatever the size of the
			// loaded picture.
			icon_IV.setAspectRatio(1.0f);
		}
	}	
}
