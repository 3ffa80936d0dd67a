/*
 * Finds the banner's AutoScrollViewPager and CirclePageIndicator in an inflated banner row and
 * stores them in a TOPViewHolder. Each cast assumes the ids in
 * select_type_adapter_cell_sale_main_ad have these widget types. reset sets both fields back to
 * null.
 */
package com.jalsalia.vsmei.search.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.vp_autoscroll.AutoScrollViewPager;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;

public class TypeSelectFragment$TOPViewHolder$$ViewInjector {
  /**
   * The source is the row view passed to ButterKnife.inject by the TOPViewHolder constructor, so
   * both fields are set before getCycleADView configures the pager.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.search.fragment.TypeSelectFragment.TOPViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_sale_main_ad, "field 'adViewPager'");
    target.adViewPager = (AutoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.vp_sale_main_ad_indicator, "field 'adVPIndicator'");
    target.adVPIndicator = (CirclePageIndicator) view;
  }

  public static void reset(com.jalsalia.vsmei.search.fragment.TypeSelectFragment.TOPViewHolder target) {
    target.adViewPager = null;
    target.adVPIndicator = null;
  }
}
