/*
 * Plays a video from the CircleVideoDetailCacheBean passed in as mViewData and shows recommended
 * goods beneath it. If no data was passed, onCreate closes the screen. Otherwise initView builds a
 * VODPlayCenter sized from the screen width and the video's ratio and starts playback, and
 * initData adds a RecommonGoodsFragment given the same bean. onStop stops the video, empties the
 * player layout and sets isBackgroud, so the next onResume builds a fresh player; onDestroy
 * releases it. isLandScape tracks orientation, so back first returns the player to portrait before
 * default handling.
 */
package com.jalsalia.vsmei.others.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lecloud.common.base.util.LogUtils;
import com.lecloud.download.control.DownloadCenter;
import com.lecloud.skin.vod.VODPlayCenter;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleVideoDetailCacheBean;
import com.jalsalia.vsmei.circle.model.entity.VideoEntity;
import com.jalsalia.vsmei.sale.fragment.RecommonGoodsFragment;

public class VideoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mPlayerLayoutView;
    private VODPlayCenter mPlayerView;
    private FrameLayout container;

    private LinearLayout recommendGoodsFrame;
    private LinearLayout descFrame;
    private LinearLayout recommendGoodsContainer;
    private VideoEntity mVideoModel;

    /**
     * Player height in pixels for portrait, set once in initView. It is reused whenever the player
     * is rebuilt or returns from landscape.
     */
    private int videoFitHeight = 0;

    private CircleVideoDetailCacheBean mCircleVideoDetailCacheBean;

    /**
     * Does nothing once onDestroy has cleared mPlayerView.
     */
    public void resumePlay() {
        if (mPlayerView != null) {
            mPlayerView.resumeVideo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_layout);
        if (mViewData == null) {
            finish();
            return;
        }
        // The cast has no type check, so mViewData must be a CircleVideoDetailCacheBean.
        mCircleVideoDetailCacheBean = (CircleVideoDetailCacheBean) mViewData;
        mVideoModel = mCircleVideoDetailCacheBean.videomodel;
        initView();
        initData();
    }

    private void initData() {
        // 推荐商品
        RecommonGoodsFragment recomFragment = new RecommonGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BaseExchangeModel",
                mCircleVideoDetailCacheBean);
        recomFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // Added without addToBackStack, so this fragment does not count in the back-stack check in
        // onKeyDown.
        fragmentTransaction.add(R.id.container, recomFragment, "content");
        fragmentTransaction.commit();
    }

    private void initView() {
        mPlayerLayoutView = (RelativeLayout) findViewById(R.id.layout_player);
        mPlayerView = new VODPlayCenter(this, true);

        // The screen width divided by the video's ratio, truncated to an int. A 1080-pixel-wide
        // screen and a ratio of 1.7 give 635.29, stored as 635.
        videoFitHeight = (int) (DeviceUtil.getScreenWidth() / mVideoModel.getRadioFloat());

        ViewGroup.LayoutParams standardVideoLayoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoFitHeight);
        mPlayerLayoutView.addView(mPlayerView.getPlayerView(), standardVideoLayoutparams);
        mPlayerView.bindDownload(DownloadCenter.getInstances(this));
        mPlayerView.playVideo("YOUR_LECLOUD_UU", mVideoModel.vu, "", "", "测试节目", false);

        container = (FrameLayout) findViewById(R.id.container);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(250);
    }

    /**
     * Set by onStop and cleared by onDestroy. onResume uses it to tell a return from the
     * background apart from the first resume.
     */
    private boolean isBackgroud = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume skips this block, because the flag is still false and initView has
        // already started playback. After onStop has removed the old player view, a new
        // VODPlayCenter is created and attached at the same height.
        if ((mPlayerView != null) && isBackgroud) {
            mPlayerLayoutView.removeAllViews();
            mPlayerView = new VODPlayCenter(this, true);
            ViewGroup.LayoutParams standardVideoLayoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoFitHeight);
            mPlayerLayoutView.addView(mPlayerView.getPlayerView(), standardVideoLayoutparams);
            mPlayerView.playVideo("YOUR_LECLOUD_UU", mVideoModel.vu, "", "", "测试节目", true);
        }

        // A page view is recorded on every resume, including returns from the background.
        CpPage page = new CpPage(CpConfig.page_prefix + "information");
        CpPage.property(page, 2);

        // A cp_from of -1 skips origin reporting. Any other value is set as the global origin and
        // on this page before the page is entered.
        if (mCircleVideoDetailCacheBean.cp_from != -1) {
            //入口统计
            CpPage.origin(mCircleVideoDetailCacheBean.cp_from);
            CpPage.setOrigin(String.valueOf(mCircleVideoDetailCacheBean.cp_from), page);
        }
        CpPage.enter(page);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayerView != null) {
            mPlayerView.pauseVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlayerView.stopVideo();
        mPlayerLayoutView.removeAllViews();
        isBackgroud = true;
    }

    @Override
    protected void onDestroy() {
        if (mPlayerView != null) {
            // Errors while releasing the player are swallowed, so the field is still nulled and
            // log clearing and super.onDestroy still run.
            try {
                mPlayerView.destroyVideo();
                mPlayerLayoutView.removeAllViews();
            } catch (Exception ex) {
            }
            mPlayerView = null;
        }
        LogUtils.clearLog();
        isBackgroud = false;
        super.onDestroy();
    }

    private boolean isLandScape = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only on a real change of orientation; isLandScape keeps a repeated landscape
        // notification from rewriting the parameters. Landscape lets the player size itself, and
        // portrait restores full width and videoFitHeight.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isLandScape) {
                ViewGroup.LayoutParams playerpa = mPlayerView.getPlayerView()
                        .getLayoutParams();
                playerpa.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                playerpa.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                isLandScape = true;
            }
        } else {
            if (isLandScape) {
                ViewGroup.LayoutParams playerpa = mPlayerView.getPlayerView()
                        .getLayoutParams();
                playerpa.height = videoFitHeight;
                playerpa.width = ViewGroup.LayoutParams.MATCH_PARENT;
                isLandScape = false;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            FragmentManager fm = getSupportFragmentManager();
            // With an empty fragment back stack, back in landscape asks the player to turn to
            // portrait and consumes the key. Only in portrait does it fall through to the default
            // handling.
            if (fm.getBackStackEntryCount() == 0) {
                if (isLandScape) {
                    mPlayerView.changeOrientation(Configuration.ORIENTATION_PORTRAIT);
                    ret = true;
                } else {
                    ret = super.onKeyDown(keyCode, event);
                }
            } else {
                // Otherwise the top back-stack entry is popped and the key consumed; exceptions
                // from the pop are ignored.
                try {
                    fm.popBackStackImmediate();
                } catch (Exception e) {
                }
                ret = true;
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    //上报统计，跳转web
    private void goWebDetail() {

        // Copies the video's list item into a new CircleDetailCacheBean with page_origin 7. That
        // bean is what CircleWebViewActivity receives.
        CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
        CircleListItemModel currentListItemModel = mCircleVideoDetailCacheBean.itemModel;
        circleDetailCacheBean.save(currentListItemModel);
        circleDetailCacheBean.page_origin = 7;
        CpEvent.trig(CpConfig.event_prefix + "video_info_detail");
        ActivityExchangeController.goActivity(this, CircleWebViewActivity.class, circleDetailCacheBean);
    }

    @Override
    public void onClick(View v) {
        // Only the more-description and close-video IDs are handled; clicks from any other view do
        // nothing.
        switch (v.getId()) {
            case R.id.more_desc_button:
                goWebDetail();
                break;
            case R.id.close_video:
                finish();
                break;
        }
    }
}
