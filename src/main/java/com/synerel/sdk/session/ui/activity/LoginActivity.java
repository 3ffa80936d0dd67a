/*
 * Login screen shell whose content is the login fragment from SessionFragmentCreator. It also
 * passes every activity result on to OtherSessionController, because a Weibo sign-in started from
 * this screen returns its answer here.
 */
package com.synerel.sdk.session.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.synerel.sdk.custom.ISDKFragmentCreator;
import com.synerel.sdk.custom.SessionFragmentCreator;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.session.R;
import com.synerel.sdk.session.otherplatform.control.OtherSessionController;

/**
 * Hosts the login fragment that SessionFragmentCreator gives; the fragment runs the title bar.
 */
public class LoginActivity extends BaseActivity
{
    protected Fragment loginFragment;

    @Override
    protected int provideLayoutResId()
    {
        return R.layout.login_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // After a recreate the fragment manager has already restored the fragment, so it is looked
        // up instead of adding a second copy on top.
        if (savedInstanceState != null)
        {
            loginFragment = getSupportFragmentManager().findFragmentById(R.id.root_container);
        }
        // Also covers a restore that found nothing in the container, so the screen never stays
        // empty.
        if (loginFragment == null)
        {
            loginFragment = SessionFragmentCreator.getFragment(ISDKFragmentCreator.SDKFragmentType.SDK_SESSION_LoginFragment);
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, loginFragment).commit();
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

    /**
     * The Weibo client answers a sign-in started from the login screen here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Weibo SsoHandler never finishes; authorizeCallBack does
        // nothing when no Weibo sign-in was started.
        OtherSessionController.getInstance().authorizeCallBack(requestCode, resultCode, data);
    }
}
