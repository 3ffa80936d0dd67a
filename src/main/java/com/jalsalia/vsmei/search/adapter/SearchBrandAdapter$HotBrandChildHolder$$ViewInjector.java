/*
 * Binds the hot-brand grid of SearchBrandAdapter.HotBrandChildHolder by id and casts it to
 * GridView; reset clears it, and the holder's constructor attaches the adapter afterwards.
 */
package com.jalsalia.vsmei.search.adapter;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class SearchBrandAdapter$HotBrandChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchBrandAdapter.HotBrandChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_hot_brand_gv, "field 'mHotBrandGridView'");
    target.mHotBrandGridView = (GridView) view;
  }

  public static void reset(SearchBrandAdapter.HotBrandChildHolder target) {
    target.mHotBrandGridView = null;
  }
}
