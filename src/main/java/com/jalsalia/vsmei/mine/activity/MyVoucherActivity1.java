/*
 * Hosts a two-page voucher screen: a ViewPager whose first page is a VouYHQFragment_New and whose
 * second is a VouLipinKaFragment, switched by swiping or by the two tab buttons. Every page change
 * goes through refreshLineUI, which recolors the tab buttons, swaps the underline views and fades
 * the add button in or out. The first fragment reports its selection through backClickListener,
 * and the stored selBean and hasClick decide whether leaving by the title back icon or the back
 * key asks for confirmation first. A "broadcast_key_useable_fail" message closes the screen.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.activity.VoucherEnableActivity;
import com.jalsalia.vsmei.base.model.VoucherInfoBundle;
import com.jalsalia.vsmei.mine.fragment.VouLipinKaFragment;
import com.jalsalia.vsmei.mine.fragment.VouYHQFragment_New;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券 主activity
 */
public class MyVoucherActivity1 extends BaseActivity implements VouYHQFragment_New.OnLeftBackClickListener {
    /**
     * Page positions shared by the adapter, the tab buttons and the underline logic; TAB1 is the
     * first page.
     */
    public static final int TAB1 = 0;
    public static final int TAB2 = 1;
    public static final String KEY_PAGE_INDEX = "keypageindex";
    public static final int PAGE_INDEX = -1;
    /**
     * Set from the KEY_PAGEFLAG extra in onCreate, false when that extra is absent.
     */
    public boolean isFromCart = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_voucher1);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Bundle.getInt yields 0 when the key is missing, so page stays 0; the value is only
            // forwarded to VoucherEnableActivity when the add button is tapped.
            page = mBundle.getInt(KEY_PAGE_INDEX);
        }

        // One listener serves both tab buttons, the add button and the title back icon,
        // dispatching on the clicked view's id.
        MyLis mOnTabClickListener = new MyLis();
        vpPager = (ViewPager) findViewById(R.id.vpPager);
        yhqBtn = (Button) findViewById(R.id.btn_yhq);
        lpkBtn = (Button) findViewById(R.id.btn_lpk);
        yhqBtn.setOnClickListener(mOnTabClickListener);
        lpkBtn.setOnClickListener(mOnTabClickListener);

        line1 = (View) findViewById(R.id.line_type1);
        line2 = (View) findViewById(R.id.line_type2);
        lines = new View[]{line1, line2};

        isFromCart = getIntent().getBooleanExtra("KEY_PAGEFLAG", false);

        addTV = (ImageView) findViewById(R.id.add_txt);
        title_left = (ImageView) findViewById(R.id.title_left);

        addTV.setOnClickListener(mOnTabClickListener);
        title_left.setOnClickListener(mOnTabClickListener);

        MyPagerAdapter adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapterViewPager);
        vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Fires for swipes and for setCurrentItem calls from the tab buttons, so
            // currentPagePosition, which showExitWarnDialog checks, follows whichever page is
            // shown.
            public void onPageSelected(int position) {
                currentPagePosition = position;
                refreshLineUI(position);
            }
        });
        CpPage cpPage = new CpPage(CpConfig.page_prefix + "user_coupon");
        CpPage.enter(cpPage);
    }

    /**
     * Applies the selected-tab look for position 0 or 1; any other position leaves every view
     * unchanged.
     */
    private void refreshLineUI(int position) {

        switch (position) {
            case TAB1:
                addTV.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(MyVoucherActivity1.this, R.anim.activity_alpha_in);
                addTV.startAnimation(anim);
                // The selected tab's button gets 0xEE7A2B99 and the other gets 0xff808080; the
                // TAB2 case swaps them.
                yhqBtn.setTextColor(0xEE7A2B99);
                lpkBtn.setTextColor(0xff808080);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                break;
            case TAB2:
                addTV.setVisibility(View.INVISIBLE);
                Animation anim1 = AnimationUtils.loadAnimation(MyVoucherActivity1.this, R.anim.activity_alpha_out);
                addTV.startAnimation(anim1);
                yhqBtn.setTextColor(0xff808080);
                lpkBtn.setTextColor(0xEE7A2B99);
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected String[] listReceiveActions() {
        // Names the single broadcast action this screen reacts to in onMessageReceive.
        return new String[]{"broadcast_key_useable_fail"};
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        // Any receipt of this action closes the screen, whatever code or data it carries.
        if (action.equals("broadcast_key_useable_fail")) {
            finish();
        }
    }

    private class MyLis implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Read before the switch so that tapping the tab already shown does nothing, rather
            // than replaying the fade animation.
            final int currentItemIndex = vpPager.getCurrentItem();
            Intent it;
            switch (v.getId()) {
                case R.id.title_left:
                    showExitWarnDialog();
                    break;
                case R.id.btn_yhq:
                    if (currentItemIndex != TAB1) {
                        // refreshLineUI runs here and again from onPageSelected once
                        // setCurrentItem moves the pager.
                        refreshLineUI(TAB1);
                        vpPager.setCurrentItem(TAB1);
                    }
                    break;
                case R.id.btn_lpk:
                    if (currentItemIndex != TAB2) {
                        refreshLineUI(TAB2);
                        vpPager.setCurrentItem(TAB2);
                    }
                    break;
                case R.id.add_txt:
                    it = new Intent();
                    it.setClass(MyVoucherActivity1.this, VoucherEnableActivity.class);
                    it.putExtra(KEY_PAGE_INDEX, page);
                    startActivity(it);
                    break;
            }
        }
    }

    /**
     * Confirms only when the first page is showing and the fragment has reported both a non-null
     * selection and hasClick true; for example on page 1, or with selBean null, the activity
     * finishes straight away.
     */
    private void showExitWarnDialog() {
        if (currentPagePosition == 0) {
            if (null != selBean && hasClick) {
                ShowTipsDialogDialServicer();
                return;
            }
        }
        finish();

    }

    private ImageView addTV;
    View[] lines = null;
    private Button yhqBtn, lpkBtn;
    private View line1, line2;
    private ViewPager vpPager;
    /**
     * Filled by MyPagerAdapter.getItem with each fragment it creates, keyed by page position.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<Integer, Fragment>();
    private ImageView title_left;
    /**
     * selBean and hasClick hold the latest values passed to backClickListener; both start empty,
     * so no confirmation appears until that callback has run.
     */
    private VoucherInfoBundle selBean;
    private int currentPagePosition = 0;
    private boolean hasClick;
    private int page = 0;

    /**
     * Supplies exactly two pages; FragmentPagerAdapter calls getItem only when the fragment for a
     * position is not yet in the fragment manager.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private int NUM_ITEMS = 2;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions other than TAB1 and TAB2 would return null, but with getCount at 2 the
            // pager only asks for 0 and 1.
            switch (position) {
                case TAB1:
                    fragment = VouYHQFragment_New.newInstance();
                    fragmentMap.put(position, fragment);
                    break;
                case TAB2:
                    fragment = VouLipinKaFragment.newInstance();
                    fragmentMap.put(position, fragment);
                    break;
            }
            return fragment;
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            return "page " + position;
        }

    }

    private void ShowTipsDialogDialServicer() {
        // The left button has no listener, so it only closes the dialog; the right button finishes
        // the activity.
        Dialog showTipsDialog = new CustomDialogBuilder(this)
                .text("返回后选中的优惠券将被取消哦！")
                .leftBtn("取消", null)
                .rightBtn("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).build();
        showTipsDialog.show();
    }

    @Override
    public void backClickListener(VoucherInfoBundle msg, boolean hasClick) {
        this.selBean = msg;
        this.hasClick = hasClick;
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and routes it through the same check as the title back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitWarnDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
