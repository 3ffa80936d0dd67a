/*
 * Binds the twelve child views of one order row, found by resource id in the given source, onto
 * the fields of a MyOrder2Adapter.ViewHolder, and reset clears those same fields back to null.
 * inject must run before the adapter reads any holder field, and after reset every field stays
 * null until inject runs again.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.TimeReleaseTextView;

public class MyOrder2Adapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails rather than returning null when the id
   * is absent, and the quoted text names the field in that error. The cast after each lookup
   * throws ClassCastException if the layout holds a different widget type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final MyOrder2Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.one_product_container, "field 'oneProdContainer'");
    target.oneProdContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.two_product_container, "field 'twoProdContainer'");
    target.twoProdContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_sn_tv, "field 'orderSnTv'");
    target.orderSnTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'orderStatusTv'");
    target.orderStatusTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_product_iv, "field 'productIV'");
    target.productIV = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.is_haitao, "field 'isHaitao'");
    target.isHaitao = (ImageView) view;
    // The goods_status view is stored in the field named leaving, so ids and field names do not
    // match one to one here.
    view = finder.findRequiredView(source, R.id.goods_status, "field 'leaving'");
    target.leaving = (ImageView) view;
    view = finder.findRequiredView(source, R.id.product_name_tv, "field 'productNameTv'");
    target.productNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_brand_tv, "field 'productBrandTv'");
    target.productBrandTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_pay, "field 'totalPay'");
    target.totalPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_right_pay, "field 'btnPay'");
    target.btnPay = (Button) view;
    // timerTV must be a TimeReleaseTextView because the adapter calls its init, start and stop.
    view = finder.findRequiredView(source, R.id.sale_remain_text, "field 'timerTV'");
    target.timerTV = (TimeReleaseTextView) view;
  }

  public static void reset(MyOrder2Adapter.ViewHolder target) {
    target.oneProdContainer = null;
    target.twoProdContainer = null;
    target.orderSnTv = null;
    target.orderStatusTv = null;
    target.productIV = null;
    target.isHaitao = null;
    target.leaving = null;
    target.productNameTv = null;
    target.productBrandTv = null;
    target.totalPay = null;
    target.btnPay = null;
    target.timerTV = null;
  }
}
