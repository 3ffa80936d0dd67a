package com.synerel.sdk.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows all come from one layout: a subclass names the layout, makes a view
 * holder for a new row and binds an item to it.
 */
public abstract class AbsResLayoutAdapter<D, VH> extends BaseAdapter {

	protected Context mContext;
	private final List<D> mData = new ArrayList<D>();

	public AbsResLayoutAdapter(Context context) {
		mContext = context;
	}

	protected abstract int provideLayoutResId();

	protected abstract VH newHolder(int position, View contentView);

	protected abstract void bindView(VH holder, D data, int position, View view);

	/** Replaces the items; null empties the list. */
	public void setData(List<D> data) {
		mData.clear();
		if (data != null) {
			mData.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void appendData(D data) {
		mData.add(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public D getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VH holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(provideLayoutResId(), parent, false);
			holder = newHolder(position, convertView);
			convertView.setTag(holder);
		} else {
			holder = (VH) convertView.getTag();
		}
		bindView(holder, getItem(position), position, convertView);
		return convertView;
	}
}
