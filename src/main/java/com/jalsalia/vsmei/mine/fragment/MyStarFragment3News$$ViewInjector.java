/*
 * Generated ButterKnife binder: inject looks up the list view and loading layout by id in source
 * and assigns them to the fragment's package-visible fields, failing if either is absent.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class MyStarFragment3News$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.fragment.MyStarFragment3News target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_follow_mList, "field 'mListView'");
        target.mListView = (XListView) view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
        target.loadinglayout = (LoadingLayout) view;
    }

    /**
     * Clears both bindings so the fragment keeps no reference to views of a destroyed layout.
     */
    public static void reset(com.jalsalia.vsmei.mine.fragment.MyStarFragment3News target) {
        target.mListView = null;
        target.loadinglayout = null;
    }
}
