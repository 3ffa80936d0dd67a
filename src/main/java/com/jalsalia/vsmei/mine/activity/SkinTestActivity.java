/*
 * Hosts the skin test, whose steps SkinTestManager places into this activity's fragment manager,
 * and calls the manager's clearData when the activity is destroyed. The back key and the title
 * bar's left button share one rule: before step index 2, with no test started in
 * SkinTestFragmentStep1, the screen closes at once; otherwise a confirmation dialog is shown.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.mine.fragment.SkinTestFragmentStep1;
import com.jalsalia.vsmei.mine.manager.SkinTestManager;

public class SkinTestActivity extends BaseActivity implements ISDKTitleBar {
    @InjectView(R.id.title)
    SDKTitleBar mTitleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_test_main_layout);
        // Must run before mTitleBar is used, because the injector is what assigns that field.
        ButterKnife.inject(this);
        mTitleBar.setSDKTitlebarListener(this);
        SkinTestManager.getInstance().startShow(getSupportFragmentManager());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is recorded only when CpFrontBack.num is not 1.
        if(CpFrontBack.num != 1){
            CpPage cpPage = new CpPage(CpConfig.page_prefix + "skintest");
            CpPage.enter(cpPage);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared manager's test state when this screen goes away.
        SkinTestManager.getInstance().clearData();
    }
    private void goBack(){
        // Cancel has no listener and only closes the dialog; confirm finishes the activity.
        Dialog dialog = new CustomDialogBuilder(this)
                .text("确定要退出测试？")
                .leftBtn("取消",null)
                .rightBtn("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).build();

        dialog.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, currentIndex 1 with no test started closes the screen at once, while
            // currentIndex 2 or a started test asks first; the key is consumed either way.
            if (SkinTestManager.getInstance().currentIndex < 2  && !SkinTestFragmentStep1.isStarTest) {
                finish();
            } else {
                goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftClicked() {
        if (SkinTestManager.getInstance().currentIndex < 2  && !SkinTestFragmentStep1.isStarTest) {
            finish();
        } else {
            goBack();
        }
    }

    @Override
    public void onRightClicked() {

    }
}
