/*
 * Binds the carousel holder's pager and page indicator to views found by id in an inflated row,
 * and clears them again in reset; it is reached through the ButterKnife.inject call in the
 * holder's constructor.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.vp_autoscroll.AutoScrollViewPager;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;

public class SalesMainAdapter$ADViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesMainAdapter.ADViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so the carousel
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.vp_sale_main_ad, "field 'adViewPager'");
    target.adViewPager = (AutoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.vp_sale_main_ad_indicator, "field 'adVPIndicator'");
    target.adVPIndicator = (CirclePageIndicator) view;
  }

  public static void reset(SalesMainAdapter.ADViewHolder target) {
    target.adViewPager = null;
    target.adVPIndicator = null;
  }
}
