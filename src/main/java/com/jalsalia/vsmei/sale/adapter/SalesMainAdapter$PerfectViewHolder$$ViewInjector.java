/*
 * Binds the showcase holder's top image, scroll strip and two tile containers by id in an inflated
 * row, and nulls all four on reset.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class SalesMainAdapter$PerfectViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesMainAdapter.PerfectViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_image, "field 'topImage'");
    target.topImage = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (HorizontalScrollView) view;
    // Both containers are required even though initPerfectView shows only one of them at a time,
    // so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.parent_container, "field 'parentContainer'");
    target.parentContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.parent_container_1, "field 'parentContainer_1'");
    target.parentContainer_1 = (LinearLayout) view;
  }

  public static void reset(SalesMainAdapter.PerfectViewHolder target) {
    target.topImage = null;
    target.scrollview = null;
    target.parentContainer = null;
    target.parentContainer_1 = null;
  }
}
