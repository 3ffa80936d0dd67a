/*
 * Adapter listing the products (SizeInfo) of an order. Each row shows name, brand, size, price,
 * quantity and image, opens product detail on click, and can show a returned-goods tag. The caller
 * supplies the data through setList.
 */
package com.synerel.sdk.cart.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.cart.model.entity.cart.SizeInfo;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.customui.widget.FrescoImageUtil;

import java.util.List;

public class OrderProductAdapter extends BaseAdapter{
	public List<SizeInfo> list;
	public Context mContext;
	public LayoutInflater inflater;
	
	public OrderProductAdapter(Context context){
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}
	
	
	/**
	 * This only replaces the reference, so the caller must call notifyDataSetChanged afterwards to
	 * redraw.
	 */
	public void setList(List<SizeInfo> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(final int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {


		// A new row is inflated on every call, and the recycled view passed in is not reused.
		View convertView = inflater.inflate(R.layout.order_product_item, null);

		SimpleDraweeView orderProduct_IV = (SimpleDraweeView) convertView.findViewById(R.id.order_product_iv);
		TextView orderProductName_TV = (TextView) convertView
				.findViewById(R.id.order_product_name_tv);
		TextView orderProductBrand_TV = (TextView) convertView
				.findViewById(R.id.order_product_brand_tv);
		TextView orderProductSize_TV = (TextView) convertView
				.findViewById(R.id.order_product_size_tv);
		TextView orderProductPrice_TV = (TextView) convertView
				.findViewById(R.id.order_product_price_tv);
		TextView orderProductNum_TV = (TextView) convertView
				.findViewById(R.id.order_product_num_tv);
		TextView return_tag_tv = (TextView) convertView
				.findViewById(R.id.return_tag_tv);

		// Rows whose index is outside the list, or whose productInfo is null, keep the unfilled
		// inflated layout.
		if(list !=null&& list.size()>i){
			final SizeInfo sizeInfo = list.get(i);
			if (sizeInfo.productInfo != null) {

				orderProductName_TV.setText(sizeInfo.productInfo.name);
				orderProductBrand_TV.setText("["
						+ sizeInfo.productInfo.brandName + "]");
				orderProductSize_TV.setText(sizeInfo.productInfo.sizeName);
				// The price goes in by replacing "%s" in the cart_money string. With a price of
				// "99", the template becomes that string with 99 in place of %s.
				orderProductPrice_TV.setText(mContext.getString(R.string.cart_money).replace(
						"%s", sizeInfo.productInfo.jalsaliaPrice));
				orderProductNum_TV.setText(sizeInfo.num);
				FrescoImageUtil.displayImgFromNetwork(orderProduct_IV, sizeInfo.productInfo.image);
				// 点击进入商品详情
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// The click uses sizeInfo.productId, which is captured as final per row so
						// each row opens its own product.
						CartSupport.showProductDetail(mContext, sizeInfo.productId);
					}
				});
				// When hidden, the tag is also cleared, so no returned-state text is left on it.
				if(sizeInfo.showReturnState()){
					return_tag_tv.setVisibility(View.VISIBLE);
					return_tag_tv.setText(sizeInfo.returnedGood);
				} else {
					return_tag_tv.setVisibility(View.GONE);
					return_tag_tv.setText(null);
				}
			}
		}
		return convertView;
	}

	private void initView(View convertView) {
		
	}
	
	

}
