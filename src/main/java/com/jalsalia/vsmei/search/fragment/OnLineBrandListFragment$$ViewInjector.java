/*
 * Binds the fragment's loading layout and indexable list fields to the views with ids
 * loading_layout and search_brand_lv, failing if either is absent. reset clears both references.
 */
package com.jalsalia.vsmei.search.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.search.widget.IndexableListView;

public class OnLineBrandListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnLineBrandListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.search_brand_lv, "field 'mListView'");
    target.mListView = (IndexableListView) view;
  }

  public static void reset(OnLineBrandListFragment target) {
    target.mLoadingLayout = null;
    target.mListView = null;
  }
}
