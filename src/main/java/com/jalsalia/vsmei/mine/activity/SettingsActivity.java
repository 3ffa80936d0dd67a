/*
 * Runs the settings screen: it shows the app version and the image disk cache size, and routes
 * each item tap to feedback, store rating, cache clearing, an about page, sharing or logout. Views
 * are bound in onCreate, then initView hooks the title bar and fills in the cache size once;
 * onResume refreshes the logout button, the version text and the page statistics each time the
 * screen returns. Feedback and logout depend on the Session login state, and cache size and
 * clearing both act on Fresco's main disk cache. Three quick title taps open an environment screen
 * when WeimeiConfig.isDebug is true.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.synerel.sdk.base.utils.AndroidUtils;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.order.Order;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.constants.WeimeiConfig;
import com.jalsalia.vsmei.base.constants.WeimeiConstants;
import com.jalsalia.vsmei.base.manager.FragmentExchangeController;
import com.jalsalia.vsmei.base.manager.ShareManager;
import com.jalsalia.vsmei.base.model.ShareInfoBundle;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.base.widget.dialog.SimpleProgressDialog;
import com.jalsalia.vsmei.cart.controller.CartController;
import com.jalsalia.vsmei.mine.fragment.FeedBackFragment;
import com.jalsalia.vsmei.mine.manager.VersionManager;
import com.jalsalia.vsmei.mine.widget.WMMineItemView;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class SettingsActivity extends BaseActivity implements ISDKTitleBar {

    public final static String myNetWorkChangeKey = "myNetWorkChange";
    public final static int myNetWorkChangeValue = 100;

    @InjectView(R.id.title)
    SDKTitleBar mTitleBar;
    @InjectView(R.id.top_iv1)
    ImageView upApp; // 检测新版本图标
    @InjectView(R.id.top_tv2)
    TextView appVer; // 检测新版本文本

    @InjectView(R.id.set_list_item1)
    WMMineItemView feedbackItem;
    @InjectView(R.id.set_list_item2)
    WMMineItemView scoreItem;
    @InjectView(R.id.set_list_item3)
    WMMineItemView cleanItem;
    @InjectView(R.id.set_list_item4)
    WMMineItemView introduceItem;
    @InjectView(R.id.set_list_item5)
    WMMineItemView shareItem;
    @InjectView(R.id.set_btn_logout)
    Button btnLogout;

    /**
     * startTime and clickCount track the title-tap gesture: startTime is when the first tap of a
     * run happened, and clickCount is how many taps of that run were counted, from 0 to 2.
     */
    private long startTime = 0;
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // Must follow setContentView, since the bound ids are looked up in the inflated layout;
        // initView uses mTitleBar and cleanItem, so it must come after this.
        ButterKnife.inject(this);

        initView();
    }

    private void initView(){
        mTitleBar.setSDKTitlebarListener(this);

        // The cache size is read only here, once per creation; after clearing, showClearDialog
        // writes 0.00M itself instead of reading the size again.
        updateCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any half-finished title-tap run is dropped when the screen comes back.
        clickCount = 0;
        updateLoginBtn();
        setVersionInfo();
        // The user_setting page event is recorded unless CpFrontBack.num is 1.
        if (CpFrontBack.num != 1){
            CpPage page = new CpPage(CpConfig.page_prefix + "user_setting");
            CpPage.enter(page);
        }
    }

    public static void startMe(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Called from onResume and right after logout, so the button shows only while a session is
     * logged in; GONE also frees the button's layout space.
     */
    private void updateLoginBtn(){
        if(Session.isLogin()){
            btnLogout.setVisibility(View.VISIBLE);
        }else{
            btnLogout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.set_btn_logout)
    void logout() {

        Dialog dialog = new CustomDialogBuilder(this)
                .text("确定要退出登录？")
                .leftBtn("取消", null)
                .rightBtn("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The steps run in this order: end the session, hide the button, clear the
                        // pending order and the cart, then open the login screen at once. The
                        // login callback is empty, so a new login needs no extra handling here.
                        Session.logout();
                        updateLoginBtn();
                        Order.resetOrder();
                        CartController.cleanCart();
                        Session.startNormalLogin(SettingsActivity.this, new SessionCallback() {
                            @Override
                            public void callback(UserEntity user) {
                            }
                        });
                    }
                })
                .build();

        dialog.show();
    }
    private void updateCache(){

        // A size of -1 is treated as an empty cache, so the text reads 0.00M rather than a
        // negative value.
        long size = Fresco.getImagePipelineFactory().getMainDiskStorageCache().getSize();
        if(size==-1){
            size = 0;
        }

        String cacheStr = getDirSizeMb(size);
        cleanItem.setRightText(cacheStr);

    }

    /**
     * 格式化单位
     */
    public static String getDirSizeMb(long size) {
        // Divides by 1048576 (1024 × 1024) and keeps two decimals, so 5,242,880 bytes gives 5.00M,
        // 1,572,864 gives 1.50M and 0 gives 0.00M.
        double kiloByte = (size + 0.0) / 1048576;
        DecimalFormat df = new DecimalFormat("0.00");
        String filesize = df.format(kiloByte);
        filesize += "M";
        return filesize;
    }

    /**
     * Sums sizes under a directory recursively: each file adds its length, and each subdirectory
     * adds its own entry length plus everything below it. A null argument, a non-directory or a
     * directory whose listing returns null all yield 0.
     */
    public static long getDirSizeByte(File dir) {
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return dirSize;
        }
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                dirSize += file.length();
                dirSize += getDirSizeByte(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }



    @OnClick(R.id.set_list_item3)
    void showClearDialog() {

        Dialog dialog = new CustomDialogBuilder(this)
                .text("确定要清除缓存？")
                .leftBtn("取消", null)
                .rightBtn("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog is shown and dismissed around the clearCache call,
                        // and the right text is then set to 0.00M directly rather than measured
                        // again.
                        SimpleProgressDialog.show(SettingsActivity.this);
                        clearCache();
                        cleanItem.setRightText("0.00M");
                        SimpleProgressDialog.dismiss();
                        ToastManager.show(SettingsActivity.this, "清除缓存成功");
                    }
                })
                .build();

        dialog.show();
    }

    @OnClick(R.id.set_list_item1)
    void goFeedBack() {
        // Feedback needs a logged-in user, so a logged-out user is sent to login first.
        if (!Session.isLogin()) {
            Session.startNormalLogin(SettingsActivity.this, new SessionCallback() {
                @Override
                public void callback(UserEntity user) {
                    // Login is checked again inside the callback, so the fragment is added only if
                    // login really succeeded; otherwise nothing happens.
                    if (Session.isLogin()) {
                        FeedBackFragment selectSexFragment = new FeedBackFragment();
                        // The fragment is placed over android.R.id.content, the activity's root
                        // content view, under the tag feedback; both branches add it the same way.
                        FragmentExchangeController.addFragment(getSupportFragmentManager(), selectSexFragment, android.R.id.content, "feedback");
                    }
                }
            });
        }else{
            FeedBackFragment selectSexFragment = new FeedBackFragment();
            FragmentExchangeController.addFragment(getSupportFragmentManager(), selectSexFragment, android.R.id.content, "feedback");
        }
    }

    @OnClick(R.id.set_list_item2)
    void goMarket() {

        // The market scheme asks a store app to show this app's own page, because getPackageName
        // supplies the id.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // If no installed activity can handle the market link, a toast is shown instead; starting
        // an intent with no handler would throw ActivityNotFoundException.
        List<ResolveInfo> packageList = getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);

        if (packageList.size() == 0) {
            ToastManager.show(this, getString(R.string.no_market_tips));
        } else {
            startActivity(intent);
        }
    }

    private void clearCache() {
        Fresco.getImagePipelineFactory().getMainDiskStorageCache().clearAll();
    }

    @OnClick(R.id.top_iv1)
    void updateVersion() {

        VersionManager.getInstance().updateVersion(this, true);

    }

    private void setVersionInfo() {

        // The version name from AndroidUtils, called with 1.0, fills the mine_version format
        // string, and it is refreshed on every onResume.
        appVer.setText(getString(R.string.mine_version, AndroidUtils.getAppVersionName("1.0")));
    }

    @OnClick(R.id.set_list_item4)
    void aboutVIP() {
        // The about_us page event is recorded right after the start request.
        startActivity(new Intent(this, AboutWMActivity.class));
        CpPage page = new CpPage(CpConfig.page_prefix + "about_us");
        CpPage.enter(page);
    }

    @OnClick(R.id.set_list_item5)
    void shareAPP() {
        // Separate texts are set for the general share, the circle and Weibo, and only the Weibo
        // text carries the download link. The three property strings are passed through unchanged,
        // and no result callback is requested.
        ShareInfoBundle shareInfoBundle = new ShareInfoBundle();
        shareInfoBundle.setContent("这里有很多实用的护肤技巧、美妆视频，更有给力的大牌好礼免费领活动哦，一起来玩吧！");
        shareInfoBundle.setTitle("推荐你下载唯美app");
        shareInfoBundle.setCircleContent("发现一个很赞的美妆app，推荐你去下载哦");
        shareInfoBundle.setWeiboContent("我发现一个很赞的美妆app，这里有很多实用的护肤技巧、美妆视频，更有给力的大牌好礼免费领活动哦，一起来玩吧>>>" + WeimeiConstants.APP_DOWNLOAD_URL);
        shareInfoBundle.setWeiboProperty("4_0_0_微博");
        shareInfoBundle.setWeixinProperty("4_0_0_微信");
        shareInfoBundle.setWeixinCircleProperty("4_0_0_朋友圈");
        shareInfoBundle.setIsNeedShareCallback(false);
        ShareManager.startShare(this,shareInfoBundle);
    };

    /**
     * 1秒内连续点击标题三次，且WeimeiConfig.isDebug=true时，进入环境切换界面
     */
    @Override
    public void onTitleClicked() {
        // Trace: the first tap stores startTime and sets the count to 1; a second tap within 1000
        // ms sets it to 2; a third tap within 1000 ms of the first opens the environment screen. A
        // late tap at count 1 or 2 only resets the count to 0 and does not start a new run; the
        // next tap does that. After a successful third tap the count stays at 2, so further taps
        // in the same second call goEnvironmentSettingActivity again.
        if (clickCount == 0){
            startTime = System.currentTimeMillis();
            clickCount++;
        }else if (clickCount == 1){
            if (System.currentTimeMillis() - startTime < 1000){
                clickCount++;
            }else{
                clickCount = 0;
            }
        }else if (clickCount == 2){
            if (System.currentTimeMillis() - startTime < 1000){
                goEnvironmentSettingActivity();
            }else{
                clickCount = 0;
            }
        }
    }

    private void goEnvironmentSettingActivity(){
        // Outside debug configuration the gesture has no visible effect.
        if (WeimeiConfig.isDebug){
            startActivity(new Intent(this, EnvironmentSettingActivity.class));
        }
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    protected String[] listReceiveActions() {
        // Subscribes this screen to the session logout action, which onMessageReceive handles.
        return new String[]{SessionActionConstants.SESSION_LOGOUT};
    }

    @Override
    protected void onMessageReceive(String action, int error, String errorMessage, Serializable response) {
        super.onMessageReceive(action, error, errorMessage, response);

        // Other actions are handled only by the base class call above.
        if (action.equals(SessionActionConstants.SESSION_LOGOUT)) {
            finish();
        }

    }

}
