/*
 * Binds MyFavorActivity's views with ButterKnife. inject looks up the two tab buttons in source
 * and assigns them to the target's fields, and wires title_left to goBack through a debouncing
 * click listener. reset clears the two button fields.
 */
package com.jalsalia.vsmei.mine.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vsmei.R;

public class MyFavorActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.activity.MyFavorActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent. The quoted text names the field or method in
    // that failure message.
    view = finder.findRequiredView(source, R.id.my_brand, "field 'btnBrand'");
    target.btnBrand = (Button) view;
    view = finder.findRequiredView(source, R.id.my_product, "field 'btnProduct'");
    target.btnProduct = (Button) view;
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

  public static void reset(com.jalsalia.vsmei.mine.activity.MyFavorActivity target) {
    target.btnBrand = null;
    target.btnProduct = null;
  }
}
