/*
 * Lists question types, one row per item showing its name. setData swaps in the caller's list and
 * asks the list view to redraw, and getView then reads the name of the item at each position into
 * the row's type_name text.
 */
package com.jalsalia.vsmei.circle.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.circle.model.bean.CircleTypItem;

import java.util.ArrayList;

/**
 * The question types to publish under (PublishTypelistActivity), one name a row.
 */
public class CircleTypeListAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * Starts as an empty list, so getCount returns 0 until setData is called.
     */
    private ArrayList<CircleTypItem> mDataList = new ArrayList<CircleTypItem>();

    public CircleTypeListAdapter(Activity context) {
        this.mContext = context;
    }

    public void setData(ArrayList<CircleTypItem> dataList) {
        // The caller's list is kept by reference, not copied.
        this.mDataList = dataList;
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
        // The position doubles as the id, so ids change meaning after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a fresh row is inflated; a recycled one is reused as is. The false argument
            // takes the parent's layout params without adding the row to the parent.
            convertView = mContext.getLayoutInflater().inflate(R.layout.circle_type_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.type_name)).setText(mDataList.get(position).name);
        return convertView;
    }
}
