package com.jalsalia.vsmei.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

/**
 * Helper class used to inject views on {@link com.jalsalia.vsmei.mine.activity.SkinTestActivity}.
 *
 * It is recommended to use {@link ButterKnife#inject} instead of calling this class directly.
 */
public class SkinTestActivity$$ViewInjector {
  /**
   * Looks up the title bar. findRequiredView fails with the given field description if the layout
   * lacks R.id.title.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.activity.SkinTestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleBar'");
    target.mTitleBar = (com.synerel.sdk.customui.titlebar.SDKTitleBar) view;
  }

  /**
   * Drops the reference to the title bar view.
   */
  public static void reset(com.jalsalia.vsmei.mine.activity.SkinTestActivity target) {
    target.mTitleBar = null;
  }
}
