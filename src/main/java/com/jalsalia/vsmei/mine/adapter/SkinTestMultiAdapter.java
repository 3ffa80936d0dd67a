/*
 * Turns the single-choice adapter into a multi-choice one by keeping the selected positions in a
 * list. setSelectedItem toggles a position's membership, and bindView shows the mark and selected
 * frame for any position in that list.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.view.View;

import com.synerel.sdk.base.utils.ViewUtils;

import java.util.LinkedList;

public abstract class SkinTestMultiAdapter extends SkinTestBaseAdapter {
    /**
     * Holds selected positions in the order they were chosen, with no duplicates, because a second
     * tap removes the entry.
     */
    LinkedList<Integer> linkedList ;

    public SkinTestMultiAdapter(Context context) {
        super(context);
        linkedList=new LinkedList<>();
    }

    @Override
    protected void bindView(SkinTestViewHolder holder, Object data, int position, View view) {
        holder.icon_IV.setImageResource(mIcons[position]);
        holder.title_TV.setText(mtitles[position]);
        ViewUtils.setViewVisibility(holder.mark_IV,isSelected(position));
        holder.frame_V.setSelected(isSelected(position));
    }

    @Override
    public void setSelectedItem(int position) {
        if (linkedList.contains(position)) {
            // The cast makes this remove the value, not the index. For example, with [5, 2],
            // position 2 leaves [5], whereas remove(int) would fail on index 2.
            linkedList.remove((Integer)position);
            notifyDataSetChanged();
        } else {
            linkedList.add(position);
            notifyDataSetChanged();
        }
    }

    private boolean isSelected(int position) {
        return linkedList.contains(position);
    }

    public int getSelectedSize() {
        return linkedList.size();
    }

    /**
     * Returns the live list, so a caller's edits change the selection that the next rebind shows.
     */
    public LinkedList<Integer> getLinkedList() {
        return linkedList;
    }

    @Override
    protected abstract int[] provideIconIds();

    @Override
    protected abstract String[]  provideTitles();

}
