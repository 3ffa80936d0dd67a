/*
 * Binds the brand favourites fragment's loading layout and list fields to views looked up by id in
 * a source, and nulls them again in reset; inject must run before the fragment uses either field.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class MyStarFragment1Brand$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.fragment.MyStarFragment1Brand target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.loadinglayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListView'");
    target.mListView = (XListView) view;
  }

  /**
   * Clearing both fields lets the fragment drop its view references once its view is gone.
   */
  public static void reset(com.jalsalia.vsmei.mine.fragment.MyStarFragment1Brand target) {
    target.loadinglayout = null;
    target.mListView = null;
  }
}
