/*
 * Shows a product's sizes in a grid and tracks one chosen size by sizeId. The sizes come from the
 * first entry of the cache bean's data, and only sizes of type 0 are enabled. Tapping a size
 * stores its id, redraws the grid so that only the matching buyable cell shows as selected, and
 * tells the listener. When the single listed size is buyable, the constructor preselects it and
 * getView reports it to the listener on every bind. setOnSelectSizeListener must be called before
 * the grid is shown, because the listener is called without a null check.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.sale.model.SizeModel;
import com.jalsalia.vsmei.sale.model.bean.ProductStockCachebean;

import java.util.List;

public class StockAdapter extends BaseAdapter {

    /**
     * Starts at 0, so no cell is selected unless a size's id is 0 or one is preselected.
     */
    private long currentSelectSizeId;
	private OnSelectSizeListener mSizeSelectListener;

	private Context mContext;
	private List<SizeModel> stockLists;
	private LayoutInflater layoutInflater;

	public void setOnSelectSizeListener(OnSelectSizeListener action) {
		mSizeSelectListener = action;
	}

	public StockAdapter(Context context, ProductStockCachebean cachebean) {
		this.mContext = context;
		// With null or empty data, stockLists and layoutInflater stay null, and getView then
		// returns convertView unchanged.
		if ( null != cachebean.data && cachebean.data.size() > 0 ) {
			this.stockLists = cachebean.data.get(0).sizes;
			this.layoutInflater = LayoutInflater.from(context);
			if ( isOnlyOneCanBuy() ) {
				currentSelectSizeId = stockLists.get(0).sizeId;
			}
		}

	}
	
	/**
	 * True only for exactly one size whose type is 0. Two sizes, or one size of another type, give
	 * false.
	 */
	private boolean isOnlyOneCanBuy() {
		
		if (stockLists.size() == 1 && stockLists.get(0).type == 0) {
			return true;
		}
		return false;
	}

	@Override
	public int getCount() {
		return stockLists.size();
	}

	@Override
	public Object getItem(int position) {
		return stockLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final SizeModel model = stockLists.get(position);

		View view = convertView;
		if (this.layoutInflater != null) {

			ViewHolder viewHolder = null;
			if (convertView == null) {
				view = layoutInflater.inflate(R.layout.stock_size_gridview_item, null);
				viewHolder = new ViewHolder(view);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			// Every cell is reset to enabled and unselected first, because recycled cells keep
			// their last state.
			viewHolder.mSizeTxt.setTag(model);
			viewHolder.mSizeTxt.setText(model.name);
			viewHolder.mSizeTxt.setEnabled(true);
			viewHolder.mSelectImg.setVisibility(View.GONE);
			viewHolder.mSizeTxt.setSelected(false);
			if ( model.type == 0 ) {      //只有type=0的可以购买

				if(currentSelectSizeId == model.sizeId){
					viewHolder.mSizeTxt.setSelected(true);
					viewHolder.mSelectImg.setVisibility(View.VISIBLE);
				}
				else{
					viewHolder.mSelectImg.setVisibility(View.GONE);
					viewHolder.mSizeTxt.setSelected(false);
				}
			}
			else{
				viewHolder.mSizeTxt.setEnabled(false);
				viewHolder.mSelectImg.setVisibility(View.GONE);
			}

			viewHolder.mSizeTxt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
                    currentSelectSizeId = model.sizeId;
					notifyDataSetChanged();
					mSizeSelectListener.selectSizeClick(model);
				}
			});

			// This runs on each bind of the single cell, so the listener may receive the same size
			// several times.
			if (isOnlyOneCanBuy()) {
				mSizeSelectListener.selectSizeClick(model);
			}

		}
		return view;
	}

	public interface OnSelectSizeListener {
		void selectSizeClick(SizeModel model);
	}

	static class ViewHolder {
		@InjectView(R.id.size_contianer) FrameLayout mSizeContainer;
		@InjectView(R.id.ItemText) TextView mSizeTxt;
		@InjectView(R.id.select_img) ImageView mSelectImg;
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
