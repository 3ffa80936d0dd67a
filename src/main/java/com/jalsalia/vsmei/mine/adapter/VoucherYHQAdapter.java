/*
 * Turns a list of VoucherInfoBundle entries into ListView rows of three kinds: coupons that can be
 * used, coupons that can no longer be used, and section titles. getView reads each bundle's type
 * and passes it to one of three row builders. Each builder inflates its layout once and keeps a
 * view holder in the row's tag for reuse. Coupon rows show a usage-scope text that can collapse to
 * one line; the expanded state lives on each CouponItem, and an arrow click flips it and redraws
 * the list. pageFlag and isSelectNothing control the selection icon and markView on can-use rows.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.vippms.model.CouponItem;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.model.VoucherInfoBundle;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class VoucherYHQAdapter extends BaseAdapter {

	/**
	 * Row kinds stored on each VoucherInfoBundle. getItemViewType hands them straight to the
	 * ListView, so a bundle's type must be 0, 1 or 2, inside the count that getViewTypeCount
	 * reports.
	 */
	public static final int TYPE_CANUSED = 0;
	public static final int TYPE_NOABLED = 1;
	public static final int TYPE_MITITLE = 2;
	public static final int[] _VIEW_TYPE = { TYPE_CANUSED, TYPE_NOABLED,
			TYPE_MITITLE };

	/**
	 * Starts empty, so getCount returns 0 before setData. setData replaces it with the caller's
	 * list reference, and passing null makes getCount throw.
	 */
	private List<VoucherInfoBundle> mDataList = new ArrayList<VoucherInfoBundle>();
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Set once in the constructor; true turns can-use rows into selectable items with a check icon
	 * and a markView overlay.
	 */
	private boolean pageFlag = false;
	/**
	 * When true, markView is hidden on every can-use row whether or not it is selected. It is read
	 * only while pageFlag is true.
	 */
	private boolean isSelectNothing;

	public VoucherYHQAdapter(Context mContext, boolean pageFlag) {
		this.pageFlag = pageFlag;
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	public void setData(List<VoucherInfoBundle> list, boolean isSelectNothing) {
		this.isSelectNothing = isSelectNothing;
		this.mDataList = list;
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
	public int getViewTypeCount() {
		return _VIEW_TYPE.length;
	}

	@Override
	public int getItemViewType(int position) {
		return mDataList.get(position).getType();
	}

	/**
	 * Dispatches on the bundle's type. Can-use rows get the whole bundle because they also need
	 * its selected state, not-usable rows get only the CouponItem from getData, and title rows get
	 * the String from getData. A data object of another class makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		CouponItem itemBean;
		VoucherInfoBundle bean;
		String typeTit;
		int type = getItemViewType(position);
		switch (type) {
		case TYPE_CANUSED:
			bean = mDataList.get(position);
			convertView = getCanUseView(bean, convertView, position);
			break;
		case TYPE_NOABLED:
			itemBean = (CouponItem) mDataList.get(position).getData();
			convertView = getNoableUseView(itemBean, convertView, position);
			break;

		case TYPE_MITITLE:
			typeTit = (String) mDataList.get(position).getData();
			convertView = getTypeTitle(typeTit, convertView);
			break;
		}
		return convertView;
	}

	/**
	 * Reuses convertView when one is given and relies on its tag being a CanUsedViewHolder; the
	 * ListView passes back only views of the same view type. Top padding is set on both branches
	 * because it depends on position, and a recycled view may come from another position.
	 */
	private View getCanUseView(VoucherInfoBundle bean, View convertView, int position) {
		CouponItem itemBean=(CouponItem) bean.getData();
		CanUsedViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.layout_item_voucher_yhq_tab1_new, null);
			UIUtils.getInstance().setTopPadding(position, convertView);
			holder = new CanUsedViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			UIUtils.getInstance().setTopPadding(position, convertView);
			holder = (CanUsedViewHolder) convertView.getTag();
		}
		// couponFav must parse as an integer, or Integer.valueOf throws NumberFormatException.
		// Values from 1000 up, such as "1200", get text size 38, while "999" keeps the layout's
		// size.
		if (Integer.valueOf(itemBean.couponFav) > 999) {
			holder.couponFav.setTextSize(38.0f);
		}
		holder.couponFav.setText(rc(itemBean.couponFav));
		holder.couponFavDesc.setText(rc(itemBean.couponFavDesc));
		holder.couponName.setText("说明：" + rc(itemBean.couponName));
		// The prefix is joined before rc, so the string is never blank and rc returns it
		// unchanged.
		holder.couponSn.setText(rc("编号：" + itemBean.couponSn));
		holder.endTime.setText("使用期限："+rc(itemBean.beginTime) + "\t至\t"
				+ rc(itemBean.endTime));
		holder.usedfanwei.setText(rc(itemBean.couponFieldName));
		holder.isNewFlag.setVisibility(View.VISIBLE);
		// couponType "4" shows flag0. Type "2" picks by couponField, with 5 giving flag1 and 3
		// giving flag4, and leaves the background untouched for other numbers. Any other type
		// hides the flag, and a non-numeric couponField makes parseInt throw.
		if (TextUtils.equals("4", itemBean.couponType)) {
			holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag0);
		} else if (TextUtils.equals("2", itemBean.couponType)) {
			if (!TextUtils.isEmpty(itemBean.couponField)) {
				int type = Integer.parseInt(itemBean.couponField);
				switch (type) {
				case 5:
					holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag1);
					break;
				case 3:
					holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag4);
					break;
				}
			}
		} else {
			holder.isNewFlag.setVisibility(View.GONE);
		}
		isNeedExpand(holder, itemBean);
		// In selection mode a selected coupon shows the true icon with no markView, and an
		// unselected one gets markView and the false icon. isSelectNothing then hides markView on
		// all rows.
		if (pageFlag) {
			holder.isStatusFlag.setVisibility(View.VISIBLE);
			holder.isStatusFlag.setBackgroundResource(R.drawable.coupon_listitem_select_false);
			if (bean.isSelected()) {
				holder.markView.setVisibility(View.GONE);
				holder.isStatusFlag.setBackgroundResource(R.drawable.coupon_listitem_select_true);
			} else {
				holder.markView.setVisibility(View.VISIBLE);
				holder.isStatusFlag.setBackgroundResource(R.drawable.coupon_listitem_select_false);
			}
			if (isSelectNothing) {
				holder.markView.setVisibility(View.GONE);
			}
		} else {
			holder.isStatusFlag.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Chooses between expanded and collapsed display of the usedfanwei text and keeps the choice
	 * on the CouponItem, so it survives view recycling. The arrow's listener flips isExpand, and
	 * notifyDataSetChanged rebinds the row in its new state.
	 */
	private void isNeedExpand(final CanUsedViewHolder holder, final CouponItem model) {
		holder.arrowImg.setVisibility(View.VISIBLE);// 使得箭头显示的
		//每个item点击都记录expanded
		if(model.isExpand) {//如果为true,则为需要展开loyout
			holder.usedfanwei.setSingleLine(false);//不设置表示为  让其换行
			holder.usedfanwei.setMaxLines(Integer.MAX_VALUE);
			holder.arrowImg.setImageResource(R.drawable.home_arrow_tit_up);
			holder.arrowImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					model.isExpand = !model.isExpand; //记录isExpand变量
					notifyDataSetChanged();//显示
				}
			});
		}else {//如果为false,则让其不换行
			holder.arrowImg.setImageResource(R.drawable.home_arrow_tit_down);
			// The room for the text is the screen width less four dp_10 margins, the arrow icon
			// width and the titleft label width, e.g. 1080 - 4×30 - 40 - 200 = 720 px. titleft
			// measures 0 before its first layout, so the first pass can leave more room.
			float screenWidth = DeviceUtil.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_10) * 4 - mContext.getResources().getDrawable(R.drawable.home_arrow_tit_down).getIntrinsicWidth() - holder.titleft.getMeasuredWidth();
			CharSequence text = rc(model.couponFieldName);
			float trueLength = holder.usedfanwei.getPaint().measureText(text, 0, text.length());//判断字符串的真实长度
			// Only text wider than that room gets a single line and a clickable arrow. Shorter
			// text hides the arrow but keeps its space, since INVISIBLE still takes part in
			// layout.
			if(trueLength > screenWidth) { //当测量的 长度大于整个屏幕的长度时，
				holder.usedfanwei.setSingleLine(true);
				holder.arrowImg.setVisibility(View.VISIBLE);
				holder.arrowImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						model.isExpand = !model.isExpand; //记录isExpand变量
						notifyDataSetChanged();//显示
					}
				});
			}else {
				holder.arrowImg.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Same expand and collapse logic as isNeedExpand, applied to the not-usable row's holder.
	 */
	private void isNeedExpand1(final NoableUsedViewHolder holder, final CouponItem model) {
		holder.arrowImg.setVisibility(View.VISIBLE);// 使得箭头显示的
		//每个item点击都记录expanded
		if(model.isExpand) {//如果为true,则为需要展开loyout
			holder.usedfanwei.setSingleLine(false);//不设置表示为  让其换行
			holder.usedfanwei.setMaxLines(Integer.MAX_VALUE);
			holder.arrowImg.setImageResource(R.drawable.home_arrow_tit_up);
			holder.arrowImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					model.isExpand = !model.isExpand; //记录isExpand变量
					notifyDataSetChanged();//显示
				}
			});
		}else {//如果为false,则让其不换行
			holder.arrowImg.setImageResource(R.drawable.home_arrow_tit_down);
			float screenWidth = DeviceUtil.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_10) * 4 - mContext.getResources().getDrawable(R.drawable.home_arrow_tit_down).getIntrinsicWidth() - holder.titleft.getMeasuredWidth();
			CharSequence text = rc(model.couponFieldName);
			float trueLength = holder.usedfanwei.getPaint().measureText(text, 0, text.length());//判断字符串的真实长度
			if(trueLength > screenWidth) { //当测量的 长度大于整个屏幕的长度时，
				holder.usedfanwei.setSingleLine(true);
				holder.arrowImg.setVisibility(View.VISIBLE);
				holder.arrowImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						model.isExpand = !model.isExpand; //记录isExpand变量
						notifyDataSetChanged();//显示
					}
				});
			}else {
				holder.arrowImg.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Fills a section-title row, reusing convertView and its TitViewHolder tag when one is passed.
	 */
	private View getTypeTitle(String titStr, View convertView) {
		TitViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.layout_item_voucher_yhq_tab_tit, null);
			holder = new TitViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TitViewHolder) convertView.getTag();
		}
		holder.tit.setText(rc(titStr));
		return convertView;
	}


	/**
	 * Binds a used or expired coupon like getCanUseView, but with the _disable flag drawables,
	 * couponName without a prefix and no selection handling.
	 */
	private View getNoableUseView( CouponItem itemBean, View convertView, int position) {

		NoableUsedViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.layout_item_voucher_yhq_tab23_new, null);
			UIUtils.getInstance().setTopPadding(position, convertView);
			holder = new NoableUsedViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			UIUtils.getInstance().setTopPadding(position, convertView);
			holder = (NoableUsedViewHolder) convertView.getTag();
		}
		if (Integer.valueOf(itemBean.couponFav) > 999) {
			holder.couponFav.setTextSize(38.0f);
		}
		holder.couponFav.setText(rc(itemBean.couponFav));
		holder.couponFavDesc.setText(rc(itemBean.couponFavDesc));
		holder.couponName.setText(rc(itemBean.couponName));
		holder.couponSn.setText(rc("编号：" + itemBean.couponSn));
		holder.endTime.setText("使用期限："+rc(itemBean.beginTime) + "\t至\t"
				+ rc(itemBean.endTime));
		holder.usedfanwei.setText(rc(itemBean.couponFieldName));
		holder.isNewFlag.setVisibility(View.VISIBLE);
		if (TextUtils.equals("4", itemBean.couponType)) {
			holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag0_disable);
		} else if (TextUtils.equals("2", itemBean.couponType)) {
			if (!TextUtils.isEmpty(itemBean.couponField)) {
				int type = Integer.parseInt(itemBean.couponField);
				switch (type) {
				case 5:
					holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag1_disable);
					break;
				case 3:
					holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag4_disable);
					break;
				}
			}
		} else {
			holder.isNewFlag.setVisibility(View.GONE);
		}
		isNeedExpand1(holder, itemBean);
		// Used takes precedence over expired. When neither holds, the status background is left as
		// the layout or a recycled row had it.
		if (itemBean.isUsedStatus()) {
			holder.isStatusFlag.setBackgroundResource(R.drawable.voucher_listitem_flag2);
		} else if (itemBean.isExpiredStatus()) {
			holder.isStatusFlag.setBackgroundResource(R.drawable.voucher_listitem_flag3);
		}
		return convertView;
	}

	/**
	 * Returns "" for null, empty or whitespace-only text, so callers always get a non-null string.
	 * Other text comes back untrimmed, e.g. " 50 " stays " 50 ".
	 */
	private String rc(String data) {
		if (TextUtils.isEmpty(data) || TextUtils.isEmpty(data.trim())) {
			return "";
		}
		return data;
	}

	/**
	 * Row views of a can-use coupon, filled by ButterKnife.inject. markView is the overlay that
	 * selection mode shows over unselected coupons.
	 */
	static class CanUsedViewHolder {
		@InjectView(R.id.arrowimg)
		ImageView arrowImg;
		@InjectView(R.id.couponFav)
		TextView couponFav;
		@InjectView(R.id.titleft)
		TextView titleft;
		@InjectView(R.id.couponFavDesc)
		TextView couponFavDesc;
		@InjectView(R.id.couponName)
		TextView couponName;
		@InjectView(R.id.couponSn)
		TextView couponSn;
		@InjectView(R.id.endTime)
		TextView endTime;
		@InjectView(R.id.usedfanwei)
		TextView usedfanwei;
		@InjectView(R.id.isStatusFlag)
		ImageView isStatusFlag;
		@InjectView(R.id.isNewFlag)
		ImageView isNewFlag;
		@InjectView(R.id.markview)
		View markView;

		public CanUsedViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Row views of a not-usable coupon: the same fields as CanUsedViewHolder, without markView.
	 */
	static class NoableUsedViewHolder {
		@InjectView(R.id.arrowimg)
		ImageView arrowImg;
		@InjectView(R.id.couponFav)
		TextView couponFav;
		@InjectView(R.id.titleft)
		TextView titleft;
		@InjectView(R.id.couponFavDesc)
		TextView couponFavDesc;
		@InjectView(R.id.couponName)
		TextView couponName;
		@InjectView(R.id.couponSn)
		TextView couponSn;
		@InjectView(R.id.endTime)
		TextView endTime;
		@InjectView(R.id.usedfanwei)
		TextView usedfanwei;
		@InjectView(R.id.isStatusFlag)
		ImageView isStatusFlag;
		@InjectView(R.id.isNewFlag)
		ImageView isNewFlag;

		public NoableUsedViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	static class TopViewHolder {
		@InjectView(R.id.wenhao)
		ImageView wenhao;
		@InjectView(R.id.tit)
		TextView tit;

		public TopViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	static class TitViewHolder {
		@InjectView(R.id.tit)
		TextView tit;

		public TitViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}
}
