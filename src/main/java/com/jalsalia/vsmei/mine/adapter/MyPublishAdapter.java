/*
 * Lists circle posts, each row showing a title, a formatted time, a play icon for videos and a
 * marker for status 3. setData keeps a shallow copy of the given list, and getView reads each
 * row's data from that copy by position, recycling views through a ViewHolder kept in the view
 * tag.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;

import java.util.ArrayList;

public class MyPublishAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CircleListItemModel> mDataList = new ArrayList<CircleListItemModel>();
	
	public MyPublishAdapter(Context context) {
		mContext = context;
	}

	public void setData(ArrayList<CircleListItemModel> data){
		// ArrayList.clone is shallow, so later adds or removes on the caller's list do not reach
		// the adapter, but the CircleListItemModel objects are shared. A null argument throws
		// NullPointerException.
		mDataList = (ArrayList<CircleListItemModel>) data.clone();
    	notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own list, so changes made through it show only after
	 * notifyDataSetChanged.
	 */
	public ArrayList<CircleListItemModel> getData() {
	    return mDataList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView != null){
			// Top padding is reapplied for the new position only on recycled rows, and freshly
			// inflated rows skip this call.
			UIUtils.getInstance().setTopPadding(position,convertView);
			holder = (ViewHolder) convertView.getTag();
		}else{
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.layout_item_follow_ask, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			holder.imgPlay = (ImageView) convertView.findViewById(R.id.play);
			holder.tvTime = (TextView) convertView.findViewById(R.id.time);
			holder.tvFocus = (TextView) convertView.findViewById(R.id.focus);
			holder.imgFabu = (ImageView) convertView.findViewById(R.id.icon_fabuzhong);
			convertView.setTag(holder);
		}
		holder.tvTitle.setText(mDataList.get(position).title);
		
		// time must be a numeric string, because Long.parseLong throws NumberFormatException on
		// anything else, null included.
		String time = DateUtil.parseMills2TimeString(Long.parseLong(mDataList.get(position).time));
		holder.tvTime.setText(time);
		holder.tvFocus.setText(mDataList.get(position).weiguan);
		// The focus text is set and then the view is hidden on every row.
		holder.tvFocus.setVisibility(View.GONE);
		
		if(mDataList.get(position).isVideo){
			holder.imgPlay.setVisibility(View.VISIBLE);
			holder.imgPlay.setImageResource(R.drawable.icon_play_fabu);
		}else{
			holder.imgPlay.setVisibility(View.GONE);
		}
		// Only status 3 shows the imgFabu marker, and every other status hides it.
		if(mDataList.get(position).status == 3){
			holder.imgFabu.setVisibility(View.VISIBLE);
		}else{
			holder.imgFabu.setVisibility(View.GONE);
		}
		return convertView;
	}

	
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}


	/**
	 * Both view-type overrides defer to BaseAdapter, which reports a single view type, so every
	 * convertView comes from the same layout.
	 */
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	private static class ViewHolder{
		public  TextView tvTitle;
		public  ImageView imgPlay;
		public  TextView tvTime;
		public  TextView tvFocus;
		public ImageView imgFabu;
	}
}
