/*
 * Binds views from the fragment's inflated layout to six YHQFragment fields and hooks two of them
 * to fragment methods. inject runs when the fragment calls ButterKnife.inject with its root view
 * as source, and reset clears the same six fields.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class YHQFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.fragment.YHQFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, with the quoted field description in the
    // message, so the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bomLayout'");
    target.bomLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.surebtn, "field 'sureBtn' and method 'submitCouponItem'");
    target.sureBtn = (Button) view;
    // DebouncingOnClickListener ignores clicks that repeat in quick succession, so a fast double
    // tap calls submitCouponItem once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submitCouponItem();
        }
      });
    view = finder.findRequiredView(source, R.id.wenhao, "field 'wenhao' and method 'jump2IntroducePage'");
    target.wenhao = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jump2IntroducePage();
        }
      });
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.loadinglayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.topinclude, "field 'topInclude'");
    target.topInclude = view;
  }

  /**
   * Nulls every bound field so the fragment stops referring to views from a released layout.
   */
  public static void reset(com.jalsalia.vsmei.mine.fragment.YHQFragment target) {
    target.bomLayout = null;
    target.sureBtn = null;
    target.wenhao = null;
    target.mListView = null;
    target.loadinglayout = null;
    target.topInclude = null;
  }
}
