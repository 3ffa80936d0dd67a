/*
 * Shows the skin test outcome and a pager of recommended goods. onCreate fills the two result
 * texts from SkinTestManager, sends the recommendation request with the manager's skin parameters
 * and shows a progress dialog. The answer arrives as a "SKIN_TEST_RCMD_PRODUCT" broadcast, which
 * on code 1 loads RecmdManager's data into the adapter, attaches the pager and indicator, and
 * sizes the pager. The recommendation heading is shown only once the adapter has items; the title
 * bar's left button closes the screen and its right button restarts the test.
 */
package com.jalsalia.vsmei.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.ImageScaleUtil;
import com.jalsalia.vsmei.base.widget.dialog.SimpleProgressDialog;
import com.jalsalia.vsmei.base.widget.vp_autoscroll.AutoScrollViewPager;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;
import com.jalsalia.vsmei.mine.adapter.AdvRecomtAdapter;
import com.jalsalia.vsmei.mine.manager.RecmdManager;
import com.jalsalia.vsmei.mine.manager.SkinTestManager;
import com.jalsalia.vsmei.mine.widget.ScalableIconText;

import java.io.Serializable;

public class SkinTestDoneActivity extends BaseActivity implements ISDKTitleBar {
    @InjectView(R.id.tv_result)
    TextView tvResult;
    @InjectView(R.id.tv_result_detail)
    TextView tvResultDetail;
    @InjectView(R.id.title_txt)
    ScalableIconText recmTitle;
    @InjectView(R.id.title)
    SDKTitleBar mTitleBar;
    private AdvRecomtAdapter advRecomtAdapter;
    private AutoScrollViewPager mVP;
    private CirclePageIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_test_done);
        ButterKnife.inject(this);
        mTitleBar.setSDKTitlebarListener(this);
        String[] data = SkinTestManager.getInstance().getSkinResult();
        // data[0] is the headline result and data[1] its detail; with no result, both texts keep
        // their layout values.
        if (data != null) {
            tvResult.setText(data[0]);
            tvResultDetail.setText(data[1]);
        }
        mVP = (AutoScrollViewPager) findViewById(R.id.vp_tuijian_ad);
        mIndicator = (CirclePageIndicator) findViewById(R.id.vp_tuijian_indicator);
        advRecomtAdapter = new AdvRecomtAdapter(this);

        // Runs before any recommendation data arrives, so the heading starts hidden unless the
        // adapter already reports items.
        updateUI();
        RecmdManager.getInstance().reqRecommendGood(this, SkinTestManager.getInstance().getSkinPara());
        SimpleProgressDialog.show(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(CpFrontBack.num != 1){
            CpPage cpPage = new CpPage(CpConfig.page_prefix + "skintest_result");
            CpPage.enter(cpPage);
        }
    }

    @Override
    protected String[] listReceiveActions() {
        return new String[]{
                "SKIN_TEST_RCMD_PRODUCT"
        };

    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);

        if (action.equals("SKIN_TEST_RCMD_PRODUCT")) {
            // Any other code skips the pager update, but the progress dialog is dismissed either
            // way.
            if (code == 1) {
                advRecomtAdapter.setData(RecmdManager.getInstance().getmSkinTestData());
                mVP.setAdapter(advRecomtAdapter);
                mIndicator.setViewPager(mVP);
                int width = DeviceUtil.getScreenWidth();
                int pageMargin = DeviceUtil.dip2px(30);
                // The height is half of the screen width minus a 30dp margin, plus 40dp, divided
                // by the ad scale factor. For example, on a 1080 px screen where dip2px(30) is 90
                // and dip2px(40) is 120, this gives (1080 - 90) / 2 = 495, then (495 + 120) /
                // scale.
                int height = (width - pageMargin) / 2;
                int init = DeviceUtil.dip2px(40);
                height = (int) ((height + init) / ImageScaleUtil.webDetailAdScaleOption.scale);
                ViewGroup.LayoutParams lp = mVP.getLayoutParams();
                lp.height = height;
                mVP.setLayoutParams(lp);
                // Checked again now that the adapter holds the new data.
                updateUI();
            }
            SimpleProgressDialog.dismiss();
        }
    }

    public void updateUI(){
        // INVISIBLE rather than GONE keeps the heading's space in the layout.
        if(advRecomtAdapter != null && advRecomtAdapter.getCount() > 0){
            recmTitle.setVisibility(View.VISIBLE);
        }else{
            recmTitle.setVisibility(View.INVISIBLE);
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
        SkinTestManager.getInstance().testAgain(this);
    }
}
