/*
 * Keeps its own list of the given areas, so changes to the caller's list reach the ListView only
 * through another setData. Each row is the inflated sdk_select_list_item, whose root must be a
 * TextView, showing areaName.
 */
package com.synerel.sdk.cart.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sdk.address.model.entity.AreaInfo;
import com.synerel.sdk.cart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择列表（省、市、区县、街道中的一级）
 */
public class AreaAdapter extends BaseAdapter {

	protected Context mContext;

	protected List<AreaInfo> mContentData = new ArrayList<AreaInfo>();

	public AreaAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<AreaInfo> areas) {
		// Clearing first makes each call a full replace; a null list leaves no rows.
		mContentData.clear();
		if (areas != null) {
			mContentData.addAll(areas);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mContentData.size();
	}

	@Override
	public AreaInfo getItem(int position) {
		return mContentData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Reused rows skip inflation; the root is cast to TextView below.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_select_list_item, parent, false);
		}
		((TextView) convertView).setText(getItem(position).areaName);
		return convertView;
	}
}
