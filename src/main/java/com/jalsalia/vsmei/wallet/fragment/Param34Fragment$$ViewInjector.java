/*
 * Binds Param34Fragment's two object pickers and its cancel and confirm text views by id, and
 * nulls all four in reset.
 */
package com.jalsalia.vsmei.wallet.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.PickerView1;

public class Param34Fragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when the layout lacks one of these ids.
   */
  public static void inject(ButterKnife.Finder finder, final Param34Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pick1, "field 'pick1'");
    target.pick1 = (PickerView1) view;
    view = finder.findRequiredView(source, R.id.pick2, "field 'pick2'");
    target.pick2 = (PickerView1) view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn'");
    target.cancelBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
    target.confirmBtn = (TextView) view;
  }

  /**
   * Drops the four view references.
   */
  public static void reset(Param34Fragment target) {
    target.pick1 = null;
    target.pick2 = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}
