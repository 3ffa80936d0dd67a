/*
 * Binds the five child views a BagViewCircleWebview uses and unbinds them again. inject finds each
 * view by resource id through the ButterKnife finder and casts it to its field's type. reset nulls
 * the same five fields.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.TimeTickerView;

public class BagViewCircleWebview$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the source, and the quoted field name is
   * used in that error.
   */
  public static void inject(ButterKnife.Finder finder, final BagViewCircleWebview target, Object source) {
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
   * Undoes inject field by field, so the target no longer holds its views.
   */
  public static void reset(BagViewCircleWebview target) {
    target.bagIV = null;
    target.productNumTV = null;
    target.bagTickerView = null;
    target.emptyView = null;
    target.notEmptyView = null;
  }
}
