/*
 * Switches the app between production and staging backends and persists the choice. The static
 * currentEnviroment and setUrlEnvironment are shared across the process, so
 * setWithLastUrlEnvironment can restore the saved choice without opening this screen. Each button
 * tap goes through setUrlEnvironment, which changes the ad-test flag and the session domain,
 * reloads the SDK session URL and saves the type. The activity also shows a build time read from
 * the manifest.
 */
package com.jalsalia.vsmei.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.utils.Utils;

/**
 * 环境设置
 */
public class EnvironmentSettingActivity extends BaseActivity implements View.OnClickListener, ISDKTitleBar {
    public final static int PRO = 1;
    public final static int STAGING = 3;
    /**
     * Holds the last applied type and is shared by every instance; it is read back from
     * preferences in checkCurrent.
     */
    private static int currentEnviroment = PRO;

    private static final String PRO_SESSION_URL = "https://session-api.example";
    private static final String TEST_SESSION_URL = "http://session-api.example";

    private static final String URL_ENVIROMENT_KEY = "url_enviroment_key";

    private TextView buildTimeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.environment_set_layout);

        findViewById(R.id.produce).setOnClickListener(this);
        findViewById(R.id.show).setOnClickListener(this);
        findViewById(R.id.staging).setOnClickListener(this);

        buildTimeTextView = (TextView) findViewById(R.id.build_time);

        SDKTitleBar titleBar = (SDKTitleBar) findViewById(R.id.title);
        titleBar.setSDKTitlebarListener(this);
        // Syncs the static field with the stored value, defaulting to PRO, before any button can
        // report it.
        checkCurrent();

        TextView buildTimeText = (TextView) findViewById(R.id.build_time);
        // The text comes from the manifest meta-data key "buildtime".
        buildTimeText.setText(Utils.getManifestMetaData(this, "buildtime"));

    }

    private void checkCurrent() {
        currentEnviroment = SharePreferencesUtil.getInt(URL_ENVIROMENT_KEY, PRO);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.produce:
            setUrlEnvironment(PRO);
            showCurrent();
            break;
        case R.id.staging:
            setUrlEnvironment(STAGING);
            showCurrent();
            break;
        case R.id.show:
            showCurrent();
            break;
        }
    }

    private void showCurrent() {
        // Any value other than PRO is reported as staging.
        if (currentEnviroment == PRO)
            ToastUtils.showToast("当前环境为生产环境");
        else
            ToastUtils.showToast("当前环境为staging环境");
    }

    /** 设置app引用环境 */
    public static void setUrlEnvironment(int type) {
        currentEnviroment = type;
        // Only PRO takes the production branch; STAGING (3) and any other int all use the test
        // session URL and test ad IDs.
        if (type == PRO) {
            APIConfig.isAdTestId = false;
            // The domain is assigned before reloadSessionUrl so that the reload runs against the
            // new value.
            BaseConfig.SESSION_DOMAIN = PRO_SESSION_URL;
            com.synerel.sdk.api.APIConfig.reloadSessionUrl();
        } else {
            APIConfig.isAdTestId = true;
            BaseConfig.SESSION_DOMAIN = TEST_SESSION_URL;
            com.synerel.sdk.api.APIConfig.reloadSessionUrl();
        }
        // The type is saved as passed, so a later setWithLastUrlEnvironment replays exactly this
        // choice.
        SharePreferencesUtil.saveInt(URL_ENVIROMENT_KEY, currentEnviroment);
    }

    /** 恢复上次保存的引用环境 */
    public static void setWithLastUrlEnvironment() {
        // When nothing has been saved, PRO is used.
        int type = SharePreferencesUtil.getInt(URL_ENVIROMENT_KEY, PRO);
        setUrlEnvironment(type);
    }

    @Override
    public void onTitleClicked() {
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }

}
