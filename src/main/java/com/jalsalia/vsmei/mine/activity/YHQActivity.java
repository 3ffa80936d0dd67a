/*
 * Shows a paged coupon screen whose page count, title and mode come from an int flag in the
 * launching intent's extras: flags 1 and 2 give two pages, and flag 3 gives one page, hides the
 * tab bar and reads goods info. Tab-button taps and page swipes both end in refreshLineUI, which
 * keeps the button colors, underlines and the title bar's right button in step with the current
 * page. The back key and the title bar's left button share showExitWarnDialog, which reads the
 * selection list and click flag that the coupon fragment pushes in through backClickListener. The
 * right button opens VoucherEnableActivity with the same flag and goods info, and one broadcast
 * action closes the screen.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.activity.VoucherEnableActivity;
import com.jalsalia.vsmei.base.model.VoucherInfoBundle;
import com.jalsalia.vsmei.mine.fragment.LPKFragment;
import com.jalsalia.vsmei.mine.fragment.YHQFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券
 */
public class YHQActivity extends BaseActivity implements YHQFragment.OnLeftBackClickListener, ISDKTitleBar {

    /**
     * Set in onCreate from the flag: false for flag 1, true for flags 2 and 3, and left false when
     * there are no extras.
     */
    public boolean editMode = false;// 编辑模式，显示选择框
    // 商品信息
    public HaitaoGoodsInfo goodsInfo = null;
    // title type 1 2
    public static final int TAB1=0;
    /**
     * TAB1 and TAB2 are pager positions; getItem, refreshLineUI and the tab listener all switch on
     * them.
     */
    public static final int TAB2=1;
    private Button yhqBtn,lpkBtn;
    private View line1,line2;
    View[] lines=null;
    private ViewPager vpPager;

    /**
     * Filled by getItem, so each time the adapter builds a page its fragment replaces the entry
     * for that position.
     */
    private Map<Integer,Fragment> fragmentMap = new HashMap<Integer,Fragment>();
    /**
     * Starts at TAB1 and changes only in onPageSelected; showExitWarnDialog uses it to tell
     * whether the first page is showing.
     */
    private int currentPagePosition=TAB1;
    /**
     * Holds the raw flag so that onRightClicked can pass it on unchanged.
     */
    private int pageIndex=0;

    private SDKTitleBar titleBar;

    /**以下bundle是优惠券可用状态对应的参数**/
    private final static String KEY_COUPON_PAGEFLAG = "KEY_COUPON_PAGEFLAG";//跳转到该activity的标志
    private final static String KEY_COUPON_HITAOINFO = "KEY_COUPON_HITAOINFO";//海淘的商品信息，无则不传

