/*
 * Binds the activity's view fields to views in its layout. inject looks up each view by resource
 * id in the given source, casts it to the field's type and stores it on the target. reset clears
 * the same fields so the views are not held after teardown. inject has to run after the layout is
 * set and before any field is read.
 */
package com.jalsalia.vsmei.search.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.sale.adapter.BagView;

public class EffectResultListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, EffectResultListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aslv_product_list, "field 'productsLV'");
    target.productsLV = (XListView) view;
    view = finder.findRequiredView(source, R.id.iv_products_go_top, "field 'goTopIV'");
    target.goTopIV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (SDKTitleBar) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.rl_sales_main, "field 'mBagLayout'");
    // mBagLayout is declared as a plain View, so no cast is needed.
    target.mBagLayout = view;
    view = finder.findRequiredView(source, R.id.bv_sales_main, "field 'mBagView'");
    target.mBagView = (BagView) view;
  }

  public static void reset(EffectResultListActivity target) {
    target.productsLV = null;
    target.goTopIV = null;
    target.titleBar = null;
    target.mLoadingLayout = null;
    target.mBagLayout = null;
    target.mBagView = null;
  }
}
