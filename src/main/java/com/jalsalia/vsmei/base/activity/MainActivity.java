/*
 * Hosts the app's four bottom tabs in a FragmentTabHost and moves between them from tab clicks,
 * intent extras and back presses. onCreate builds the tabs before calling gotoSpecificPage, which
 * does nothing while mTabHost is null, and onNewIntent reuses the same routing. Messages named in
 * listReceiveActions reach onMessageReceive, which drives the cart countdown, cart reloads and the
 * warehouse check. A separate local receiver opens the prompt activities. The static isHomeAlive
 * flag is shared with OutSideToAppActivity and PushJumpTransitActivity, which read it to decide
 * whether to record an app start.
 */
package com.jalsalia.vsmei.base.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lecloud.common.cde.LeCloud;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.cart.control.CartActionConstants;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.warehouse.WareHouse;
import com.synerel.sdk.warehouse.modle.HouseResult;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.BeautyService;
import com.jalsalia.vsmei.base.constants.WeimeiConstants;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.FragmentExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.widget.CartLeavesTextView;
import com.jalsalia.vsmei.base.widget.FragmentTabHost;
import com.jalsalia.vsmei.cart.SdkCartFragment;
import com.jalsalia.vsmei.cart.controller.CartController;
import com.jalsalia.vsmei.cart.controller.CartManager;
import com.jalsalia.vsmei.circle.model.bean.AdItemModel;
import com.jalsalia.vsmei.mine.fragment.MineFragment;
import com.jalsalia.vsmei.mine.manager.UserMsgManager;
import com.jalsalia.vsmei.mine.manager.UserPersonalInfoManager;
import com.jalsalia.vsmei.mine.manager.VersionManager;
import com.jalsalia.vsmei.mine.model.bean.UserMsgCacheBean;
import com.jalsalia.vsmei.others.control.NewCustomerAdController;
import com.jalsalia.vsmei.others.manager.NewCustomerAdManager;
import com.jalsalia.vsmei.others.model.bean.NewCustomerAdCacheBean;
import com.jalsalia.vsmei.sale.fragment.SalesFragment;
import com.jalsalia.vsmei.sale.fragment.WeimeiCartFragment;
import com.jalsalia.vsmei.search.fragment.SearchBrandFragment;

import java.io.Serializable;

public class MainActivity extends BaseActivity {

    public static final String TAB_TYPE_SELECT = "tab_type_select";
    public static final String TAB_CIRCLE = "tab_circle";
    public static final String TAB_CART = "tab_cart";

    /**
     * Values of the TAB_SELECT_LEVEL_1_TAG extra read by gotoSpecificPage; they select a tab by
     * its tag, not by the order in which onCreate adds the tabs (circle first, then type).
     */
    public static final int TAB_TYPE_INT = 0;
    public static final int TAB_CIRCLE_INT = 1;
    public static final int TAB_CART_INT = 2;



    public static final String TAB_MINE = "tab_mine";
    public static final int TAB_MINE_INT = 3;

    public static final int SHOW_BRAND_SEARCH = 4;

    /**
     * Set true in onCreate and false only by the double back press exit; the two entry activities
     * record an app start only while it is false.
     */
    public static boolean isHomeAlive = false;
    private CartLeavesTextView mCartLeavesTimeView;

    /**
     * Intent extra keys: level 1 picks the bottom tab by the *_INT values, and level 2 picks a
     * sub-tab inside the type tab. A missing extra reads as -1 and matches no case.
     */
    public static final String TAB_SELECT_LEVEL_1_TAG = "TAB_SELECT_LEVEL_1_TAG";
    public static final String TAB_SELECT_LEVEL_2_TAG = "TAB_SELECT_LEVEL_2_TAG";


