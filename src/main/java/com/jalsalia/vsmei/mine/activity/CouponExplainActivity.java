/*
 * Displays a fixed coupon explanation layout whose title bar left button closes the screen.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;
import android.os.Bundle;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;

/**
 * Extends the plain Activity, so it has none of the behaviour that the other screens here get from
 * BaseActivity.
 */
public class CouponExplainActivity extends Activity implements ISDKTitleBar {

        private SDKTitleBar titleBar;
        
        @Override
    protected void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_coupon_explain);
            
            //initTitleBar
            titleBar = (SDKTitleBar) findViewById(R.id.titlebar);
            // Without this registration the title bar's back button would do nothing.
            titleBar.setSDKTitlebarListener(this);
        }
        
    /**
     * 标题被点击
     */
    @Override
    public void onTitleClicked() {

    }

    /**
     * 左按钮被点击
     */
    @Override
    public void onLeftClicked() {
            finish();
    }

    /**
     * 右按钮被点击
     */
    @Override
    public void onRightClicked() {

    }
}
