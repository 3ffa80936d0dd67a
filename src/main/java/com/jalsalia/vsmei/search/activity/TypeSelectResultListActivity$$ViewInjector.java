/*
 * Binds the activity's view fields to the views in its layout, and clears them again. inject looks
 * up each required view by resource id through the Finder, starting from the given source, and
 * casts it to the field's type. reset sets the same seven fields back to null. Any injected field
 * added to the activity must therefore appear in both methods.
 */
package com.jalsalia.vsmei.search.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.sale.adapter.BagView;

public class TypeSelectResultListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TypeSelectResultListActivity target, Object source) {
        View view;
        // The quoted string names the field for the Finder's error message when a required view is
        // missing from the layout.
        view = finder.findRequiredView(source, R.id.aslv_product_list, "field 'productsLV'");
        target.productsLV = (XListView) view;
        view = finder.findRequiredView(source, R.id.iv_products_go_top, "field 'goTopIV'");
        target.goTopIV = (ImageView) view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = (SDKTitleBar) view;
        view = finder.findRequiredView(source, R.id.chooseViewContainer, "field 'chooseViewContainer'");
        target.chooseViewContainer = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = (LoadingLayout) view;
        view = finder.findRequiredView(source, R.id.rl_sales_main, "field 'mBagLayout'");
        // mBagLayout is declared as a plain View, so no cast is needed.
        target.mBagLayout = view;
        view = finder.findRequiredView(source, R.id.bv_sales_main, "field 'mBagView'");
        target.mBagView = (BagView) view;
    }

    public static void reset(TypeSelectResultListActivity target) {
        target.productsLV = null;
        target.goTopIV = null;
        target.titleBar = null;
        target.chooseViewContainer = null;
        target.mLoadingLayout = null;
        target.mBagLayout = null;
        target.mBagView = null;
    }
}
