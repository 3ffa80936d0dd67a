/*
 * Binds the step-two fragment's grid and next button from a root view, routing the next button to
 * nextStep and the previous button to preStep. The previous button is never stored in a field, so
 * reset clears only the grid and next-button fields and leaves the click listeners attached to the
 * views.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vsmei.R;

public class SkinTestFragmentStep2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SkinTestFragmentStep2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.skintest_step2_gv, "field 'mAgeSelect_GV'");
    target.mAgeSelect_GV = (GridView) view;
    view = finder.findRequiredView(source, R.id.skintest_nextstep_btn, "field 'nextBtn' and method 'nextStep'");
    target.nextBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.nextStep();
        }
      });
    // The previous button is looked up only to attach its listener; if its id is missing, binding
    // still fails with an exception that names preStep.
    view = finder.findRequiredView(source, R.id.skintest_prestep_btn, "method 'preStep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.preStep();
        }
      });
  }

  /**
   * Drops the fragment's references to the bound views; it does not detach the listeners set in
   * inject.
   */
  public static void reset(SkinTestFragmentStep2 target) {
    target.mAgeSelect_GV = null;
    target.nextBtn = null;
  }
}
