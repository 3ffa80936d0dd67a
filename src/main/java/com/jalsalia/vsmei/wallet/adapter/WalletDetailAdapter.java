/*
 * Shows wallet records in a list, one recycled row per WalletInfoItem1ResponseData2: title, target
 * text, time, and an amount whose sign, color and label follow the record's type. setData swaps
 * the whole list and asks the list to redraw. getCount, getItem and getView all read that same
 * list, so a position indexes it directly. Rows are reused through a ViewHolder kept in each
 * view's tag.
 */
package com.jalsalia.vsmei.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.base.utils.Utils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfoItem1ResponseData2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WalletDetailAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * setData keeps the caller's list itself, not a copy, and getData returns that same list.
	 */
	private List<WalletInfoItem1ResponseData2> mDataList = new ArrayList<WalletInfoItem1ResponseData2>();
	/**
	 * Always two decimals and no grouping: 3 prints as 3.00, and 1234.5 prints as 1234.50.
	 */
	DecimalFormat df = new DecimalFormat("######0.00");

	public WalletDetailAdapter(Context c) {

		mContext = c;
	}

	public void setData(List<WalletInfoItem1ResponseData2> data) {
		this.mDataList = data;
		notifyDataSetChanged();
	}

	public List<WalletInfoItem1ResponseData2> getData() {
		return this.mDataList;
	}

	@Override
	public View getView(int id, View view, ViewGroup viewGroup) {
		ViewHolder vh;
		// Only a row with no recycled view is inflated; a reused row gets its holder back from the
		// tag.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.wallet_detail_item, null);
			vh = new ViewHolder(view);
			view.setTag(vh);

		} else {
			vh = (ViewHolder) view.getTag();
		}

		WalletInfoItem1ResponseData2 data = mDataList.get(id);
        vh.withdrawTitle.setText(TextUtils.isEmpty(data.typeName) ? "" : data.typeName);// 标题
        vh.withdrawAccountNum.setText(TextUtils.isEmpty(data.target) ? "" : data.target);
        // addTime is treated as seconds and multiplied by 1000 into milliseconds; the long literal
        // keeps the product in long arithmetic.
        vh.withdrawTime.setText(Utils.formatDate(data.addTime * 1000L, "yyyy-MM-dd  HH:mm"));
		String type = data.type;
		String s = df.format(data.money);
		// Cleared on every bind because a reused row may still carry the note that only the
		// withdraw branch sets.
		vh.withdrawStatus.setText("");
		// return and recharge show the amount as income with a plus sign and the add color; buy
		// and withdraw show it with a minus sign. return and buy share one target label, and
		// recharge and withdraw share the other. Any other type leaves amount, color and label as
		// the reused row had them.
		if (type.equals("return")) {
			vh.withdrawMoney.setTextColor(mContext.getResources().getColor(
					R.color.withdraw_money_add));
			vh.withdrawMoney.setText("+" +  s);// 进账
			vh.withDrawTypeName.setText("订单号");
		} else if (type.equals("recharge")) {
			vh.withdrawMoney.setTextColor(mContext.getResources().getColor(
					R.color.withdraw_money_add));
			vh.withdrawMoney.setText("+"+ s); //  进账
			vh.withDrawTypeName.setText("账号");
		} else if (type.equals("buy")) {
			vh.withdrawMoney.setTextColor(mContext.getResources().getColor(
					R.color.weimei_font_c8));
			vh.withdrawMoney.setText("-" +  s);
			vh.withDrawTypeName.setText("订单号");
		} else if (type.equals("withdraw")) {                                //银行提款
			vh.withdrawMoney.setTextColor(mContext.getResources().getColor(
					R.color.weimei_font_c8));
			vh.withdrawMoney.setText("-" +  s);
			vh.withDrawTypeName.setText("账号");
			vh.withdrawStatus.setText("(3-5个工作日到账)");

		}
		return view;
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the id.
		return id;
	}

	@Override
	public int getCount() {

		return mDataList.size();
	}

	@Override
	public Object getItem(int id) {
		return mDataList.get(id);
	}

	@Override
	public int getItemViewType(int position) {

		// Delegating keeps the single row type BaseAdapter reports.
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	static class ViewHolder {
		@InjectView(R.id.withdraw_title)
		TextView withdrawTitle;
		@InjectView(R.id.withdraw_status)
		TextView withdrawStatus;
		@InjectView(R.id.withdraw_account_num)
		TextView withdrawAccountNum;
		@InjectView(R.id.withdraw_submit_time)
		TextView withdrawTime;        //时间
		@InjectView(R.id.withdraw_money_count)
		TextView withdrawMoney;       //金额
		@InjectView(R.id.withdraw_type_name)
		TextView withDrawTypeName;    //账号名称

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
