/*
 * Pairs two string arrays by index: position i is the type mTypes[i] returned by getItem and the
 * label mHintTexts[i] shown in the row. Both resources must list their entries in the same order.
 */
package com.synerel.sdk.cart.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sdk.cart.R;

/**
 * 送货时间的选项：类型取自 address_transportday_types，文字取自 address_transportday_hinttexts
 */
public class TransportDayAdapter extends BaseAdapter {

	protected Context mContext;

	protected String[] mTypes;

	protected String[] mHintTexts;

	public TransportDayAdapter(Context context) {
		mContext = context;
		mTypes = context.getResources().getStringArray(R.array.address_transportday_types);
		mHintTexts = context.getResources().getStringArray(R.array.address_transportday_hinttexts);
	}

	@Override
	public int getCount() {
		// The shorter array sets the count, so neither index runs past its end, e.g. 3 types and 4
		// texts give 3 rows.
		return Math.min(mTypes.length, mHintTexts.length);
	}

	/**
	 * 送货时间类型
	 */
	@Override
	public String getItem(int position) {
		return mTypes[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_select_list_item, parent, false);
		}
		((TextView) convertView).setText(mHintTexts[position]);
		return convertView;
	}
}
