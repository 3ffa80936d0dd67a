/*
 * Binds the fields of an order row's view holder to the views inside that row, and can later clear
 * them. inject looks up each of the fourteen ids in the source, casts the view to the field's
 * widget type and stores it on the target. reset sets the same fourteen fields back to null.
 * ButterKnife.inject, called from the holder's constructor, reaches inject, so the holder must be
 * built on a view whose layout contains every one of these ids.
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

public class MyOrder1Adapter$Case1ViewHolder$$ViewInjector {
  /**
   * findRequiredView takes the third argument only as the field description for the error it
   * raises when the id is absent, so a layout missing any of these ids fails at binding rather
   * than later at first use.
   */
  public static void inject(ButterKnife.Finder finder, final MyOrder1Adapter.Case1ViewHolder target, Object source) {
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
    // The description names the field leaving even though the id is goods_status, so an error for
    // this id reports 'leaving'.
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
    view = finder.findRequiredView(source, R.id.btn_right_ship, "field 'btnShip'");
    target.btnShip = (Button) view;
    view = finder.findRequiredView(source, R.id.sale_remain_text, "field 'timerTV'");
    target.timerTV = (TimeReleaseTextView) view;
    view = finder.findRequiredView(source, R.id.is_finish_flag, "field 'isFinishFlag'");
    target.isFinishFlag = (ImageView) view;
  }

  /**
   * Clears every field inject set, so the holder no longer points at the row's widgets.
   */
  public static void reset(MyOrder1Adapter.Case1ViewHolder target) {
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
    target.btnShip = null;
    target.timerTV = null;
    target.isFinishFlag = null;
  }
}
