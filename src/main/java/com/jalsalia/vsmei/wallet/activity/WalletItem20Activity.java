/*
 * Shows the withdrawal instructions layout, which the withdrawal page opens from its instructions
 * text, under a title bar whose left button closes the page.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.os.Bundle;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;

/**
 * 提现说明Activity
 */
public class WalletItem20Activity extends BaseActivity implements ISDKTitleBar{

    private SDKTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_item20);

        titleBar = (SDKTitleBar) findViewById(R.id.titlebar);
        titleBar.setSDKTitlebarListener(this);//设置监听事件
    }

    @Override
    public void onTitleClicked() {

    }

    /**
     * The title and right buttons do nothing; only the left one closes the page.
     */
    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

}
