/*
 * Binds the two views a MyStarFragment4Ques needs, its XListView and its LoadingLayout, from the
 * inflated source through a ButterKnife finder. Each field name is passed so findRequiredView can
 * name the missing view, and reset sets both fields back to null.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class MyStarFragment4Ques$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyStarFragment4Ques target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_follow_mList, "field 'mListView'");
    target.mListView = ((XListView)view);
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.loadinglayout = ((LoadingLayout)view);
  }

  public static void reset(MyStarFragment4Ques target) {
    target.mListView = null;
    target.loadinglayout = null;
  }
}
