/*
 * Forms the base for a two-column favourites list, where each list row shows two items side by
 * side in a left and a right half. getView creates a row with makeItem when none is recycled and
 * reapplies the top padding. It then sends clicks on both halves to the adapter's own onClick and
 * binds each half with initViewContent from the row model's dataArray[0] and [1]. Subclasses
 * supply the row layout and the per-half binding, and mStatus carries the NORMAL or EDIT mode they
 * read.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.model.model.MyFavorListModel;

import java.util.ArrayList;

public abstract class MyFavorBaseAdapter extends BaseAdapter implements View.OnClickListener{

    protected class ViewHolder{
        public View left;
        public View right;
    }
    protected ArrayList<MyFavorListModel>  mData;
    protected Context mContext;
    protected MyStarActivity.StatusList mStatus = MyStarActivity.StatusList.NORMAL;

    public class DeleteInfo{
        public String product_id;
        public int status;
        public String sn;
        public String brand_id;
        public String size_id;
    }

    public MyFavorBaseAdapter(Context conttext, ArrayList<MyFavorListModel> data){
        this.mContext = conttext;
        setData(data);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not reflected. A null argument makes addAll throw NullPointerException.
     */
    public void setData(ArrayList<MyFavorListModel> data){
        if( mData == null ) {
            mData = new ArrayList<MyFavorListModel>();
        }

        mData.clear();
        mData.addAll(data);

        notifyDataSetChanged();
    }

    public void setStatus(MyStarActivity.StatusList status) {
        mStatus = status;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // mData is never null here, because the constructor always calls setData.
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if(view == null) {
            // makeItem must tag the row with a ViewHolder whose left and right are set; the tag is
            // read and dereferenced straight after.
            view = makeItem(i);
        }

        UIUtils.getInstance().setTopPadding(i, view);
        ViewHolder holder = (ViewHolder)view.getTag();
        holder.left.setOnClickListener(this);
        holder.right.setOnClickListener(this);
        // Each row model's dataArray needs at least two entries, one per half.
        initViewContent(holder.left, view, viewGroup, i, mData.get(i).dataArray[0]);
        initViewContent(holder.right, view, viewGroup, i, mData.get(i).dataArray[1]);
        return view;
    }

    protected abstract View makeItem(int i);

    protected abstract <T> void initViewContent(View half, View whole_item, ViewGroup listView, int position, T data);
}
