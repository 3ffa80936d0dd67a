/*
 * A list adapter over LogisticsInfo. setData copies the records into the adapter's own list and
 * refreshes it. Each row shows a record's time and content in the order given, with no sorting.
 */
package com.synerel.sdk.cart.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sdk.base.adapter.ViewHolderUtil;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.order.model.entity.LogisticsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的物流记录
 */
public class LogisticsListAdapater extends BaseAdapter {

	protected Context mContext;

	protected List<LogisticsInfo> mContentData = new ArrayList<LogisticsInfo>();

	public LogisticsListAdapater(Context context) {
		mContext = context;
	}

	public void setData(List<LogisticsInfo> logistics) {
		// Clearing first makes setData a full replace; a null list leaves the adapter empty.
		mContentData.clear();
		if (logistics != null) {
			mContentData.addAll(logistics);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mContentData.size();
	}

	@Override
	public LogisticsInfo getItem(int position) {
		return mContentData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated once and reused; the two TextViews are fetched through
			// ViewHolderUtil by id.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_logistics_item, parent, false);
		}
		// Both fields are set on every bind, so reused rows never keep an old record's text.
		LogisticsInfo info = getItem(position);
		((TextView) ViewHolderUtil.get(convertView, R.id.logistics_item_time_tv)).setText(info.time);
		((TextView) ViewHolderUtil.get(convertView, R.id.logistics_item_content_tv)).setText(info.content);
		return convertView;
	}
}
