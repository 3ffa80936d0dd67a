/*
 * Base adapter for order lists. Subclasses fill mContentData in transferData, which runs before
 * every change notification. setData then binds one order to a row: its add time, its pay total, a
 * display status, and the first product's image. Null data, an empty list and a null order all
 * give an empty or unchanged row instead of an error.
 */
package com.synerel.sdk.cart.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.adapter.ViewHolderUtil;
import com.synerel.sdk.base.utils.Utils;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.order.model.entity.Order;
import com.synerel.sdk.order.model.entity.OrderStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:OrderBaseAdapter
 */
public abstract class OrderBaseAdapter extends BaseAdapter {
	protected Context mContext;
	/**
	 * Filled only by the subclass's transferData.
	 */
	protected List<Order> mContentData = new ArrayList<Order>();
	protected TextView mAddTimeTv;
	protected TextView mPayTotalTv;
	protected TextView mStatusTv;
	protected LayoutInflater inflater;

	/**
	 * This constructor leaves mContext and inflater null, so a subclass using it must set both
	 * before binding rows.
	 */
	protected OrderBaseAdapter() {

	}

	public OrderBaseAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Must refill mContentData. It is called just before every notifyDataSetChanged and
	 * notifyDataSetInvalidated.
	 */
	abstract void transferData();

	@Override
	public void notifyDataSetChanged() {
		transferData();
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		transferData();
		super.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return mContentData != null ? mContentData.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		// Returns null instead of throwing when the list is null or empty. A non-empty list still
		// throws for an out-of-range index.
		return mContentData != null && mContentData.size() > 0 ? mContentData
				.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Any exception thrown while binding is caught and printed, for example a non-numeric addTime
	 * or a null amounts. The row then keeps whatever it showed before the failing step.
	 */
	protected void setData(View convertView, int i) {
		try {
			if (mContentData == null || mContentData.size() <= 0) {
				return;
			}
			Order order = mContentData.get(i);
			if (order == null) {
				return;
			}

			// 下单时间
			mAddTimeTv = (TextView) ViewHolderUtil.get(convertView,
					R.id.order_add_time_tv);
			if (mAddTimeTv != null) {
				// addTime is in seconds and is multiplied by 1000 for milliseconds, so "120"
				// becomes 120000 ms before formatting as yyyy-MM-dd.
				String orderAddTime = Utils.formatDate(
						Long.parseLong(order.addTime) * 1000,
						"yyyy-MM-dd");
				mAddTimeTv.setText(orderAddTime);
			}
			// 价格
			mPayTotalTv = (TextView) ViewHolderUtil.get(convertView,
					R.id.order_price_tv);
			if (mPayTotalTv != null) {
				// The pay total is passed with the currency format string from
				// R.string.cart_money.
				Utils.setTextViewText(mPayTotalTv, mContext.getString(R.string.cart_money),
						order.amounts.payTotal);
			}
			// 订单状态
			mStatusTv = (TextView) ViewHolderUtil.get(convertView,
					R.id.order_status_tv);
			if (mStatusTv != null) {
				String displayOrderStatus = OrderStatus
						.getDisplayOrderStatus(order);
				mStatusTv.setText(displayOrderStatus);
			}

			if (order.productList != null && order.productList.size() > 0) {
				ImageView order_product_IV = (ImageView) ViewHolderUtil.get(
						convertView, R.id.order_product_iv);
				// The image is loaded only when the layout's view is a SimpleDraweeView, and only
				// the first product's image is shown.
				if (order_product_IV instanceof SimpleDraweeView) {
					FrescoImageUtil.displayImgFromNetwork((SimpleDraweeView) order_product_IV,
							order.productList.get(0).productInfo.image);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
