/*
 * Binds the SalesFragment's view fields to views found in a source by resource id, and clears them
 * again. inject looks up each required view through the ButterKnife finder, casts it to the
 * field's type and stores it on the target. The two clickable views also get debouncing click
 * listeners that call gotoTop and goTopByPage on the target. reset sets the same nine fields back
 * to null.
 */
package com.jalsalia.vsmei.sale.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class SalesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesFragment target, Object source) {
    View view;
    // Each lookup is required: if the id is missing, the finder fails with the quoted description
    // naming the field.
    view = finder.findRequiredView(source, R.id.rltitid, "field 'rlTitID'");
    target.rlTitID = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rootlinlayout, "field 'rootLinLayout'");
    target.rootLinLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sale_main_lv, "field 'saleListView'");
    target.saleListView = (XListView) view;
    // The go-top arrow is both stored in a field and wired to gotoTop, so the description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_go_top, "field 'flowRod1_arrow' and method 'gotoTop'");
    target.flowRod1_arrow = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoTop();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_page, "field 'flowRod2_page' and method 'goTopByPage'");
    // No cast here, because the field is declared as a plain View.
    target.flowRod2_page = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goTopByPage();
        }
      });
    view = finder.findRequiredView(source, R.id.toptv, "field 'topTv'");
    target.topTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.bomtv, "field 'bomTv'");
    target.bomTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.main_secion_icon, "field 'sectionIcon'");
    target.sectionIcon = (ImageView) view;
  }

  public static void reset(SalesFragment target) {
    target.rlTitID = null;
    target.rootLinLayout = null;
    target.saleListView = null;
    target.flowRod1_arrow = null;
    target.flowRod2_page = null;
    target.topTv = null;
    target.bomTv = null;
    target.mLoadingLayout = null;
    target.sectionIcon = null;
  }
}
