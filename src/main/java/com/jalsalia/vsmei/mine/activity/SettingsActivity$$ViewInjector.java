/*
 * Binds the settings screen's views to the fields of a SettingsActivity and wires six of them to
 * its click handlers. ButterKnife.inject(this) in the activity's onCreate resolves to inject here,
 * after setContentView, so every id must already exist in the inflated layout. Each lookup uses
 * findRequiredView, whose text names the field and method for the error it raises when an id is
 * missing. reset clears only the field references; the click listeners stay attached to the views.
 */
package com.jalsalia.vsmei.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.mine.widget.WMMineItemView;

public class SettingsActivity$$ViewInjector {
  /**
   * The target is final so the anonymous listeners can call back into it; source is where the
   * views are looked up, which is the activity itself in this program's call.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.activity.SettingsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_iv1, "field 'upApp' and method 'updateVersion'");
    target.upApp = (ImageView) view;
    // Each click goes through DebouncingOnClickListener, which drops a further tap that arrives
    // before the previous one has been let through, so a quick double tap does not open two
    // dialogs or screens.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.updateVersion();
        }
      });
    // appVer and mTitleBar are bound without a listener here; title bar taps reach the activity
    // through the listener it sets in initView.
    target.appVer = (TextView) finder.findRequiredView(source, R.id.top_tv2, "field 'appVer'");
    view = finder.findRequiredView(source, R.id.set_list_item1, "field 'feedbackItem' and method 'goFeedBack'");
    target.feedbackItem = (WMMineItemView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goFeedBack();
        }
      });
    view = finder.findRequiredView(source, R.id.set_list_item2, "field 'scoreItem' and method 'goMarket'");
    target.scoreItem = (WMMineItemView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goMarket();
        }
      });
    view = finder.findRequiredView(source, R.id.set_list_item3, "field 'cleanItem' and method 'showClearDialog'");
    target.cleanItem = (WMMineItemView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showClearDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.set_list_item4, "field 'introduceItem' and method 'aboutVIP'");
    target.introduceItem = (WMMineItemView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.aboutVIP();
        }
      });
    view = finder.findRequiredView(source, R.id.set_list_item5, "field 'shareItem' and method 'shareAPP'");
    target.shareItem = (WMMineItemView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.shareAPP();
        }
      });
    view = finder.findRequiredView(source, R.id.set_btn_logout, "field 'btnLogout' and method 'logout'");
    target.btnLogout = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.logout();
        }
      });
    target.mTitleBar = (SDKTitleBar) finder.findRequiredView(source, R.id.title, "field 'mTitleBar'");
  }

  /**
   * Nulls all nine bound fields so the activity no longer holds the views; the activity's own
   * counters are left as they are.
   */
  public static void reset(com.jalsalia.vsmei.mine.activity.SettingsActivity target) {
    target.upApp = null;
    target.appVer = null;
    target.feedbackItem = null;
    target.scoreItem = null;
    target.cleanItem = null;
    target.introduceItem = null;
    target.shareItem = null;
    target.btnLogout = null;
    target.mTitleBar = null;
  }
}
