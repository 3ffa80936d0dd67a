/*
 * Adds click reporting and an optional hidden label row on top of the rows drawn by
 * HotEventListAdapter. The listener passed to setItemClickListener is handed to the parent and
 * also kept here for the click handlers. Each getView call binds new listeners for that call's
 * position, so a recycled row reports its current position. A setIsTabNeeded call affects only
 * rows drawn after it.
 */
package com.jalsalia.vsmei.circle.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles and videos of a label (HotDetail1Fragment): the hot-event rows, whose image
 * reports onImgClick and whose other parts report onDescClick. The label row shows only when
 * tabs are needed.
 */
public class HotDetail1ListAdapter extends HotEventListAdapter {

    private ItemClickListener mListener;
    /**
     * Defaults to true, in which case getView leaves the label row as the parent drew it.
     */
    private boolean isTabNeeded = true;

    public HotDetail1ListAdapter(Activity context, int type) {
        super(context, type);
    }

    public void setIsTabNeeded(boolean isTabNeeded) {
        this.isTabNeeded = isTabNeeded;
    }

    @Override
    public void setItemClickListener(ItemClickListener listener) {
        super.setItemClickListener(listener);
        // Kept locally for the click handlers in getView; the parent still receives it through
        // super.
        this.mListener = listener;
    }

    /**
     * null empties the list.
     */
    @Override
    public void setData(List<NewCmsListBaseResponseModelData> dataList) {
        super.setData(dataList != null ? dataList : new ArrayList<NewCmsListBaseResponseModelData>());
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The parent fills the row first; this method then only hides the label and sets
        // listeners.
        View row = super.getView(position, view, parent);
        if (!isTabNeeded) {
            row.findViewById(R.id.linlaytag).setVisibility(View.GONE);
        }
        // A listener that is null at click time makes the tap do nothing.
        row.findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onImgClick(position);
                }
            }
        });
        // The whole row reports onDescClick, but taps on the image are taken by the image's own
        // listener and report onImgClick instead.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDescClick(position);
                }
            }
        });
        return row;
    }
}
