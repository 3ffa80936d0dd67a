package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.synerel.sdk.vippms.model.CouponItem;
import com.jalsalia.vsmei.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows coupons that can no longer be used (used or expired), one row each, with the flag of
 * their status.
 */
public class VoucherYHQT23Adapter extends BaseAdapter {

	private List<CouponItem> mDataList = new ArrayList<CouponItem>();
	private LayoutInflater mInflater;

	public VoucherYHQT23Adapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list itself, not a copy, then redraws.
	 */
	public void setData(List<CouponItem> list) {
		mDataList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherYHQAdapter.NoableUsedViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_item_voucher_yhq_tab23_new, null);
			holder = new VoucherYHQAdapter.NoableUsedViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (VoucherYHQAdapter.NoableUsedViewHolder) convertView.getTag();
		}
		CouponItem item = mDataList.get(position);
		holder.couponFav.setText(rc(item.couponFav));
		holder.couponFavDesc.setText(rc(item.couponFavDesc));
		holder.couponName.setText(rc(item.couponName));
		holder.couponSn.setText("编号：" + rc(item.couponSn));
		holder.endTime.setText("使用期限：" + rc(item.beginTime) + "\t至\t" + rc(item.endTime));
		holder.usedfanwei.setText(rc(item.couponFieldName));
		holder.arrowImg.setVisibility(View.INVISIBLE);
		holder.isNewFlag.setVisibility(View.GONE);
		// Used wins over expired; a coupon that is neither shows no flag.
		if (item.isUsedStatus()) {
			holder.isStatusFlag.setVisibility(View.VISIBLE);
			holder.isStatusFlag.setBackgroundResource(R.drawable.voucher_listitem_flag2);
		} else if (item.isExpiredStatus()) {
			holder.isStatusFlag.setVisibility(View.VISIBLE);
			holder.isStatusFlag.setBackgroundResource(R.drawable.voucher_listitem_flag3);
		} else {
			holder.isStatusFlag.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * "" for null or blank text, otherwise the text unchanged.
	 */
	private String rc(String data) {
		return (TextUtils.isEmpty(data) || TextUtils.isEmpty(data.trim())) ? "" : data;
	}
}
