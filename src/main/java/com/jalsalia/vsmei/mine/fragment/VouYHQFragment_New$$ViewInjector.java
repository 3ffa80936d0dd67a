/*
 * Binds the six annotated views of VouYHQFragment_New from an inflated view tree into its
 * package-private fields, and routes taps on the confirm button and the question-mark icon to the
 * fragment's submitCouponItem and jump2IntroducePage. inject must run before the fragment touches
 * any of these fields, and reset sets them all back to null.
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

public class VouYHQFragment_New$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.fragment.VouYHQFragment_New target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, which fails instead of returning null when the id
    // is absent; the quoted text names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bomLayout'");
    target.bomLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.surebtn, "field 'sureBtn' and method 'submitCouponItem'");
    target.sureBtn = (Button) view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.submitCouponItem();
        }
      });
    view = finder.findRequiredView(source, R.id.wenhao, "field 'wenhao' and method 'jump2IntroducePage'");
    target.wenhao = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.jump2IntroducePage();
        }
      });
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.loadinglayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.topinclude, "field 'topInclude'");
    target.topInclude = (View) view;
  }

  public static void reset(com.jalsalia.vsmei.mine.fragment.VouYHQFragment_New target) {
    target.bomLayout = null;
    target.sureBtn = null;
    target.wenhao = null;
    target.mListView = null;
    target.loadinglayout = null;
    target.topInclude = null;
  }
}
