/*
 * Lists followed news items, showing title, time, a view count and a play icon for video items,
 * with views reused through a ViewHolder. setData swaps in a shallow copy and notifies the list.
 * Row separators depend on position: the last row shows a bottom line, and every other row shows a
 * divider.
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
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;

import java.util.ArrayList;

public class FollowNewsAdapter extends BaseAdapter {
private Context mContext;
    /**
     * Starts empty, so the list shows nothing before setData.
     */
    private ArrayList<CircleListItemModel> mDataList=new ArrayList<CircleListItemModel>();
    public FollowNewsAdapter(Context context){
        mContext=context;
    }
    public void setData(ArrayList<CircleListItemModel> list){
        // Shallow copy: the caller's later list changes are not seen, but the items are shared.
        mDataList= (ArrayList<CircleListItemModel>) list.clone();
        notifyDataSetChanged();
    }
    public ArrayList<CircleListItemModel> getData(){
        return mDataList;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;

        if(view!=null){
            viewHolder= (ViewHolder) view.getTag();
        }else{
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.layout_item_follow_ask,null);
            viewHolder.tvTitle= (TextView) view.findViewById(R.id.title);
            viewHolder.imgPlay= (ImageView) view.findViewById(R.id.play);
            viewHolder.tvTime= (TextView) view.findViewById(R.id.time);
            viewHolder.tvFocus= (TextView) view.findViewById(R.id.focus);
            viewHolder.lineDevide=view.findViewById(R.id.line_divide);
            viewHolder.bottomLine=view.findViewById(R.id.bottom_line);
            view.setTag(viewHolder);

        }
        viewHolder.tvTitle.setText(mDataList.get(i).title);
        // Shown as the raw string; unlike FollowAskAdapter, no time formatting is applied.
        viewHolder.tvTime.setText(mDataList.get(i).time);
        viewHolder.tvFocus.setText(mDataList.get(i).weiguan);
        // Both branches set visibility, so a recycled row never keeps a play icon from a video
        // item.
        if(mDataList.get(i).isVideo) viewHolder.imgPlay.setVisibility(View.VISIBLE);
        else viewHolder.imgPlay.setVisibility(View.INVISIBLE);

        // A single row counts as the last row. With three rows, rows 0 and 1 show the divider and
        // row 2 shows the bottom line; the i==0 branch gives the same result as the plain else.
        if(mDataList.size()==1){
            viewHolder.lineDevide.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }else{
            if(i==mDataList.size()-1){
                viewHolder.lineDevide.setVisibility(View.GONE);
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }else if(i==0){
                viewHolder.lineDevide.setVisibility(View.VISIBLE);
                viewHolder.bottomLine.setVisibility(View.GONE);
            }
            else{
                viewHolder.lineDevide.setVisibility(View.VISIBLE);
                viewHolder.bottomLine.setVisibility(View.GONE);
            }
        }

        return view;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public int getCount() {
        return mDataList.size();
    }
    @Override
    public Object getItem(int i) {
        // Always null; use getData with the index to reach the row model.
        return null;
    }
    private static class ViewHolder{
        public TextView tvTitle;
        public ImageView imgPlay;
        public TextView tvTime;
        public TextView tvFocus;
        public View bottomLine;
        public View lineDevide;
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }
}
