/*
 * Binds MyStarFragment2Goods's list view and loading layout by id from a view source;
 * findRequiredView fails if either view is absent, and reset sets both fields back to null.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class MyStarFragment2Goods$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyStarFragment2Goods target, Object source) {
    View view;
    // The description string names the target field for findRequiredView's error message.
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.loadinglayout = (LoadingLayout) view;
  }

  public static void reset(MyStarFragment2Goods target) {
    target.mListView = null;
    target.loadinglayout = null;
  }
}
