/*
 * Binds the step-seven fragment's views by looking up each required view in source, stores the
 * grid and done button in the fragment's fields, and wires the done and previous buttons to its
 * doneStep and preStep methods through debouncing click listeners; reset clears the two stored
 * fields.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vsmei.R;

public class SkinTestFragmentStep7$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.fragment.SkinTestFragmentStep7 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.skintest_step7_gv, "field 'mAgeSelect_GV'");
    target.mAgeSelect_GV = (GridView) view;
    view = finder.findRequiredView(source, R.id.skintest_donestep_btn, "field 'nextBtn' and method 'doneStep'");
    target.nextBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doneStep();
        }
      });
    view = finder.findRequiredView(source, R.id.skintest_prestep_btn, "method 'preStep'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.preStep();
        }
      });
  }

  /**
   * Only the two field references are cleared; the click listeners set in inject stay on the
   * views.
   */
  public static void reset(com.jalsalia.vsmei.mine.fragment.SkinTestFragmentStep7 target) {
    target.mAgeSelect_GV = null;
    target.nextBtn = null;
  }
}
