/*
 * Binds a list of coupons to rows. Each row shows the amount, name, description with range, dates,
 * threshold and a status line. setData replaces the whole list. Two protected hooks decide a row's
 * enabled look and its status text. UsableCouponListAdapter overrides both to judge by the order
 * amount instead of the coupon status.
 */
package com.synerel.sdk.vippms.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sdk.base.adapter.ViewHolderUtil;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.vippms.model.CouponItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表：面值、名称、说明、使用范围、有效期、使用门槛和状态
 */
public class CouponListAdapter extends BaseAdapter {

	protected Context mContext;

	protected List<CouponItem> mContentData = new ArrayList<CouponItem>();

	public CouponListAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<CouponItem> coupons) {
		// Copies the items into the adapter's own list, so later changes to the caller's list do
		// not show; null leaves it empty.
		mContentData.clear();
		if (coupons != null) {
			mContentData.addAll(coupons);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mContentData.size();
	}

	@Override
	public CouponItem getItem(int position) {
		return mContentData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is given; a recycled row keeps its old views, and
			// every field is set again below.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_coupon_list_item, parent, false);
		}
		CouponItem item = getItem(position);
		((TextView) ViewHolderUtil.get(convertView, R.id.coupon_item_fav_tv)).setText(mContext.getString(R.string.cart_money, item.couponFav));
		((TextView) ViewHolderUtil.get(convertView, R.id.coupon_item_name_tv)).setText(item.couponName);
		// A couponFieldName of "Shoes" appends "[Shoes]" after the description; an empty name
		// appends nothing, and a null description adds no text.
		String field = TextUtils.isEmpty(item.couponFieldName) ? "" : "[" + item.couponFieldName + "]";
		((TextView) ViewHolderUtil.get(convertView, R.id.coupon_item_desc_tv)).setText((item.couponFavDesc == null ? "" : item.couponFavDesc) + field);
		((TextView) ViewHolderUtil.get(convertView, R.id.coupon_item_date_tv)).setText(mContext.getString(R.string.sdk_coupon_date, item.beginTime, item.endTime));
		((TextView) ViewHolderUtil.get(convertView, R.id.coupon_item_limit_tv)).setText(mContext.getString(R.string.sdk_coupon_uselimit, item.useLimit));
		TextView status = (TextView) ViewHolderUtil.get(convertView, R.id.coupon_item_status_tv);
		status.setText(getStatusText(item));
		// Sets only the row's look; UsableCouponListAdapter also overrides isEnabled so the list
		// blocks clicks.
		convertView.setEnabled(isItemUsable(item));
		return convertView;
	}

	protected boolean isItemUsable(CouponItem item) {
		return item.isUsable();
	}

	protected String getStatusText(CouponItem item) {
		return item.statusDesc;
	}
}
