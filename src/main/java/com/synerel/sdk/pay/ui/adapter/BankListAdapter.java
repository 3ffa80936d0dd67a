/*
 * List adapter for the banks offered for card payment. Each row of bank_card_item shows one bank's
 * name. setData replaces the adapter's own copy of the list and refreshes the view.
 */
package com.synerel.sdk.pay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.model.entity.BankListCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡支付的银行列表
 */
public class BankListAdapter extends BaseAdapter {

	protected Context mContext;

	/**
	 * The adapter owns this list, so later changes to the caller's list show only after another
	 * setData.
	 */
	protected List<BankListCacheBean.Bank> mContentData = new ArrayList<BankListCacheBean.Bank>();

	public BankListAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<BankListCacheBean.Bank> banks) {
		// Clearing first means a null argument empties the list instead of keeping the old banks.
		mContentData.clear();
		if (banks != null) {
			mContentData.addAll(banks);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mContentData.size();
	}

	@Override
	public BankListCacheBean.Bank getItem(int position) {
		return mContentData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and the text is set on every call so a reused row never keeps
		// another bank's name.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.bank_card_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.content_text)).setText(getItem(position).bankName);
		return convertView;
	}
}
