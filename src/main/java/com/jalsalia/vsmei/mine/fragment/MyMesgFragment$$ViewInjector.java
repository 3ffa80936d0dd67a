/*
 * Binds the two views of MyMesgFragment's layout, the swipe-menu list and the loading layout, into
 * its fields by id, casting each to its field type; reset sets both back to null.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenuListView;

/**
 * Don't modify it manually! Generated automatically.
 */
public class MyMesgFragment$$ViewInjector {
    /**
     * findRequiredView uses the quoted field name only in the error raised when an id is missing
     * from source.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.fragment.MyMesgFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_follow_mList, "field 'mListView'");
        target.mListView = (SwipeMenuListView) view;
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
        target.loadinglayout = (LoadingLayout) view;
    }
    public static void reset(com.jalsalia.vsmei.mine.fragment.MyMesgFragment target) {
        target.mListView = null;
        target.loadinglayout = null;
    }
}
