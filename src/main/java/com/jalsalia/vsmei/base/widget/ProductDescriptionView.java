/*
 * Lays out one inflated key/value row per product description entry, stacked vertically.
 * setProducts removes earlier rows, keeps the given list, then inflates and binds one row per
 * entry by its position.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.sale.model.ProductDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示product详情列表
 */
public class ProductDescriptionView extends LinearLayout {
	List<ProductDetail.GoodDescription> infos;
	Context mContext;
	public ProductDescriptionView(Context context) {
		super(context);
		infos = new ArrayList<ProductDetail.GoodDescription>();
		setOrientation(VERTICAL);
 		mContext = context;
	}
	public ProductDescriptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		infos = new ArrayList<ProductDetail.GoodDescription>();
		setOrientation(VERTICAL);
		mContext = context;
		
	}
	
	public void setProducts(List<ProductDetail.GoodDescription> datas){
		this.removeAllViews();
		// A null list clears the rows and the stored list; an empty list simply leaves no rows.
		if (datas == null) {
			infos = null;
		} else {
 			// The caller's list is kept by reference, and bindViewData reads entries from it by
 			// index.
 			infos = datas;
 			
			for (int i = 0; i < infos.size(); i++) {
				View view = LayoutInflater.from(mContext).inflate(
						R.layout.product_detail_description, null);
				bindViewData(view, i);
				this.addView(view);
			}
			this.postInvalidate();
		}
	}
	
	private void bindViewData(View view,int position) {
		String nameStr = infos.get(position).name;
		String valueStr = infos.get(position).value;
		// A row whose name or value is empty is still added, but keeps the layout's default text.
		if (!TextUtils.isEmpty(nameStr) && !TextUtils.isEmpty(valueStr)) {
			TextView keyTV = (TextView) view.findViewById(R.id.tv_product_info_key);
			keyTV.setText(nameStr);
			TextView valueTV = (TextView) view.findViewById(R.id.tv_product_info_value);
			valueTV.setText(valueStr);
		}
	}
}