    @Override
    protected void onMessageReceive(String messageName, int messageId, String message, Serializable data) {

        // Each branch handles one name from listReceiveActions. A cart refresh restarts the
        // countdown, and a logout stops it and empties the cart. REST_WARE_HOUSE reloads the cart
        // for a logged-in user. START_LOCATION_WAREHOUSE runs the same ad fetch and warehouse
        // check that onCreate skips while the guide has not been shown.
        if (CartActionConstants.CART_REFRESH.equals(messageName)) {
            mCartLeavesTimeView.startCountDown();
        } else if (SessionActionConstants.SESSION_LOGOUT.equals(messageName)) {
            mCartLeavesTimeView.stopCountDown();
            CartController.cleanCart();
        } else if ("REST_WARE_HOUSE".equals(messageName)) {
            if (Session.isLogin()) {
                CartManager.getsInstance().getCartListData(this, new ServerController(this));
            }
        } else if ("START_LOCATION_WAREHOUSE".equals(messageName)) {
            getNewCustomerAd();
            checkWareHouse();
        }
    }

    @Override
    protected String[] listReceiveActions() {
        // These names must match the strings tested in onMessageReceive; REST_WARE_HOUSE is also
        // sent by this activity's own warehouse dialog, so confirming it reloads the cart here.
        return new String[]{CartActionConstants.CART_REFRESH, SessionActionConstants.SESSION_LOGOUT, "REST_WARE_HOUSE",
                "START_LOCATION_WAREHOUSE"};
    }

