/*
 * Binds the title bar and the four text fields of InstallGiftActivity to their views by resource
 * ID, and can clear them again. ButterKnife.inject(activity) runs inject, which fills the
 * package-private fields that the activity reads afterwards. reset sets the same five fields back
 * to null.
 */
package com.jalsalia.vsmei.others.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;

public class InstallGiftActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InstallGiftActivity target, Object source) {
    View view;
    // Each lookup goes through the Finder's required variant, so a layout without the ID fails
    // here instead of leaving the field null. The string names the field in that failure.
    view = finder.findRequiredView(source, R.id.title, "field 'titleBar'");
    target.titleBar = (SDKTitleBar) view;
    view = finder.findRequiredView(source, R.id.username_edit, "field 'username_edit'");
    target.username_edit = (EditText) view;
    view = finder.findRequiredView(source, R.id.phonenumber_edit, "field 'phonenumber_edit'");
    target.phonenumber_edit = (EditText) view;
    view = finder.findRequiredView(source, R.id.area_edit, "field 'area_edit'");
    target.area_edit = (EditText) view;
    view = finder.findRequiredView(source, R.id.area_detail_edit, "field 'area_detail_edit'");
    target.area_detail_edit = (EditText) view;
  }

  public static void reset(InstallGiftActivity target) {
    target.titleBar = null;
    target.username_edit = null;
    target.phonenumber_edit = null;
    target.area_edit = null;
    target.area_detail_edit = null;
  }
}
