/*
 * Binds the three operation-ad image fields by id and nulls them on reset; the holder constructor
 * then sets their aspect ratios, so all three views must exist.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class SalesMainAdapter$ThreeAdViewHolder2_1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesMainAdapter.ThreeAdViewHolder2_1 target, Object source) {
    View view;
    // Fields are bound in the same order as the image array built in initOperationADData2_1, which
    // fills the items in order 01, 02, 03.
    view = finder.findRequiredView(source, R.id.asiv_sale_operation_01, "field 'ad01ASIV'");
    target.ad01ASIV = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.asiv_sale_operation_02, "field 'ad02ASIV'");
    target.ad02ASIV = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.asiv_sale_operation_03, "field 'ad03ASIV'");
    target.ad03ASIV = (SimpleDraweeView) view;
  }

  public static void reset(SalesMainAdapter.ThreeAdViewHolder2_1 target) {
    target.ad01ASIV = null;
    target.ad02ASIV = null;
    target.ad03ASIV = null;
  }
}
