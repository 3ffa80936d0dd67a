/*
 * Copies the two views YHQT1Fragment needs out of an inflated layout into its fields, and sets
 * them back to null in reset.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class YHQT1Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.fragment.YHQT1Fragment target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and a view of another type makes the cast throw.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.loadinglayout = (LoadingLayout) view;
  }

  public static void reset(com.jalsalia.vsmei.mine.fragment.YHQT1Fragment target) {
    target.mListView = null;
    target.loadinglayout = null;
  }
}
