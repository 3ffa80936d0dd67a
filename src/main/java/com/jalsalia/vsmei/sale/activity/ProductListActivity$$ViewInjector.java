/*
 * Binds views in ProductListActivity's layout to its fields and click handlers through
 * ButterKnife. inject looks up each id in source with the Finder, casts the result to the field's
 * declared type and stores it on target. It also attaches debounced click listeners that call
 * shareBrand and backFinish. reset clears the same fields afterwards, so inject must run before
 * any of them is read.
 */
package com.jalsalia.vsmei.sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.AutoScrollListView;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.sale.adapter.BagView;

public class ProductListActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.jalsalia.vsmei.sale.activity.ProductListActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every binding here is mandatory; the quoted text only feeds that message.
    view = finder.findRequiredView(source, R.id.aslv_product_list, "field 'productsLV'");
    target.productsLV = (AutoScrollListView) view;
    view = finder.findRequiredView(source, R.id.iv_products_go_top, "field 'goTopIV'");
    target.goTopIV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vipheader_title, "field 'headerTitleView'");
    target.headerTitleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.chooseViewContainer, "field 'chooseViewContainer'");
    target.chooseViewContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_brand_collect, "field 'mCollectButton'");
    target.mCollectButton = (ImageView) view;
    // This one id feeds both a field and a click method, so the listener goes on the view just
    // stored in shareIV.
    view = finder.findRequiredView(source, R.id.title_brand_share, "field 'shareIV' and method 'shareBrand'");
    target.shareIV = (ImageView) view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap starts only one
    // share.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.shareBrand();
        }
      });
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.rl_sales_main, "field 'mBagLayout'");
    // mBagLayout, mBottomCollectLayout, mBottomCollectButtonFrame and headerView are typed as
    // plain View, so they take the result without a cast.
    target.mBagLayout = view;
    view = finder.findRequiredView(source, R.id.bv_sales_main, "field 'mBagView'");
    target.mBagView = (BagView) view;
    view = finder.findRequiredView(source, R.id.bottom_collect_layout, "field 'mBottomCollectLayout'");
    target.mBottomCollectLayout = view;
    view = finder.findRequiredView(source, R.id.bottom_collect_button_frame, "field 'mBottomCollectButtonFrame'");
    target.mBottomCollectButtonFrame = view;
    view = finder.findRequiredView(source, R.id.bottom_collect_img, "field 'mBottomCollectImg'");
    target.mBottomCollectImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bottom_collect_text, "field 'mBottomCollectText'");
    target.mBottomCollectText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sale_remain_text, "field 'saleRainText'");
    target.saleRainText = (TextView) view;
    view = finder.findRequiredView(source, R.id.vipnew_header, "field 'headerView'");
    target.headerView = view;
    // The back button is bound to a method only and no field keeps it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'backFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backFinish();
        }
      });
  }

  /**
   * Nulls each bound field but leaves the click listeners set in inject attached to their views.
   */
  public static void reset(com.jalsalia.vsmei.sale.activity.ProductListActivity target) {
    target.productsLV = null;
    target.goTopIV = null;
    target.headerTitleView = null;
    target.chooseViewContainer = null;
    target.mCollectButton = null;
    target.shareIV = null;
    target.mLoadingLayout = null;
    target.mBagLayout = null;
    target.mBagView = null;
    target.mBottomCollectLayout = null;
    target.mBottomCollectButtonFrame = null;
    target.mBottomCollectImg = null;
    target.mBottomCollectText = null;
    target.saleRainText = null;
    target.headerView = null;
  }
}