    /**
     * Holds the tab buttons; flag 3 hides it because that mode has a single page.
     */
    private RelativeLayout titleContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_voucher1);
        titleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);
        titleBar.setSDKTitlebarListener(this);
        titleContainer = (RelativeLayout) findViewById(R.id.title);
        // Made visible first, so only the flag 3 branch below ends up hiding it.
        titleContainer.setVisibility(View.VISIBLE);

        // Stays null when there are no extras or the flag is not 1, 2 or 3, and is then set on the
        // pager as is.
        MyPagerAdapter adapterViewPager = null;
        goodsInfo = null;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, and 0 matches no case.
            pageIndex = bundle.getInt(KEY_COUPON_PAGEFLAG);
            switch (pageIndex){
                case 1:
                    // Flags 1 and 2 differ only in editMode; both build two pages.
                    titleBar.setTitle("我的优惠");editMode = false;
                    adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), 2);
                    break;
                case 2:
                    titleBar.setTitle("我的优惠");editMode = true;
                    adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), 2);
                    break;
                case 3:
                    titleBar.setTitle("选择优惠券");
                    editMode = true;
                    // A count of 1 means only the TAB1 fragment is ever built.
                    adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), 1);
                    titleContainer.setVisibility(View.GONE);

                    // Null when the caller did not put the goods info in the extras.
                    goodsInfo = (HaitaoGoodsInfo) bundle.getSerializable(KEY_COUPON_HITAOINFO);

                    break;
            }

        }

        // One listener serves both tab buttons and tells them apart by view id.
        MyLis mOnTabClickListener = new MyLis();
        vpPager = (ViewPager) findViewById(R.id.vpPager);
        yhqBtn=(Button) findViewById(R.id.btn_yhq);
        lpkBtn=(Button) findViewById(R.id.btn_lpk);
        yhqBtn.setOnClickListener(mOnTabClickListener);
        lpkBtn.setOnClickListener(mOnTabClickListener);
        line1=findViewById(R.id.line_type1);
        line2=findViewById(R.id.line_type2);

        lines=new View[]{line1,line2};
        vpPager.setAdapter(adapterViewPager);

        // Swipes only reach this listener; it records the page for the back check and redraws the
        // tabs.
        vpPager .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPagePosition = i;
                refreshLineUI(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Reports entry to this page to the statistics SDK once per creation.
        CpPage page = new CpPage(CpConfig.page_prefix + "user_coupon");
        CpPage.enter(page);

    }

    /**
     * TAB1 shows the right title button and highlights the first tab; TAB2 hides the button and
     * highlights the second. Any other value changes nothing. onCreate never calls this, so the
     * first look comes from the layout.
     */
    private void refreshLineUI(int type){
        switch (type){
            case TAB1:
                titleBar.setRightVisibility(View.VISIBLE);
                yhqBtn.setTextColor(0xee7a2b99);
                lpkBtn.setTextColor(0xff808080);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                break;
            case TAB2:
                titleBar.setRightVisibility(View.INVISIBLE);
                yhqBtn.setTextColor(0xff808080);
                lpkBtn.setTextColor(0xee7a2b99);

                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftClicked() {
        showExitWarnDialog();
    }

    @Override
    public void onRightClicked() {
        // Forwards both extras under the same keys that onCreate reads; goodsInfo is null for
        // flags 1 and 2.
        Intent it = new Intent();
        it.setClass(YHQActivity.this, VoucherEnableActivity.class);
        it.putExtra(KEY_COUPON_PAGEFLAG, pageIndex);
        it.putExtra(KEY_COUPON_HITAOINFO, goodsInfo);
        startActivity(it);
    }

    @Override
    protected String[] listReceiveActions() {
        // The only action this screen subscribes to; onMessageReceive closes the screen on it.
        return new String[]{"broadcast_key_useable_fail"};
    }

    @Override
    protected void onMessageReceive(String action, int type, String message, Serializable bundle) {
        super.onMessageReceive(action, type, message, bundle);
        if (action.equals("broadcast_key_useable_fail")) {
            finish();
        }
    }


    /**
     * Warns only when the first page is showing, the list is not null and hasClick is true.
     * hasClick starts false, so before the fragment reports anything the screen just closes.
     */
    private void showExitWarnDialog() {

        if(currentPagePosition ==0
                &&null!=selBeanList&&hasClick) {
            ShowTipsDialogDialServicer();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default close is replaced by the warning
        // check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitWarnDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The left button has no listener of its own, so only the right button closes the screen.
     */
    private void ShowTipsDialogDialServicer() {
        Dialog dialog = new CustomDialogBuilder(this)
                .text("返回后，你当前的操作将不被保存哦！").leftBtn("继续选择", null)
                .rightBtn("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).build();
        dialog.show();

    }
    /**
     * Replaced wholesale by backClickListener; it is null only if the fragment passes null.
     */
    private List<VoucherInfoBundle> selBeanList=new ArrayList<VoucherInfoBundle>();
    private boolean hasClick;
    @Override
    public void backClickListener(List<VoucherInfoBundle> selList, boolean hasClick) {
        // Keeps the caller's list object itself, not a copy.
        this.selBeanList = selList;
        this.hasClick = hasClick;
    }

    private class MyLis implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Does nothing when the tapped tab's page is already current; otherwise the tabs are
            // redrawn at once and the pager is moved.
            int currentItemIndex=vpPager.getCurrentItem();
            switch (view.getId()){
                case R.id.btn_yhq:
                    if(currentItemIndex!=TAB1){
                        refreshLineUI(TAB1);
                        vpPager.setCurrentItem(TAB1);
                    }
                    break;
                case R.id.btn_lpk:
                    if(currentItemIndex!=TAB2){
                        refreshLineUI(TAB2);
                        vpPager.setCurrentItem(TAB2);
                    }

                    break;

            }
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Set from the constructor argument: 2 for flags 1 and 2, and 1 for flag 3.
         */
        private int NUM_ITEMS = 1;

        public MyPagerAdapter(FragmentManager fragmentManager, int num) {
            super(fragmentManager);
            NUM_ITEMS = num;
        }
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
        @Override
        public Fragment getItem(int position) {
            // Positions other than TAB1 and TAB2 return null; onCreate never sets a count above 2.
            Fragment fragment = null;
            switch (position)
            {
                case TAB1:
                    fragment = YHQFragment.newInstance();
                    fragmentMap.put(position, fragment);
                    break;
                case TAB2:
                    fragment = LPKFragment.newInstance();
                    fragmentMap.put(position, fragment);
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "page " + position;
        }

    }
}
