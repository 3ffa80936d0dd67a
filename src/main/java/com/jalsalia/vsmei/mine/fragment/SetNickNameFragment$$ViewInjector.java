/*
 * Binds the EditText, delete ImageView and SDKTitleBar of a SetNickNameFragment from its layout
 * through a ButterKnife finder. Each field name is passed for findRequiredView's failure message,
 * and reset sets all three fields back to null.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;

public class SetNickNameFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SetNickNameFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = ((EditText)view);
    view = finder.findRequiredView(source, R.id.del_btn, "field 'delButton'");
    target.delButton = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleBar'");
    target.mTitleBar = ((SDKTitleBar)view);
  }

  public static void reset(SetNickNameFragment target) {
    target.editText = null;
    target.delButton = null;
    target.mTitleBar = null;
  }
}
