/*
 * Register screen shell whose only content is the register fragment from SessionFragmentCreator,
 * placed in the root container.
 */
package com.synerel.sdk.session.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.synerel.sdk.custom.ISDKFragmentCreator;
import com.synerel.sdk.custom.SessionFragmentCreator;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.session.R;

/**
 * Hosts the register fragment that SessionFragmentCreator gives; the fragment runs the title bar.
 */
public class RegisterActivity extends BaseActivity
{
    protected Fragment registerFragment;

    @Override
    protected int provideLayoutResId()
    {
        return R.layout.register_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // After a recreate the restored fragment is reused, so no duplicate is added over it.
        if (savedInstanceState != null)
        {
            registerFragment = getSupportFragmentManager().findFragmentById(R.id.root_container);
        }
        // Builds and adds the fragment on first start, or when the restore found none.
        if (registerFragment == null)
        {
            registerFragment = SessionFragmentCreator.getFragment(ISDKFragmentCreator.SDKFragmentType.SDK_SESSION_RegisterFragment);
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, registerFragment).commit();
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
}
