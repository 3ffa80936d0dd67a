/*
 * Binds the gift-card fragment's list view and loading layout by finding each required view in
 * source and casting it into the matching field; reset sets both fields back to null, and no click
 * listeners are attached.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class VouLipinKaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.fragment.VouLipinKaFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.loadinglayout = (LoadingLayout) view;
  }

  public static void reset(com.jalsalia.vsmei.mine.fragment.VouLipinKaFragment target) {
    target.mListView = null;
    target.loadinglayout = null;
  }
}
