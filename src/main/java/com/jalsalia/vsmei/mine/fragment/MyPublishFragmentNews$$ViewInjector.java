/*
 * Binds the news-list fragment's views from a layout: inject looks up each required view by id,
 * casts it to the field's type and assigns it to the target, and it attaches the click handler on
 * the publish button. reset later sets the same four fields back to null.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class MyPublishFragmentNews$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.fragment.MyPublishFragmentNews target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_follow_mList, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.flowbtn, "field 'flowBtn' and method 'flowClick'");
    target.flowBtn = view;
    // The debouncing listener forwards each accepted click on the publish button to flowClick on
    // the same target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.flowClick();
        }
      });
    target.bomTv = (TextView) finder.findRequiredView(source, R.id.bomtv, "field 'bomTv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.loadinglayout = (LoadingLayout) view;
  }

  /**
   * Covers exactly the four fields that inject assigns.
   */
  public static void reset(com.jalsalia.vsmei.mine.fragment.MyPublishFragmentNews target) {
    target.mListView = null;
    target.flowBtn = null;
    target.bomTv = null;
    target.loadinglayout = null;
  }
}
