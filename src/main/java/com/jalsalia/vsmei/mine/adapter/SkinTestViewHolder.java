/*
 * Holds the icon, title, selection frame and mark views of one row, filled through ButterKnife
 * injection from the row view.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalsalia.vsmei.R;

class SkinTestViewHolder {

    @InjectView(R.id.skintest_item_iv)
    ImageView icon_IV;
    @InjectView(R.id.skintest_item_tv)
    TextView title_TV;

    @InjectView(R.id.skintest_item_frame_v)
    View frame_V;

    @InjectView(R.id.skintest_item_mark_iv)
    View mark_IV;

    public SkinTestViewHolder(View contentView){
        // Each injected id must exist in contentView, or injection fails.
        ButterKnife.inject(this,contentView);
    }
}
