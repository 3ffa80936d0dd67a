/*
 * Binds the single title TextView with id tit into YHQAdapter.TitViewHolder through a required
 * lookup, and reset nulls it again.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class YHQAdapter$TitViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YHQAdapter.TitViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tit, "field 'tit'");
    target.tit = (TextView) view;
  }

  public static void reset(YHQAdapter.TitViewHolder target) {
    target.tit = null;
  }
}
