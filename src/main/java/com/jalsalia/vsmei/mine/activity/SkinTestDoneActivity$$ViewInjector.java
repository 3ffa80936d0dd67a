/*
 * Binds the four views that SkinTestDoneActivity declares with @InjectView, looking each one up by
 * id in the given source and casting it into the target's field; reset sets the same fields back
 * to null.
 */
package com.jalsalia.vsmei.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.mine.widget.ScalableIconText;

/**
 * Helper class used to inject views on {@link com.jalsalia.vsmei.mine.activity.SkinTestDoneActivity}.
 *
 * It is recommended to use {@link ButterKnife#inject} instead of calling this class directly.
 */
public class SkinTestDoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.activity.SkinTestDoneActivity target, Object source) {
    View view;
    // The description string names the field, so findRequiredView can report which binding failed
    // when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_result_detail, "field 'tvResultDetail'");
    target.tvResultDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'recmTitle'");
    target.recmTitle = (ScalableIconText) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleBar'");
    target.mTitleBar = (com.synerel.sdk.customui.titlebar.SDKTitleBar) view;
  }

  public static void reset(com.jalsalia.vsmei.mine.activity.SkinTestDoneActivity target) {
    target.tvResult = null;
    target.tvResultDetail = null;
    target.recmTitle = null;
    target.mTitleBar = null;
  }
}
