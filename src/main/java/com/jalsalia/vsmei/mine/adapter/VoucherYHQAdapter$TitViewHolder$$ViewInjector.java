/*
 * Binds and clears the single tit TextView of a section-title row for TitViewHolder; inject throws
 * if the row layout has no tit view.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class VoucherYHQAdapter$TitViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, VoucherYHQAdapter.TitViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tit, "field 'tit'");
    target.tit = (TextView) view;
  }

  public static void reset(VoucherYHQAdapter.TitViewHolder target) {
    target.tit = null;
  }
}
