/*
 * Binds TopViewHolder's wenhao image and tit text from a row view, and nulls both in reset. Either
 * lookup throws when its id is missing from the layout, and each cast fails on a widget of another
 * type.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class VoucherYHQAdapter$TopViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, VoucherYHQAdapter.TopViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wenhao, "field 'wenhao'");
    target.wenhao = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tit, "field 'tit'");
    target.tit = (TextView) view;
  }

  public static void reset(VoucherYHQAdapter.TopViewHolder target) {
    target.wenhao = null;
    target.tit = null;
  }
}
