/*
 * Binds the seven views of UserSettingActivity to its fields and later releases them. inject finds
 * each view by resource id in the given source and casts it to the field's type. reset sets those
 * same fields back to null, so the activity no longer holds the views.
 */
package com.jalsalia.vsmei.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class UserSettingActivity$$ViewInjector {
  /**
   * Every lookup is required. The quoted string names the field, so a missing id can be reported
   * against it. Each cast assumes the layout uses the matching view class for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.activity.UserSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_user_set_head, "field 'mSetHeadBtn'");
    target.mSetHeadBtn = (com.jalsalia.vsmei.mine.widget.WMMineItemView) view;
    view = finder.findRequiredView(source, R.id.mine_user_set_nickname, "field 'mSetNickNameBtn'");
    target.mSetNickNameBtn = (com.jalsalia.vsmei.mine.widget.WMMineItemView) view;
    view = finder.findRequiredView(source, R.id.mine_user_set_brithday, "field 'mSetBirthDayBtn'");
    target.mSetBirthDayBtn = (com.jalsalia.vsmei.mine.widget.WMMineItemView) view;
    view = finder.findRequiredView(source, R.id.mine_user_set_phone, "field 'mSetPhoneBtn'");
    target.mSetPhoneBtn = (com.jalsalia.vsmei.mine.widget.WMMineItemView) view;
    view = finder.findRequiredView(source, R.id.mine_user_set_sex, "field 'mSetSexBtn'");
    target.mSetSexBtn = (com.jalsalia.vsmei.mine.widget.WMMineItemView) view;
    view = finder.findRequiredView(source, R.id.mine_user_set_skin, "field 'mSetSkinBtn'");
    target.mSetSkinBtn = (com.jalsalia.vsmei.mine.widget.WMMineItemView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleBar'");
    target.mTitleBar = (com.synerel.sdk.customui.titlebar.SDKTitleBar) view;
  }

  /**
   * Nulls exactly the fields that inject assigned and touches no other state of the target.
   */
  public static void reset(com.jalsalia.vsmei.mine.activity.UserSettingActivity target) {
    target.mSetHeadBtn = null;
    target.mSetNickNameBtn = null;
    target.mSetBirthDayBtn = null;
    target.mSetPhoneBtn = null;
    target.mSetSexBtn = null;
    target.mSetSkinBtn = null;
    target.mTitleBar = null;
  }
}
