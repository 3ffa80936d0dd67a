/*
 * setData hands the supplier list to CartGoodsListAdapterDataTransfer, which flattens it into
 * CartDataItem rows. getView then picks a builder by each row's type, and each builder casts data
 * to the matching SupplierInfo or SizeInfo. Row views are recycled per type. The builders are
 * protected for subclasses. findSupplierSectionViews stores views in the shared supplierRootView
 * and supplier_tv fields, and initSupplierSection reads them, so the two must run in that order
 * for the same row.
 */
package com.synerel.sdk.cart.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.adapter.ViewHolderUtil;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.cart.model.entity.cart.SizeInfo;
import com.synerel.sdk.cart.model.entity.cart.SupplierInfo;
import com.synerel.sdk.customui.widget.FrescoImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车商品列表：供应商区块头、商品行和供应商小计行，条目由 DataTransfer 生成
 */
public class CartGoodsListAdapter extends BaseAdapter {

	/**
	 * Type values double as view-type indices; 2 is unused but still counted by getViewTypeCount.
	 */
	public static final int TYPE_SUPPLIER = 0;
	public static final int TYPE_GOODS = 1;
	public static final int TYPE_SUPPLIER_ACTIVE = 3;

	/**
	 * One flattened row: data is a SupplierInfo for supplier and subtotal rows, and a SizeInfo for
	 * goods rows.
	 */
	public static class CartDataItem {
		public int type;
		public Object data;
	}

	protected Context mContext;

	protected List<CartDataItem> mItems = new ArrayList<CartDataItem>();

	protected CartGoodsListAdapterDataTransfer mCartGoodsListAdapterDataTransfer = new CartGoodsListAdapterDataTransfer();

	/**
	 * Set for the row being bound and read right after by initSupplierSection, so they point at
	 * the section view bound last.
	 */
	protected View supplierRootView;

	protected TextView supplier_tv;

	public CartGoodsListAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<SupplierInfo> supplierList) {
		// Takes the list built by the transfer as its own instead of copying into the old one.
		mItems = mCartGoodsListAdapterDataTransfer.transfer(supplierList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public CartDataItem getItem(int position) {
		return mItems.get(position);
	}

	public Object getItemData(int position) {
		return mItems.get(position).data;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView keeps one recycler slot per type value, so this must exceed the largest type: 3
		// + 1 = 4.
		return TYPE_SUPPLIER_ACTIVE + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return mItems.get(position).type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position)) {
		case TYPE_SUPPLIER:
			return getSupplierSectionView(position, convertView, parent);
		case TYPE_SUPPLIER_ACTIVE:
			return getSupplierActiveView(position, convertView, parent);
		// TYPE_GOODS and any unknown type both come here.
		default:
			return getGoodsView(position, convertView, parent);
		}
	}

	protected View getSupplierSectionView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_adapter_cart_main_supplier_section, parent, false);
		}
		findSupplierSectionViews(position, convertView);
		initSupplierSection(position, convertView);
		return convertView;
	}

	protected void findSupplierSectionViews(int position, View convertView) {
		supplierRootView = convertView;
		supplier_tv = (TextView) ViewHolderUtil.get(convertView, R.id.cart_supplier_section_name_tv);
	}

	protected void initSupplierSection(int position, View convertView) {
		// This cast holds because only TYPE_SUPPLIER rows reach this method, and the transfer puts
		// a SupplierInfo in them.
		SupplierInfo supplierInfo = (SupplierInfo) getItemData(position);
		supplier_tv.setText(supplierInfo.getSupplierName());
	}

	protected View getGoodsView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_product_item, parent, false);
		}
		SizeInfo sizeInfo = (SizeInfo) getItemData(position);
		TextView num_tv = (TextView) ViewHolderUtil.get(convertView, R.id.order_product_num_tv);
		num_tv.setText(sizeInfo.num);
		// The return tag is hidden on every cart goods row, including reused ones.
		ViewHolderUtil.get(convertView, R.id.return_tag_tv).setVisibility(View.GONE);
		// Name, brand, size, price and image are set only when productInfo is present.
		if (sizeInfo.productInfo != null) {
			((TextView) ViewHolderUtil.get(convertView, R.id.order_product_name_tv)).setText(sizeInfo.productInfo.name);
			((TextView) ViewHolderUtil.get(convertView, R.id.order_product_brand_tv)).setText("[" + sizeInfo.productInfo.brandName + "]");
			((TextView) ViewHolderUtil.get(convertView, R.id.order_product_size_tv)).setText(sizeInfo.productInfo.sizeName);
			((TextView) ViewHolderUtil.get(convertView, R.id.order_product_price_tv)).setText(mContext.getString(R.string.cart_money, sizeInfo.productInfo.jalsaliaPrice));
			FrescoImageUtil.displayImgFromNetwork((SimpleDraweeView) ViewHolderUtil.get(convertView, R.id.order_product_iv), sizeInfo.productInfo.litterImage);
		}
		return convertView;
	}

	protected View getSupplierActiveView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_adapter_cart_main_listitem_xiaoji_info, parent, false);
		}
		SupplierInfo supplierInfo = (SupplierInfo) getItemData(position);
		TextView total_tv = (TextView) ViewHolderUtil.get(convertView, R.id.cart_active_products_total_price);
		// With no Info or Amounts, the subtotal is cleared so a recycled row does not show an old
		// value.
		if (supplierInfo.getInfo() != null && supplierInfo.getInfo().amounts != null) {
			total_tv.setText(mContext.getString(R.string.cart_money, supplierInfo.getInfo().amounts.payTotal));
		} else {
			total_tv.setText(null);
		}
		return convertView;
	}
}
