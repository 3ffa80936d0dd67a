/*
 * Adapter for the items of an order that can be returned, each with a checkbox. toggle flips one
 * item in mSelected. getSelected hands that same list to the fragment that submits the return.
 */
package com.synerel.sdk.returngoods.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synerel.sdk.base.adapter.ViewHolderUtil;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.cart.model.entity.cart.SizeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 可退货的商品，点击勾选或取消
 */
public class ReturnGoodsListAdapter extends BaseAdapter {

	protected Context mContext;

	protected List<SizeInfo> mContentData = new ArrayList<SizeInfo>();

	/**
	 * Holds the item objects themselves, matched by SizeInfo.equals. It is cleared in setData, so
	 * it never refers to items from an earlier order.
	 */
	protected List<SizeInfo> mSelected = new ArrayList<SizeInfo>();

	public ReturnGoodsListAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<SizeInfo> goods) {
		mContentData.clear();
		mSelected.clear();
		if (goods != null) {
			mContentData.addAll(goods);
		}
		notifyDataSetChanged();
	}

	public void toggle(int position) {
		SizeInfo item = getItem(position);
		// remove returns false when the item was not selected, so one call either adds or removes
		// it: two taps on a row leave it unselected.
		if (!mSelected.remove(item)) {
			mSelected.add(item);
		}
		notifyDataSetChanged();
	}

	public List<SizeInfo> getSelected() {
		// The adapter's own list is returned, not a copy, so the caller sees later toggles.
		return mSelected;
	}

	@Override
	public int getCount() {
		return mContentData.size();
	}

	@Override
	public SizeInfo getItem(int position) {
		return mContentData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_return_goods_item, parent, false);
		}
		SizeInfo item = getItem(position);
		((CheckBox) ViewHolderUtil.get(convertView, R.id.return_goods_item_cb)).setChecked(mSelected.contains(item));
		// Name and size are written only when productInfo exists; the count line is written for
		// every row.
		if (item.productInfo != null) {
			((TextView) ViewHolderUtil.get(convertView, R.id.return_goods_item_name_tv)).setText(item.productInfo.name);
			((TextView) ViewHolderUtil.get(convertView, R.id.return_goods_item_size_tv))
					.setText(mContext.getString(R.string.return_goodslist_item_size_label, item.productInfo.sizeName));
		}
		((TextView) ViewHolderUtil.get(convertView, R.id.return_goods_item_num_tv))
				.setText(mContext.getString(R.string.return_goodslist_item_num_label, item.num));
		return convertView;
	}
}
