/*
 * Shows parameter objects on the wheel by their getNameStr text, while keeping the objects
 * themselves. A settled index is then reported together with the object at that position.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jalsalia.vsmei.wallet.model.responsebean.IFragmentParam;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker of bank-card parameters (banks, provinces, cities, branches), showing each
 * one's name.
 */
public class PickerView1 extends BasePickerView {

	public interface onSelectListener {
		void onSelect(int index, IFragmentParam selectBean);
	}

	private List<? extends IFragmentParam> mDataList;
	private onSelectListener mSelectListener;

	public PickerView1(Context context) {
		super(context, null);
	}

	public PickerView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(List<? extends IFragmentParam> datas) {
		mDataList = datas;
		// One name is added per object, in list order, so each label's index equals its object's
		// index.
		List<String> names = new ArrayList<String>();
		for (IFragmentParam param : datas) {
			names.add(param.getNameStr());
		}
		setLabels(names);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	@Override
	void onSelected(int index) {
		if (mSelectListener != null) {
			// The index comes from the wheel's labels, so it points at the object whose name was
			// shown.
			mSelectListener.onSelect(index, mDataList.get(index));
		}
	}
}
