/*
 * Copies four views from a layout into MyFavorProductFragment's package-visible fields and clears
 * them again. inject looks up each id in source through the finder, casts it to the field's type
 * where that is narrower than View, and assigns it. reset nulls the same four fields so no view
 * references outlive the view.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.XListView;

/**
 * Don't modify it manually! Generated automatically.
 */
public class MyFavorProductFragment$$ViewInjector {
    /**
     * The quoted field name is only the description ButterKnife puts in the error it throws when
     * an id is absent from source.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.fragment.MyFavorProductFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mListview, "field 'mListView'");
        target.mListView = (XListView) view;
        view = finder.findRequiredView(source, R.id.no_favor_brand, "field 'emptyView'");
        target.emptyView = view;
        view = finder.findRequiredView(source, R.id.my_empty_tip, "field 'tvTip'");
        target.tvTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_empty_btn, "field 'btnGo'");
        target.btnGo = (Button) view;
    }
    public static void reset(com.jalsalia.vsmei.mine.fragment.MyFavorProductFragment target) {
        target.mListView = null;
        target.emptyView = null;
        target.tvTip = null;
        target.btnGo = null;
    }
}
