/*
 * Binds R.id.mListView and R.id.loading_layout into LPKFragment's mListView and loadinglayout
 * through ButterKnife's finder. Each view is required and cast to its field type, and reset sets
 * both fields back to null.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class LPKFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, LPKFragment target, Object source)
    {
        View view1 = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = ((XListView)view1);
        View view2 = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
        target.loadinglayout = ((LoadingLayout)view2);
    }

    public static void reset(LPKFragment target)
    {
      target.mListView = null;
      target.loadinglayout = null;
    }
  }
