/*
 * Binds Param2Fragment's object picker and its cancel and confirm text views by id, and nulls them
 * in reset.
 */
package com.jalsalia.vsmei.wallet.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.PickerView1;

public class Param2Fragment$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final Param2Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sex_pick, "field 'sexPickView'");
    target.sexPickView = (PickerView1) view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn'");
    target.cancelBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
    target.confirmBtn = (TextView) view;
  }

  public static void reset(Param2Fragment target) {
    target.sexPickView = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}
