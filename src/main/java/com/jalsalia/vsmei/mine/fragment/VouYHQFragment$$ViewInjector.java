/*
 * Binds the fragment's list view and loading layout by finding both required views in the given
 * source and casting them onto the target's fields. reset sets both fields back to null, so the
 * fragment keeps no views after they are released.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

// Generated code from Butter Knife. Do not modify!
public class VouYHQFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VouYHQFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.loadinglayout = (LoadingLayout) view;
  }

  public static void reset(VouYHQFragment target) {
    target.mListView = null;
    target.loadinglayout = null;
  }
}
