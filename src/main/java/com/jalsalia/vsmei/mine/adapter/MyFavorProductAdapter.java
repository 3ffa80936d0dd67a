/*
 * Fills in the favourite-products variant of the two-column list. makeItem builds a row with two
 * halves, each tagged with its own holder of child views, and tags the row with the base
 * ViewHolder. initViewContent resets each half's badges and sets the mask and delete button for
 * the current mode. A delete tap removes the whole row entry at its tagged position.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.model.model.MyFavorListModel;

import java.util.ArrayList;

public class MyFavorProductAdapter extends MyFavorBaseAdapter{

    private class ViewHalfHolder{
        public ImageView thumbnail;
        public TextView vipPrice;
        public TextView name;
        public View mask;
        public View tip;
        public TextView only_for_mobile;
        public TextView activeTip;
        public TextView discount;
        public TextView favor_people;
        public TextView remaining_time;
        public View hongbao;
        public View delete;
    }

    public MyFavorProductAdapter(Context context, ArrayList<MyFavorListModel> data){
        super(context,data);
    }

    @Override
    protected <T> void initViewContent(View half_item, View whole_item, ViewGroup listview, final int position, T data) {
            // Relies on makeItem having tagged each half with a ViewHalfHolder.
            ViewHalfHolder halfHolder = (ViewHalfHolder)half_item.getTag();
            halfHolder.mask.setVisibility(View.GONE);
            // remaining_time is hidden here and shown again further down, so it always ends
            // visible.
            halfHolder.remaining_time.setVisibility(View.GONE);
            halfHolder.hongbao.setVisibility(View.GONE);
            halfHolder.activeTip.setVisibility(View.VISIBLE);
            halfHolder.discount.setVisibility(View.VISIBLE);
            halfHolder.remaining_time.setVisibility(View.VISIBLE);
            // The tag is the list row position, not a per-half index, so both halves of a row
            // share it.
            halfHolder.delete.setTag(position);
            // Only edit mode attaches the delete handler. In normal mode the button is hidden, and
            // any handler set earlier stays in place.
            if(mStatus == MyStarActivity.StatusList.EDIT){
                halfHolder.mask.setBackgroundColor(mContext.getResources().getColor(R.color.color_for_mask_rl_edit));
                halfHolder.mask.setVisibility(View.VISIBLE);
                halfHolder.delete.setVisibility(View.VISIBLE);
                halfHolder.delete.setOnClickListener(this);
            }
            else{
                halfHolder.mask.setBackgroundColor(mContext.getResources().getColor(R.color.color_for_mask_rl_default));
                halfHolder.delete.setVisibility(View.GONE);

            }
            halfHolder.tip.setVisibility(View.VISIBLE);

    }

    @Override
    protected View makeItem(int i) {
        // Both halves come from one row layout, so every list row always holds exactly two item
        // slots.
        View itemView = View.inflate(mContext, R.layout.favor_brands_list_item, null );
        View lView = itemView.findViewById(R.id.brands_left_item);
        View rView = itemView.findViewById(R.id.brands_right_item);
        ViewHolder vh = new ViewHolder();
        ViewHalfHolder halfHolder = makeViewHolder(lView);
        lView.setTag(halfHolder);
        vh.left = lView;

        halfHolder = makeViewHolder(rView);
        rView.setTag(halfHolder);
        vh.right = rView;

        // The base getView reads this tag to reach the two halves.
        itemView.setTag(vh);
        return itemView;
    }

    @Override
    public void onClick(View view) {

        // Only the delete id is handled. Clicks on the halves, which the base adapter also routes
        // here, match no case and do nothing.
        switch (view.getId()) {
            case R.id.delete:
                int position = (Integer)view.getTag();
                // Removes the whole row entry, meaning both products shown in it. Deleting from
                // the right half of row 2 removes mData index 2 and, with it, the left product.
                mData.remove(position);
                notifyDataSetInvalidated();
                break;
        }

    }

    /**
     * Looks up each child view by id within one half, so the two halves resolve their own copies
     * of the same ids.
     */
    private ViewHalfHolder makeViewHolder(View view){
        ViewHalfHolder vmd = new ViewHalfHolder();
        vmd.thumbnail = (ImageView)view.findViewById(R.id.favor_item_image);
        vmd.name = (TextView)view.findViewById(R.id.favor_name);
        vmd.discount = (TextView)view.findViewById(R.id.brand_discount);
        vmd.activeTip = (TextView)view.findViewById(R.id.active_tip);
        vmd.tip = view.findViewById(R.id.default_tip);
        vmd.mask = view.findViewById(R.id.brand_mask);
        vmd.favor_people = (TextView)view.findViewById(R.id.favor_people_text);
        vmd.delete = view.findViewById(R.id.delete);
        vmd.remaining_time = (TextView)view.findViewById(R.id.remaining_time);
        vmd.hongbao = view.findViewById(R.id.hongbao);

        return vmd;
    }

}
