/*
 * Looks up the four views of a skintest_item row by id and stores them in a SkinTestViewHolder.
 * Each lookup is required, so a missing id fails with the field's name. reset nulls all four
 * fields so the holder stops referencing the row's views.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class SkinTestViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SkinTestViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.skintest_item_iv, "field 'icon_IV'");
    target.icon_IV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.skintest_item_tv, "field 'title_TV'");
    target.title_TV = (TextView) view;
    view = finder.findRequiredView(source, R.id.skintest_item_frame_v, "field 'frame_V'");
    // frame_V and mark_IV are declared as plain View, so no cast is needed.
    target.frame_V = view;
    view = finder.findRequiredView(source, R.id.skintest_item_mark_iv, "field 'mark_IV'");
    target.mark_IV = view;
  }

  public static void reset(SkinTestViewHolder target) {
    target.icon_IV = null;
    target.title_TV = null;
    target.frame_V = null;
    target.mark_IV = null;
  }
}