    /**
     * Opens, with the broadcast's extras, the favourite-sale prompt that BeautyService's check sends
     * while the app is in the foreground, and the warning CartTimeAlarm sends five minutes before
     * the cart's hold runs out.
     */
    private BroadcastReceiver mPromptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // new Intent(intent) keeps the action and extras, so the model extra reaches
            // NativeFaverNotifiActivity; the only other registered action, the five-minute cart
            // warning, goes to CartToTimeWarningActivity.
            startActivity(new Intent(intent).setClass(MainActivity.this, BeautyService.ACTION_NATIVE_FAVER_NOTIFY.equals(intent.getAction())
                    ? NativeFaverNotifiActivity.class : CartToTimeWarningActivity.class));
        }
    };

    private FragmentTabHost mTabHost;

    /**
     * Sets the message badge from the cached unread total. No cached entity, or a total of 0 or
     * less, hides it; 1 to 99 shows the number (7 shows "7"); 100 or more shows "...". It is
     * called on resume with the cached value and again once the unread request succeeds.
     */
    private void updateUi() {
        if (UserMsgCacheBean.getInstance().unReadCountEntity != null) {
            if (UserMsgCacheBean.getInstance().unReadCountEntity.getTotal() <= 0) {
                redDot.setVisibility(View.INVISIBLE);
            } else if (UserMsgCacheBean.getInstance().unReadCountEntity.getTotal() >= 100) {
                redDot.setVisibility(View.VISIBLE);
                redDot.setText("...");
            } else {
                redDot.setVisibility(View.VISIBLE);
                redDot.setText(String.valueOf(UserMsgCacheBean.getInstance().unReadCountEntity.getTotal()));
            }
        } else {
            redDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looked up in onCreate, so updateUi and onResume depend on onCreate having run.
     */
    private TextView redDot = null;
    /**
     * Carries the ad from the fetch in getNewCustomerAd to the delayed dialog in
     * shownewCustomerAd.
     */
    private AdItemModel newCustomerAdmodel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isHomeAlive = true;
        // Initialised here and released in onDestroy, matching this activity's lifetime.
        LeCloud.init(getApplicationContext());
        // Registered for exactly the two prompt actions and unregistered first in onDestroy.
        LocalBroadcasts.registerLocalReceiver(mPromptReceiver, BeautyService.ACTION_NATIVE_FAVER_NOTIFY,
                WeimeiConstants.PublicModuleBroadCastActions.CART_LAST_FIVE_MINUTES);
        setContentView(R.layout.homepage_layout);

        redDot = ((TextView) findViewById(R.id.img_home_red_dot));

        mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        // Tabs are added in the order circle, type, cart, mine. Only the cart tab receives
        // arguments, a Bundle with create_in_main_tag set to true.
        mTabHost.addTab(TAB_CIRCLE, SalesFragment.class, null, R.id.weiquanzi);
        mTabHost.addTab(TAB_TYPE_SELECT, SearchBrandFragment.class, null, R.id.type_select);
        Bundle weimeiCartBundle = new Bundle();
        weimeiCartBundle.putBoolean("create_in_main_tag", true);
        mTabHost.addTab(TAB_CART, WeimeiCartFragment.class, weimeiCartBundle, R.id.cart);
        mTabHost.addTab(TAB_MINE, MineFragment.class, null, R.id.mine);
        mTabHost.setUp(this, getSupportFragmentManager());

        // The size is 25dp in pixels. setBounds is required because
        // setCompoundDrawables draws nothing for a drawable without bounds.
        final int tabIconSize = DeviceUtil.dip2px(25);

        Drawable mytypeSelectBtnBg = getResources().getDrawable(R.drawable.bottom_meizhuang_btn_bg);
        mytypeSelectBtnBg.setBounds(0, 0, tabIconSize, tabIconSize);
        ((TextView) mTabHost.findViewById(R.id.type_select)).setCompoundDrawables(null, mytypeSelectBtnBg, null, null);
        Drawable weiquanziBtnBg = getResources().getDrawable(R.drawable.bottom_quanzi_btn_bg);
        weiquanziBtnBg.setBounds(0, 0, tabIconSize, tabIconSize);
        ((TextView) mTabHost.findViewById(R.id.weiquanzi)).setCompoundDrawables(null, weiquanziBtnBg, null, null);
        Drawable cartBtnBg = getResources().getDrawable(R.drawable.bottom_cart_btn_bg);
        cartBtnBg.setBounds(0, 0, tabIconSize, tabIconSize);
        ((TextView) mTabHost.findViewById(R.id.cart_button)).setCompoundDrawables(null, cartBtnBg, null, null);
        Drawable mineBtnBg = getResources().getDrawable(R.drawable.bottom_mine_btn_bg);
        mineBtnBg.setBounds(0, 0, tabIconSize, tabIconSize);
        ((TextView) mTabHost.findViewById(R.id.mine_button)).setCompoundDrawables(null, mineBtnBg, null, null);

        // All four tab views share one listener, so every switch goes through mOnTabClickListener,
        // where the cart tab first requires login.
        mTabHost.findViewById(R.id.type_select).setOnClickListener(mOnTabClickListener);
        mTabHost.findViewById(R.id.weiquanzi).setOnClickListener(mOnTabClickListener);
        mTabHost.findViewById(R.id.cart).setOnClickListener(mOnTabClickListener);
        mTabHost.findViewById(R.id.mine).setOnClickListener(mOnTabClickListener);
        // Marks the circle tab, the first one added, as selected at start.
        mTabHost.findViewById(R.id.weiquanzi).setSelected(true);


        // Runs after mTabHost is assigned, because gotoSpecificPage returns at once while it is
        // null.
        gotoSpecificPage(getIntent());
        VersionManager.getInstance().updateVersion(this, false);
        mCartLeavesTimeView = (CartLeavesTextView) findViewById(R.id.cart_leaves_time);
        // Cart contents and personal info are fetched only when a user is logged in.
        if (Session.isLogin()) {
            CartManager.getsInstance().getCartListData(this, new ServerController(MainActivity.this));
            UserPersonalInfoManager.getInstance().getPersonalInfo(this, new ServerController(MainActivity.this));
        }

        // 引导页已显示过时，才请求新客广告并检查仓库
        boolean isShowUseGuide = SharePreferencesUtil.getBoolean("fist_show_sale_fragment_guide", true);
        // With no stored value the preference reads true, so on a first launch both calls are left
        // to the START_LOCATION_WAREHOUSE branch of onMessageReceive.
        if (!isShowUseGuide) {
            getNewCustomerAd();
            checkWareHouse();
        }

    }

    private void getNewCustomerAd() {
        // On success the ad is moved out of the shared cache and the cache field is cleared, so a
        // later success with nothing new does not show the same ad twice; a null model shows
        // nothing.
        NewCustomerAdManager.getInstance().getNewCustomerAdInMainScreen(this, new ServerController(this) {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                NewCustomerAdCacheBean cacheBean = NewCustomerAdCacheBean.getInstance();
                if (cacheBean.mainpageAdModel != null) {
                    newCustomerAdmodel = cacheBean.mainpageAdModel;
                    cacheBean.mainpageAdModel = null;
                    shownewCustomerAd();
                }
            }
        });
    }

    /**
     * Offers a warehouse switch when the GPS result stored on the application names a warehouse
     * that differs from the stored key. With no GPS result, or the same warehouse, no dialog
     * appears. For example, a stored key "A" and a GPS warehouse "B" show the tip, with the
     * located province name filled into warehouse_change_tips.
     */
    private void checkWareHouse() {
        final HouseResult houseResult = BeautyApplication.getBeautyApplication().gpsHouseResult;
        final String lbsProvinceName = BeautyApplication.getBeautyApplication().lbsProvinceName;
        String dbWareHouse = WareHouse.getWareHouseKey(this);
        WareHouse.getWareHouseId(this);
        String serverWareHouse = null;
        if (houseResult != null) {
            serverWareHouse = houseResult.getWarehouse();
        }
        if (serverWareHouse != null && !serverWareHouse.equals(dbWareHouse)) {
            String sFormatString = getResources().getString(R.string.warehouse_change_tips);
            String sFinalString = String.format(sFormatString, lbsProvinceName);
            Dialog dialog = new CustomDialogBuilder(this).text(sFinalString)
                    .leftBtn(getString(R.string.button_cancel), null)
                    .rightBtn(getString(R.string.warehouse_change_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 发送广播通知仓库变更
                            LocalBroadcasts.sendLocalBroadcast("UPDATE_WARE_HOUSE_NAME");
                            LocalBroadcasts.sendLocalBroadcast("REST_WARE_HOUSE");
                            // 更改仓库
                            WareHouse.updateWareHouse(MainActivity.this, houseResult.getWarehouse(), houseResult.getProvince_id(), lbsProvinceName, houseResult.getShort_name());

                        }
                    }).build();
            dialog.show();
        }
    }

    /**
     * 延时显示新客广告弹窗
     */
    private void shownewCustomerAd() {
        // The Handler binds to the calling thread's looper and shows the dialog 500 ms later,
        // reading newCustomerAdmodel when it runs rather than when it was scheduled.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewCustomerAdController.showNewCustomerAdDialog(MainActivity.this, newCustomerAdmodel);
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user gets the badge hidden with no request. A logged-in user sees the
        // cached count at once and a refreshed count after the request.
        if (Session.isLogin()) {
            updateUi();
            requestUnreadMsgCount();
        } else {
            redDot.setVisibility(View.INVISIBLE);
        }
    }

    private void requestUnreadMsgCount() {
        UserMsgManager.getInstance().requestUnReadedMsgCount(new DefaultServerInterface() {
            @Override
            public void businessStart() {
                super.businessStart();
            }

            @Override
            public void businessSuccess() {
                // Only success changes the badge; start and failure keep the default handling.
                updateUi();
                super.businessSuccess();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gotoSpecificPage(intent);
    }

    /**
     * Switches tabs from the level 1 extra; -1, the default for a missing extra, or any other
     * unlisted value leaves the current tab. For the type tab, a level 2 value such as 2 first
     * selects the tab and then calls changeTab(2), so getCurrentTab returns the brand search
     * fragment rather than the tab shown before.
     */
    private void gotoSpecificPage(Intent dataIntent) {
        if (dataIntent != null && mTabHost != null) {
            int tabIndex1 = dataIntent.getIntExtra(TAB_SELECT_LEVEL_1_TAG, -1);
            switch (tabIndex1) {
                case TAB_CIRCLE_INT:
                    mTabHost.setCurrentTabByTag(TAB_CIRCLE);
                    break;
                case TAB_CART_INT:
                    // When the cart tab is already current, its fragment is refreshed before the
                    // tab is selected again.
                    if (mTabHost.mCurrentTab == TAB_CART_INT) {
                        // 当前已在购物车页时刷新数据
                        SdkCartFragment cartFragment = (SdkCartFragment) mTabHost.getCurrentTab().fragment;
                        cartFragment.refresh();
                    }
                    mTabHost.setCurrentTabByTag(TAB_CART);
                    break;
                case TAB_MINE_INT:
                    mTabHost.setCurrentTabByTag(TAB_MINE);
                    break;
                case TAB_TYPE_INT:
                    int tabIndex2 = dataIntent.getIntExtra(TAB_SELECT_LEVEL_2_TAG, -1);
                    mTabHost.setCurrentTabByTag(TAB_TYPE_SELECT);
                    if (tabIndex2 != -1) {
                        SearchBrandFragment fragment = (SearchBrandFragment) mTabHost.getCurrentTab().fragment;
                        fragment.changeTab(tabIndex2);
                    }
                    break;
            }
        }
    }

    /**
     * Selects the type tab, which hosts SearchBrandFragment; the null check allows calls before
     * onCreate has built the host.
     */
    public void changeBottomTabToSale() {
        if (mTabHost != null) {
            mTabHost.setCurrentTabByTag(TAB_TYPE_SELECT);
        }
    }


    private View.OnClickListener mOnTabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.weiquanzi:
                    mTabHost.setCurrentTabByTag(TAB_CIRCLE);
                    break;
                case R.id.type_select:
                    mTabHost.setCurrentTabByTag(TAB_TYPE_SELECT);
                    break;
                case R.id.cart:
                    // The cart tab goes through the login flow. The switch happens only if the
                    // callback finds the user logged in, and it is posted to the handler queue so
                    // it runs after the callback returns.
                    Session.startNormalLogin(MainActivity.this, new SessionCallback() {
                        @Override
                        public void callback(UserEntity data) {
                            if (Session.isLogin()) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTabHost.setCurrentTabByTag(TAB_CART);
                                    }
                                });
                            }
                        }
                    });
                    break;
                case R.id.mine:
                    mTabHost.setCurrentTabByTag(TAB_MINE);
                    break;
            }
        }
    };


    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastQuitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {// 按返回键
            // With no fragment on the back stack, two back presses within 2000 ms quit. A press at
            // 10000 ms stores that time, and a second press at 11500 ms (1500 ms apart) finishes.
            // A second press at 12500 ms (2500 ms apart) instead shows the toast again and becomes
            // the new reference.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastQuitTime > 2000) {
                    ToastUtils.showToast("再按一次退出唯美");
                    lastQuitTime = currentTime;
                } else {
                    // Resets the start-tracking state and isHomeAlive before finishing, so the
                    // next entry through OutSideToAppActivity or PushJumpTransitActivity records a
                    // fresh app start.
                    CpFrontBack.isWake = false;
                    CpFrontBack.num = 1;
                    isHomeAlive = false;
                    finish();
                }
            } else {
                try {
                    getSupportFragmentManager().popBackStackImmediate();
                } catch (Exception e) {
                }

            }
            // Returning true consumes every back press, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showBrandSearch() {
        // Adds a brand search fragment tagged brand_search over android.R.id.content, the whole
        // window content, with enter and exit animations.
        FragmentExchangeController.addFragment(getSupportFragmentManager(), new SearchBrandFragment(), android.R.id.content, "brand_search", R.anim.anim_fragment_left_in, 0, 0, R.anim.anim_fragment_close_left_out);
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver registration and the LeCloud init made in onCreate.
        LocalBroadcasts.unregisterLocalReceiver(mPromptReceiver);
        try {
            LeCloud.destory();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

}
