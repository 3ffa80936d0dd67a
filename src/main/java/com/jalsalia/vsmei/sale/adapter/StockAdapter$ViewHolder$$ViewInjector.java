/*
 * Binds StockAdapter.ViewHolder's three fields under a source: the size container, the size text
 * and the selection mark. Each view is cast to its field type. reset nulls the same fields. The
 * finder's required lookup throws with the quoted field name when an id is missing from the
 * layout.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class StockAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.sale.adapter.StockAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.size_contianer, "field 'mSizeContainer'");
    target.mSizeContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ItemText, "field 'mSizeTxt'");
    target.mSizeTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.select_img, "field 'mSelectImg'");
    target.mSelectImg = (ImageView) view;
  }

  public static void reset(com.jalsalia.vsmei.sale.adapter.StockAdapter.ViewHolder target) {
    target.mSizeContainer = null;
    target.mSizeTxt = null;
    target.mSelectImg = null;
  }
}
