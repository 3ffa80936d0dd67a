/*
 * Hosts the password-recovery screen. The layout provides root_container, and a
 * FindPasswordViewFragment from SessionFragmentCreator is placed in it. The title bar's left
 * button and the hardware back key both open showExitDialog, and the activity finishes only when
 * the user confirms.
 */
package com.synerel.sdk.session.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.synerel.sdk.custom.ISDKFragmentCreator;
import com.synerel.sdk.custom.SessionFragmentCreator;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.session.R;
import com.synerel.sdk.session.ui.fragment.FindPasswordViewFragment;

public class FindPasswordViewActivity extends BaseActivity implements View.OnClickListener
{
    //定义全局的Fragment界面对象引用
    protected FindPasswordViewFragment findPasswordViewFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected int provideLayoutResId()
    {
        return R.layout.findpawview;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        fragmentManager = getSupportFragmentManager();
        // After recreation, such as rotation, the FragmentManager restores the earlier fragment
        // into root_container. Looking it up by container id reuses that fragment instead of
        // stacking a second copy on top of it.
        if (savedInstanceState != null)
        {
            findPasswordViewFragment = (FindPasswordViewFragment) fragmentManager.findFragmentById(R.id.root_container);
        }
        // Covers first creation and a recreation where no fragment was found, so exactly one
        // fragment gets added.
        if (findPasswordViewFragment == null)
        {
            transaction = fragmentManager.beginTransaction();
            // The cast assumes the creator returns a FindPasswordViewFragment for this type; any
            // other fragment type throws ClassCastException here.
            findPasswordViewFragment = (FindPasswordViewFragment) SessionFragmentCreator.getFragment(ISDKFragmentCreator.SDKFragmentType.SDK_SESSION_FindPWDFragment);
            transaction.add(R.id.root_container, findPasswordViewFragment).commit();
        }
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {

    }

    @Override
    public void onClick(View mView)
    {

    }

    @Override
    public boolean canFragmentControlSDKTitleBar()
    {
        return false;
    }

    @Override
    public void onLeftClicked()
    {
        showExitDialog();
    }

    protected void showExitDialog()
    {

        // The cancel button has no listener. Only the confirm button's listener finishes the
        // activity, so leaving the screen always needs confirmation.
        new CustomDialogBuilder(this).text(getString(R.string.session_findpassword_exit_tips_text))
                .leftBtn(R.string.session_findpassword_dialog_cancel, null)
                .rightBtn(R.string.session_findpassword_dialog_sure, new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int which)
                    {
                        FindPasswordViewActivity.this.finish();
                        return;
                    }
                }).build().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key, which stops the default handling from closing the
        // activity before the dialog is answered. Every other key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
