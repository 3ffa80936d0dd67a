/*
 * Backs a selectable list of skin-test items whose icons and titles come from two arrays that each
 * subclass supplies. The constructor reads both arrays once and appends one placeholder entry per
 * icon, so the row count always equals the icon count. Each row is bound by position from those
 * arrays. A single selected position is tracked and toggled, and every change is followed by a
 * full rebind so the mark and frame reflect it.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.view.View;

import com.synerel.sdk.base.adapter.AbsResLayoutAdapter;
import com.synerel.sdk.base.utils.ViewUtils;
import com.jalsalia.vsmei.R;

public abstract class SkinTestBaseAdapter extends AbsResLayoutAdapter<Object, SkinTestViewHolder> {

    /**
     * -1 means no row is selected, so no row shows the mark or the selected frame.
     */
    private int mSelectedPos = -1;
    protected final int[] mIcons;
    protected final String[] mtitles;


    public SkinTestBaseAdapter(Context context) {
        super(context);
        mIcons=provideIconIds();
        mtitles=provideTitles();

        // one placeholder entry per icon so the list has the right item count
        for (int i = 0; i < (mIcons==null ? 0 : mIcons.length);i++){
            appendData(this);
        }
    }

    @Override
    final protected int provideLayoutResId() {
        return R.layout.skintest_item;
    }

    @Override
    protected SkinTestViewHolder newHolder(int position, View contentView) {
        return new SkinTestViewHolder(contentView);
    }

    @Override
    protected void bindView(SkinTestViewHolder holder, Object data, int position, View view) {
        // The data argument is only a placeholder, so row content comes purely from the arrays by
        // position. The titles array therefore needs at least as many entries as the icons array.
        holder.icon_IV.setImageResource(mIcons[position]);
        holder.title_TV.setText(mtitles[position]);
        ViewUtils.setViewVisibility(holder.mark_IV, mSelectedPos == position);
        holder.frame_V.setSelected(mSelectedPos==position);
    }

    public void clearSelectedItem() {
        mSelectedPos = -1;
        // A full rebind is needed here, because only bindView applies the selection to the visible
        // rows.
        notifyDataSetChanged();
    }

    public void setSelectedItem(int position) {
        // Tapping the selected row again clears the selection. For example, with 2 selected,
        // setSelectedItem(2) gives -1, while setSelectedItem(3) gives 3.
        if (mSelectedPos == position) {
            mSelectedPos = -1;
        } else {
            mSelectedPos = position;
        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPos;
    }

    protected abstract int[] provideIconIds();

    protected abstract String[]  provideTitles();

}
