/*
 * Fills a list of top-selling products from TopSellBrand records and sends taps either to product
 * detail or to add-to-cart. getView inflates or reuses a row and keeps a TPViewHolder in the row's
 * tag. It then wires click handlers for the current item and styles the buy button by sale state.
 * Last, it calls initTopSellData to set the rank badge, texts and image. The item list is the
 * shared state: setTopSelledItems replaces it and triggers a redraw, and getCount and getView both
 * read it by position.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.widget.MTextView;
import com.jalsalia.vsmei.base.widget.dialog.SimpleProgressDialog;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.manager.AddToCartManager;
import com.jalsalia.vsmei.sale.model.response.TopSellBrand;

import java.util.ArrayList;
import java.util.List;

public class TopSellAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Activity mContext;
	/**
	 * Starts empty, so getCount returns 0 before any data is set.
	 */
	List<TopSellBrand> topSelledItems=new ArrayList<TopSellBrand>();
	
	public TopSellAdapter( Activity context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}
		public List<TopSellBrand> getTopSelledItems() {
			return topSelledItems;
		}

		/**
		 * Keeps the caller's list itself rather than a copy. Later changes to that list show only
		 * after another notifyDataSetChanged, and a null list makes getCount throw.
		 */
		public void setTopSelledItems(List<TopSellBrand> topSelledItems) {
			this.topSelledItems = topSelledItems;
			notifyDataSetChanged();
		}
	@Override
	public int getCount() {
		return topSelledItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TPViewHolder viewHolder; 
		// A new row is inflated and bound once. Recycled rows take their holder from the tag, so
		// the tag must always hold a TPViewHolder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.vp_adapter_cell_handpicked, null);
			viewHolder = new TPViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TPViewHolder) convertView.getTag();
		}
		final TopSellBrand brand=topSelledItems.get(position);
		// Listeners are set again on each call because a recycled row must point at its current
		// item. The rank passed on is one-based, so position 0 sends "1".
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ProductDetailController.goToProductDetail(mContext, brand.product_id, String.valueOf(position+1), 5);
			}
		});
		// DeviceUtil.dip2px turns 12 and 4 dp into pixels for the button's horizontal and vertical
		// padding.
		int buyWidth = DeviceUtil.dip2px(12);
		int buyHeight = DeviceUtil.dip2px(4);
		// Padding is set after the background in both branches, because setting a background
		// drawable can replace a view's padding. A sale_out other than "1" or "0" leaves the
		// button as it was last styled.
		if ("1".equals(brand.sale_out)) { // 售空
			viewHolder.buyTV.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.common_button_disable));
			viewHolder.buyTV.setTextColor(mContext.getResources().getColor(R.color.app_text_gray));
			viewHolder.buyTV.setText(mContext.getResources().getString(R.string.sale_out));
			viewHolder.buyTV.setPadding(buyWidth, buyHeight, buyWidth, buyHeight);
		} else if ("0".equals(brand.sale_out)){
			viewHolder.buyTV.setBackgroundColor(mContext.getResources().getColor(R.color.app_text_purple));
			viewHolder.buyTV.setTextColor(mContext.getResources().getColor(R.color.app_text_white));
			viewHolder.buyTV.setText(mContext.getResources().getString(R.string.buy_now));
			viewHolder.buyTV.setPadding(buyWidth, buyHeight, buyWidth, buyHeight);
		}
		viewHolder.sellCountTV.setVisibility(View.VISIBLE);
		// Shows a progress dialog, then logs an add_cart event tagged with brand_id, product_id
		// and 2 joined by underscores (e.g. "7_901_2"). Finally it asks AddToCartManager to add
		// the product.
		viewHolder.buyTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SimpleProgressDialog.show(mContext);
				CpEvent.trig(CpConfig.event_prefix+"add_cart", brand.brand_id+"_"+brand.product_id+"_2");
				AddToCartManager.addToCart(mContext, brand.product_id,"2",0);
			}
		});
		
		initTopSellData(viewHolder, position);
		return convertView;
	}
	private void initTopSellData(final TPViewHolder viewHolder,final int position) {
		TopSellBrand brand=topSelledItems.get(position);
		// Only the first three positions show a badge. Every other row hides it with GONE, which
		// also clears a badge left over on a recycled row.
		switch (position) {
		case 0:
			viewHolder.rankIV.setVisibility(View.VISIBLE);
			viewHolder.rankIV.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.topsell_rank_1));
			break;
		case 1:
			viewHolder.rankIV.setVisibility(View.VISIBLE);
			viewHolder.rankIV.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.topsell_rank_2));

			break;
		case 2:
			viewHolder.rankIV.setVisibility(View.VISIBLE);
			viewHolder.rankIV.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.topsell_rank_3));
			break;
		default:
			viewHolder.rankIV.setVisibility(View.GONE);
			break;
		}
		viewHolder.descripeTV.setMText(brand.product_name);
		viewHolder.priceVipTV.setText(brand.jalsalia_price);
		// The market price gets a yuan sign in front and is drawn struck through; the
		// strike-through is set up once in the holder's constructor.
		viewHolder.priceMarketTV.setText("￥" + brand.market_price);
		// sale_count is formatted into the purchase_people_count string resource.
		viewHolder.sellCountTV.setText(String.format(mContext.getString(R.string.purchase_people_count),brand.sale_count));
		FrescoImageUtil.displayImgFromNetwork(viewHolder.productIV,brand.small_image);
	}
	
	public static class TPViewHolder {
		@InjectView(R.id.iv_vp_adapter_handpicked)
		SimpleDraweeView productIV;
		@InjectView(R.id.tv_vp_adapter_handpicked_rank)
		TextView rankTV;
		@InjectView(R.id.iv_vp_adapter_handpicked_rank)
		ImageView rankIV;
		@InjectView(R.id.tv_vp_adapter_handpicked_product_des)
		MTextView descripeTV;
		@InjectView(R.id.ll_vp_adapter_handpicked_product_vip_price)
		View vipPriceLL;
		@InjectView(R.id.tv_vp_adapter_handpicked_product_vip_price)
		TextView priceVipTV;
		@InjectView(R.id.tv_vp_adapter_handpicked_product_market_price)
		TextView priceMarketTV;
		@InjectView(R.id.tv_vp_adapter_handpicked_product_sell_count)
		TextView sellCountTV;
		@InjectView(R.id.tv_vp_adapter_handpicked_on_sell)
		TextView onsellTV;
		@InjectView(R.id.iv_vp_adapter_handpicked_sell_out)
		ImageView selloutIV;
		
		@InjectView(R.id.tv_vp_adapter_handpicked_product_buy)
		TextView buyTV;
		
		/**
		 * ButterKnife.inject must run first so that priceMarketTV is bound before its paint flags
		 * are set.
		 */
		public TPViewHolder(View view) {
			ButterKnife.inject(this, view);
			priceMarketTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 加横线
		}
	}
	
}
