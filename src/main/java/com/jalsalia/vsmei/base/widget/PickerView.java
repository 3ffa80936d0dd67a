/*
 * Hands a list of strings to the wheel as its labels and keeps the same list. That way a settled
 * index maps back to its text for the listener.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * A wheel picker of texts (years, months, days ...).
 */
public class PickerView extends BasePickerView {

	public interface onSelectListener {
		void onSelect(int index, String text);
	}

	private List<String> mDataList;
	private onSelectListener mSelectListener;

	public PickerView(Context context) {
		super(context, null);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(List<String> datas) {
		mDataList = datas;
		setLabels(datas);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	@Override
	void onSelected(int index) {
		if (mSelectListener != null) {
			// The lookup depends on the list keeping the size and order it had when setData was
			// called.
			mSelectListener.onSelect(index, mDataList.get(index));
		}
	}
}
