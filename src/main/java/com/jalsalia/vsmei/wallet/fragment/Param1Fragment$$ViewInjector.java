/*
 * Binds Param1Fragment's picker and its two text buttons to views by id, and nulls them again in
 * reset.
 */
package com.jalsalia.vsmei.wallet.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.PickerView;

public class Param1Fragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when the inflated layout lacks one of these
   * ids.
   */
  public static void inject(ButterKnife.Finder finder, final Param1Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sex_pick, "field 'sexPickView'");
    target.sexPickView = (PickerView) view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn'");
    target.cancelBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
    target.confirmBtn = (TextView) view;
  }

  public static void reset(Param1Fragment target) {
    target.sexPickView = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}
