/*
 * Lists followed posts by title and formatted time. In EDIT status it shows a mask over each row
 * and wires the delete button to a DelItemListener with the row index. setData swaps in a copy of
 * the list, and setStatus invalidates the list so every row is rebound. Row views are reused
 * through a ViewHolder kept in the view tag.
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
import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;

import java.util.ArrayList;

public class FollowAskAdapter extends BaseAdapter {
private Context mContext;
    /**
     * Starts empty, so getCount is 0 before setData.
     */
    private ArrayList<CircleListItemModel> mDataList=new ArrayList<CircleListItemModel>();
private DelItemListener delItemListener;
    public FollowAskAdapter(Context context){
        mContext=context;
    }
    public void setData(ArrayList<CircleListItemModel> list){
        // Shallow copy: the caller's later list edits are not seen, but the item objects are
        // shared.
        mDataList= (ArrayList<CircleListItemModel>) list.clone();
        notifyDataSetChanged();
    }
    /**
     * Starts in NORMAL, so no delete wiring happens until setStatus(EDIT).
     */
    protected MyStarActivity.StatusList mStatus= MyStarActivity.StatusList.NORMAL;
    public void setStatus(MyStarActivity.StatusList M){
        mStatus=M;
        notifyDataSetInvalidated();
    }
    public void setDelItemLis(DelItemListener delItemListener){
        this.delItemListener=delItemListener;
    }
    /**
     * Returns the adapter's own list, so edits made through it show up after the next notify.
     */
    public ArrayList<CircleListItemModel> getData(){
        return mDataList;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;

        if(view!=null){
            // Padding depends on position and is applied on reuse too, because a recycled view may
            // have served another position.
            UIUtils.getInstance().setTopPadding(i,view);
            viewHolder= (ViewHolder) view.getTag();
        }else{
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.layout_item_follow_ask_star4,null);
            UIUtils.getInstance().setTopPadding(i,view);
            viewHolder.tvTitle= (TextView) view.findViewById(R.id.title);
            viewHolder.mask=view.findViewById(R.id.mask);
            viewHolder.deleteBtn=(ImageView)view.findViewById(R.id.delete);
            viewHolder.tvTime= (TextView) view.findViewById(R.id.time);
            view.setTag(viewHolder);
        }
        viewHolder.tvTitle.setText(mDataList.get(i).title);
        // time must be a numeric string of milliseconds; a non-numeric value throws
        // NumberFormatException.
        viewHolder.tvTime.setText(com.jalsalia.vsmei.base.utils.DateUtil.parseMills2TimeString(Long.parseLong(mDataList.get(i).time)));

        if(mStatus== MyStarActivity.StatusList.EDIT){
            viewHolder.mask.setVisibility(View.VISIBLE);
            viewHolder.mask.setBackgroundColor(mContext.getResources().getColor(R.color.color_for_mask_rl_default));
            // Rebound on every call, so a recycled row deletes its current index, not the one it
            // had before. setDelItemLis must have been called before any tap.
            viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delItemListener.delListItem(i);
                }
            });
        }
        else{
            viewHolder.mask.setVisibility(View.INVISIBLE);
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
        // Always null; callers that need the row model read it from getData by index.
        return null;
    }
    private static class ViewHolder{
        public TextView tvTitle;
        public TextView tvTime;
        public View mask;
        public ImageView deleteBtn;
        public View flowlayout;
    }
    public interface DelItemListener{
        void delListItem(int p);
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
