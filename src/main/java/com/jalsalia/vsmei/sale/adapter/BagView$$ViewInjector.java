/*
 * Binds the five child views a BagView uses and unbinds them again. inject looks each one up by
 * resource id in the source through the ButterKnife finder and casts it to its field's type. reset
 * sets the same five fields back to null.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.TimeTickerView;

public class BagView$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted field name goes
   * into that error.
   */
  public static void inject(ButterKnife.Finder finder, final BagView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cart_bag, "field 'bagIV'");
    target.bagIV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_bag_num, "field 'productNumTV'");
    target.productNumTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.ttv_bag_timer, "field 'bagTickerView'");
    target.bagTickerView = (TimeTickerView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.not_empty_view, "field 'notEmptyView'");
    target.notEmptyView = (RelativeLayout) view;
  }

  /**
   * Clears exactly the fields inject set, so the views can be released once the target is done
   * with them.
   */
  public static void reset(BagView target) {
    target.bagIV = null;
    target.productNumTV = null;
    target.bagTickerView = null;
    target.emptyView = null;
    target.notEmptyView = null;
  }
}
