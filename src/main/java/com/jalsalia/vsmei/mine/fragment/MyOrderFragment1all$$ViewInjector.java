/*
 * Binds the two views that MyOrderFragment1all needs from its inflated layout, and clears them
 * again. inject looks up each required id through the ButterKnife finder and casts it into the
 * matching field. reset sets both fields back to null.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class MyOrderFragment1all$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyOrderFragment1all target, Object source) {
    View view;
    // The description string names the field, so a missing id in the layout produces an error that
    // says which binding failed.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.loadinglayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListView'");
    target.mListView = (XListView) view;
  }

  public static void reset(MyOrderFragment1all target) {
    target.loadinglayout = null;
    target.mListView = null;
  }
}
