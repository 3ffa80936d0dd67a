/*
 * Finds the fragment's category ListView and LoadingLayout by id in the given source and stores
 * them in the fragment's fields. reset sets both fields back to null. findRequiredView fails at
 * once if an id is missing, and its message names the field.
 */
package com.jalsalia.vsmei.search.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;

public class TypeSelectFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.search.fragment.TypeSelectFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_list, "field 'typeList'");
    target.typeList = (ListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = (LoadingLayout) view;
  }

  /**
   * Reached through ButterKnife.reset in onDestroyView. Afterwards typeList is null, which the
   * success callback in getBrandTypes checks for.
   */
  public static void reset(com.jalsalia.vsmei.search.fragment.TypeSelectFragment target) {
    target.typeList = null;
    target.loadingLayout = null;
  }
}
