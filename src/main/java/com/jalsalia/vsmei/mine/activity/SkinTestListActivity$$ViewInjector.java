/*
 * Binds the skin-test list screen's title bar and four result images to the fields of a
 * SkinTestListActivity. Each view is looked up by id with findRequiredView, so a missing view
 * fails with the named field. No listeners are set here; the activity attaches its own click
 * handler in onCreate, and reset nulls the five field references.
 */
package com.jalsalia.vsmei.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;

public class SkinTestListActivity$$ViewInjector {
  /**
   * Runs inside ButterKnife.inject(this), after setContentView in the activity.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.activity.SkinTestListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleBar'");
    target.titleBar = (SDKTitleBar) view;
    view = finder.findRequiredView(source, R.id.skintest_type_oily_btn, "field 'oilyBtn'");
    target.oilyBtn = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.skintest_type_sensibility_btn, "field 'sensibilityBtn'");
    target.sensibilityBtn = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.skintest_type_pigment_btn, "field 'pigmentBtn'");
    target.pigmentBtn = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.skintest_type_compactness_btn, "field 'compactnessBtn'");
    target.compactnessBtn = (SimpleDraweeView) view;
  }

  public static void reset(com.jalsalia.vsmei.mine.activity.SkinTestListActivity target) {
    target.titleBar = null;
    target.oilyBtn = null;
    target.sensibilityBtn = null;
    target.pigmentBtn = null;
    target.compactnessBtn = null;
  }
}
