/*
 * Binds MyPublishActivity's two tab buttons by id and routes clicks on the title_left view to its
 * goBack method; reset sets the two button fields back to null.
 */
package com.jalsalia.vsmei.mine.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vsmei.R;

public class MyPublishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.activity.MyPublishActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_publish_news, "field 'btnNews'");
    target.btnNews = (Button) view;
    view = finder.findRequiredView(source, R.id.my_publish_ask, "field 'btnAsk'");
    target.btnAsk = (Button) view;
    // Wrapping the call in DebouncingOnClickListener drops rapid repeat clicks, so a double tap
    // does not run goBack twice.
    view = finder.findRequiredView(source, R.id.title_left, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goBack();
        }
      });
  }
  public static void reset(com.jalsalia.vsmei.mine.activity.MyPublishActivity target) {
    target.btnNews = null;
    target.btnAsk = null;
  }
}
