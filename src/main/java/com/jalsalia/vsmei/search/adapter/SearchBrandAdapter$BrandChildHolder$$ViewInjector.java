/*
 * Binds SearchBrandAdapter.BrandChildHolder's divider and label to views found by id in the
 * source, and reset clears both fields.
 */
package com.jalsalia.vsmei.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class SearchBrandAdapter$BrandChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchBrandAdapter.BrandChildHolder target, Object source) {
    View view;
    // The divider is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.search_brand_child_divider_v, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.search_brand_child_label_tv, "field 'label'");
    target.label = (TextView) view;
  }

  public static void reset(SearchBrandAdapter.BrandChildHolder target) {
    target.line = null;
    target.label = null;
  }
}
