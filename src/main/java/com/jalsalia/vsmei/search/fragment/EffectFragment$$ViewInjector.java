/*
 * Copies six views from a source into EffectFragment's annotated fields by resource id, casting
 * each one to its field type, and sets those fields back to null on reset.
 */
package com.jalsalia.vsmei.search.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.vp_autoscroll.AutoScrollViewPager;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;

public class EffectFragment$$ViewInjector {
  /**
   * findRequiredView fails at once when an id is absent and names the quoted field, so inject
   * never leaves a field silently null; a view of another type fails at its cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.search.fragment.EffectFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.circle_container, "field 'mCircleContainer'");
    target.mCircleContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.vp_sale_main_ad, "field 'mCircleViewPager'");
    target.mCircleViewPager = (AutoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.vp_sale_main_ad_indicator, "field 'mAdIndicator'");
    target.mAdIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.linlay_zhuti_container, "field 'linlayZhutiContainer'");
    target.linlayZhutiContainer = (LinearLayout) view;
  }

  /**
   * Runs through ButterKnife.reset from the fragment's onDestroyView, which drops the fragment's
   * references to the destroyed view.
   */
  public static void reset(com.jalsalia.vsmei.search.fragment.EffectFragment target) {
    target.mScrollview = null;
    target.loadingLayout = null;
    target.mCircleContainer = null;
    target.mCircleViewPager = null;
    target.mAdIndicator = null;
    target.linlayZhutiContainer = null;
  }
}
