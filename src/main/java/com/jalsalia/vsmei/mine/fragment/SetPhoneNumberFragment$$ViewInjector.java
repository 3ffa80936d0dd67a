/*
 * Looks up the edit field, delete icon and title bar by resource id and stores them in the
 * fragment's package-visible fields, so inject must run before the fragment uses them; reset sets
 * all three references back to null.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;

public class SetPhoneNumberFragment$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the target field, which ButterKnife
   * puts in the error it raises when that id is not found under source.
   */
  public static void inject(ButterKnife.Finder finder, final SetPhoneNumberFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = (EditText) view;
    view = finder.findRequiredView(source, R.id.del_btn, "field 'delButton'");
    target.delButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleBar'");
    target.mTitleBar = (SDKTitleBar) view;
  }

  public static void reset(SetPhoneNumberFragment target) {
    target.editText = null;
    target.delButton = null;
    target.mTitleBar = null;
  }
}
