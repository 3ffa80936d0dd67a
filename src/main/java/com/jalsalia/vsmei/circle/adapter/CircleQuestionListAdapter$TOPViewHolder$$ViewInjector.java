/*
 * Butter Knife binder generated for TOPViewHolder: inject finds the pager and indicator by id in
 * the source view and assigns them to the holder's fields, and reset clears both back to null.
 * findRequiredView fails when an id is missing, and its description string names the field.
 */
package com.jalsalia.vsmei.circle.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

//Generated code from Butter Knife. Do not modify!
public class CircleQuestionListAdapter$TOPViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.circle.adapter.CircleQuestionListAdapter.TOPViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_sale_main_ad, "field 'adViewPager'");
    target.adViewPager = (com.jalsalia.vsmei.base.widget.vp_autoscroll.AutoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.vp_sale_main_ad_indicator, "field 'adVPIndicator'");
    target.adVPIndicator = (com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator) view;
  }

  public static void reset(com.jalsalia.vsmei.circle.adapter.CircleQuestionListAdapter.TOPViewHolder target) {
    target.adViewPager = null;
    target.adVPIndicator = null;
  }
}
