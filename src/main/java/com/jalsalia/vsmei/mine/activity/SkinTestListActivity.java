/*
 * Shows the four skin-test categories as images that reflect the stored scores, and sends each tap
 * either to that test or to its result. onCreate binds the views, records the page event with an
 * optional origin, and makes this activity the click handler. onResume reloads the results from
 * SkinTestManager and redraws each image, so a test finished elsewhere shows on return. onClick
 * reads the testResult cached by onResume, so it depends on onResume having run first.
 */
package com.jalsalia.vsmei.mine.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.mine.manager.SkinTestManager;

public class SkinTestListActivity extends BaseActivity implements ISDKTitleBar, View.OnClickListener {

    @InjectView(R.id.title)
    SDKTitleBar titleBar;
    @InjectView(R.id.skintest_type_oily_btn)
    SimpleDraweeView oilyBtn; // 油性
    @InjectView(R.id.skintest_type_sensibility_btn)
    SimpleDraweeView sensibilityBtn; // 敏感
    @InjectView(R.id.skintest_type_pigment_btn)
    SimpleDraweeView pigmentBtn; // 色斑
    @InjectView(R.id.skintest_type_compactness_btn)
    SimpleDraweeView compactnessBtn; // 紧致

    /**
     * Set in setupViewData on each resume and read by onClick to choose between the test and the
     * result.
     */
    SkinTestManager.TestResult testResult;
    private int cp_from = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_test_main_layout);
        ButterKnife.inject(this);

        titleBar.setSDKTitlebarListener(this);

        // A value of -1 means the cp_from extra was absent. Only a real value is passed on as the
        // page origin, through both CpPage.origin and setOrigin, before enter is called.
        cp_from = getIntent().getIntExtra("cp_from", -1);
        CpPage page = new CpPage(CpConfig.page_prefix + "skintest_list");
        if (cp_from != -1) {
            CpPage.origin(cp_from);
            CpPage.setOrigin(String.valueOf(cp_from), page);
        }
        CpPage.enter(page);

        oilyBtn.setOnClickListener(this);
        pigmentBtn.setOnClickListener(this);
        compactnessBtn.setOnClickListener(this);
        sensibilityBtn.setOnClickListener(this);

        // A ratio of 1.0 makes each image as tall as it is wide.
        oilyBtn.setAspectRatio(1.0f);
        pigmentBtn.setAspectRatio(1.0f);
        compactnessBtn.setAspectRatio(1.0f);
        sensibilityBtn.setAspectRatio(1.0f);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Done on every resume rather than once, so scores changed by the test screens appear when
        // the user comes back.
        setupViewData();
    }

    /**
     * 更新界面数据
     */
    private void setupViewData() {
        testResult = SkinTestManager.getInstance().getTestResult();
        setTestResult(SkinTestManager.DATA_TYPE.TYPE_OILY, testResult.type_oily_score);
        setTestResult(SkinTestManager.DATA_TYPE.TYPE_PIGMENT, testResult.type_pigment_score);
        setTestResult(SkinTestManager.DATA_TYPE.TYPE_SENSIBILITY, testResult.type_sensibility_score);
        setTestResult(SkinTestManager.DATA_TYPE.TYPE_COMPACTNESS, testResult.type_compactness_score);
    }

    /**
     * 设置测试结果
     */
    private void setTestResult(SkinTestManager.DATA_TYPE type, float score) {
        // The type picks which of the four views to update. The drawable for the score comes from
        // SkinTestManager and is turned into a resource URI for Fresco.
        switch (type) {
            case TYPE_OILY:
                oilyBtn.setImageURI(FrescoImageUtil.getUriFromRes(SkinTestManager.getInstance().getDrawable(this, SkinTestManager.DATA_TYPE.TYPE_OILY, score)));
                break;
            case TYPE_COMPACTNESS:
                compactnessBtn.setImageURI(FrescoImageUtil.getUriFromRes(SkinTestManager.getInstance().getDrawable(this, SkinTestManager.DATA_TYPE.TYPE_COMPACTNESS, score)));
                break;
            case TYPE_PIGMENT:
                pigmentBtn.setImageURI(FrescoImageUtil.getUriFromRes(SkinTestManager.getInstance().getDrawable(this, SkinTestManager.DATA_TYPE.TYPE_PIGMENT, score)));
                break;
            case TYPE_SENSIBILITY:
                sensibilityBtn.setImageURI(FrescoImageUtil.getUriFromRes(SkinTestManager.getInstance().getDrawable(this, SkinTestManager.DATA_TYPE.TYPE_SENSIBILITY, score)));
                break;
            default:
                break;
        }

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

    @Override
    public void onClick(View v) {
        // Every case applies the same rule: a score of -1 opens the test for that type, and any
        // other score opens its result.
        switch (v.getId()) {
            case R.id.skintest_type_oily_btn:
                if (testResult.type_oily_score == -1) { // -1 表示没做过测试
                    goTestingActivity(SkinTestManager.DATA_TYPE.TYPE_OILY);
                } else {
                    goTestResultActivity(SkinTestManager.DATA_TYPE.TYPE_OILY);
                }
                break;
            case R.id.skintest_type_sensibility_btn:
                if (testResult.type_sensibility_score == -1) {
                    goTestingActivity(SkinTestManager.DATA_TYPE.TYPE_SENSIBILITY);
                } else {
                    goTestResultActivity(SkinTestManager.DATA_TYPE.TYPE_SENSIBILITY);
                }
                break;
            case R.id.skintest_type_pigment_btn:
                if (testResult.type_pigment_score == -1) {
                    goTestingActivity(SkinTestManager.DATA_TYPE.TYPE_PIGMENT);
                } else {
                    goTestResultActivity(SkinTestManager.DATA_TYPE.TYPE_PIGMENT);
                }
                break;
            case R.id.skintest_type_compactness_btn:
                if (testResult.type_compactness_score == -1) {
                    goTestingActivity(SkinTestManager.DATA_TYPE.TYPE_COMPACTNESS);
                } else {
                    goTestResultActivity(SkinTestManager.DATA_TYPE.TYPE_COMPACTNESS);
                }
                break;

        }
    };

    /**
     * 去测试页面
     */
    private void goTestingActivity(SkinTestManager.DATA_TYPE dataType) {
        // This helper and goTestResultActivity both pass this activity and the type to the
        // SkinTestManager singleton.
        SkinTestManager.getInstance().goTestingActivity(this, dataType);
    }

    /**
     * 去测试结果页面
     */
    private void goTestResultActivity(SkinTestManager.DATA_TYPE dataType) {
        SkinTestManager.getInstance().goTestResultActivity(this, dataType);
    }

}
