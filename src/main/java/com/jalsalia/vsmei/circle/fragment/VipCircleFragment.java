/*
 * Shows a circle square screen with a title bar of two tabs, news (资讯) and Q&A (问问), above a
 * two-page ViewPager with an underline indicator, a publish button and a filter button. Tab clicks
 * move the pager, and page selection updates the tab, the filter button and page-view tracking
 * through CpPage. Other code can switch tabs with changeTab, which stores the target in the static
 * preIndex and applies it on a later Handler post; onActivityCreated and onResume also read that
 * value. changeTitle and getTitleHeight let callers collapse or reveal the title area and get the
 * header's current height. Publishing asks for login first, then opens PublishActivity with a type
 * code.
 */
package com.jalsalia.vsmei.circle.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.manager.FragmentExchangeController;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.widget.TitleColumnLayout;
import com.jalsalia.vsmei.base.widget.vp_indicator.CircleUnderlinePageIndicator;
import com.jalsalia.vsmei.circle.UserCmsDataManager;
import com.jalsalia.vsmei.circle.activity.PublishActivity;
import com.jalsalia.vsmei.circle.model.bean.CirclePublishCacheBean;

/**
 * 圈子广场界面
 * 
 */
public class VipCircleFragment extends BaseFragment implements TitleColumnLayout.ColumnClickListener, OnClickListener {

    public static final int TAB_NEWS_INDEX = 0;
    public static final int TAB_WENWEN_INDEX = 1;
    /**
     * Static, so it is shared by every instance; -1 means no tab switch is pending. changeTab sets
     * it, and its posted task resets it to -1 after applying it.
     */
    public static int preIndex = -1;

    private CircleUnderlinePageIndicator indicator;
    private ViewPager pager;
    /**
     * Updated only in onPageSelected, so it stays 0 until the user or changeTab moves to another
     * page.
     */
    private int currentIndex = 0;
    private ImageView mPublishBtn;

    private TitleColumnLayout mTitleColumnLayout;
    private ImageView filterButton;
    private FrameLayout mTitleLayout;

    /**
     * Kept so that changeTitle can ignore new requests while a previous height animation is still
     * running.
     */
    private ValueAnimator animator;

    private boolean isSdkMoreThan11 = true;//判断系统版本是否大于11
    private boolean isTitleVisiable = true;//频道列表是否可见
    private int titleHeight;//标题栏高度
    private boolean isShowing = true;//判断当前界面是否可见

    public VipCircleFragment(){
        // Reads the size from the application context because the fragment may not be attached to
        // an activity yet when it is constructed.
        titleHeight = BeautyApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.app_title_height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so any layout params on its root are not
        // applied against the container.
        View rootview = inflater.inflate(R.layout.quanzi_layout, null);

        pager = (ViewPager) rootview.findViewById(R.id.viewpage);
        indicator = (CircleUnderlinePageIndicator) rootview.findViewById(R.id.indicator);
        indicator.setFades(false);
        filterButton = (ImageView) rootview.findViewById(R.id.filter_button);
        filterButton.setOnClickListener(this);
        // The filter button starts hidden because the first page shown is news; onPageSelected
        // shows it only for the Q&A page.
        filterButton.setVisibility(View.GONE);

        mTitleColumnLayout = (TitleColumnLayout) rootview.findViewById(R.id.title_column_layout);
        mTitleColumnLayout.setmColumnClickListener(this);
        mPublishBtn = (ImageView)rootview.findViewById(R.id.publish_btn);
        mPublishBtn.setOnClickListener(this);

        // The result is cached here, and changeTitle animates only when it is true.
        isSdkMoreThan11 = DeviceUtil.isHigherThanSDK11();
        mTitleLayout = (FrameLayout) rootview.findViewById(R.id.title_animation_layout);

        getTitleLayoutInfo();
        UserCmsDataManager.getInstance().getUserMsgList(getActivity());

        // Records a view of the news page at creation, since onPageSelected is not called for the
        // initial page.
        CpPage page=new CpPage(CpConfig.page_prefix+"channel");
        CpPage.property(page, "资讯");
        CpPage.enter(page);

        return rootview;
    }

    /**
     * The tab count here must match the adapter's getCount of 2, because onPageSelected maps pager
     * positions straight to tab positions.
     */
    private void getTitleLayoutInfo() {
        mTitleColumnLayout.addTab("资讯");
        mTitleColumnLayout.addTab("问问");
        mTitleColumnLayout.setUpLayout();
        QuanziPageAdapter adapter = new QuanziPageAdapter(getChildFragmentManager());
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);

        indicator.setOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Keeps the title tab in step when the page changes by swiping as well as by
                    // tab click.
                    mTitleColumnLayout.selectTab(position);
                    switch (position){
                        case TAB_NEWS_INDEX:
                            CpPage page=new CpPage(CpConfig.page_prefix+"channel");
                            CpPage.property(page, "资讯");
                            CpPage.enter(page);
                            currentIndex = 0;
                            filterButton.setVisibility(View.GONE);
                            // Returning to news may show the one-time help overlay;
                            // showHelpFragment does nothing once its saved flag is false.
                            showHelpFragment();
                            break;
                        case TAB_WENWEN_INDEX:
                            CpPage page2=new CpPage(CpConfig.page_prefix+"channel");
                            CpPage.property(page2, "问问");
                            CpPage.enter(page2);
                            currentIndex = 1;
                            System.out.println("切换tab");
                            filterButton.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
    }

    private class QuanziPageAdapter extends FragmentPagerAdapter {

        public QuanziPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, which matches TAB_NEWS_INDEX and TAB_WENWEN_INDEX.
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            return fragment;
        }

        @Override
        public Parcelable saveState() {
            return super.saveState();
        }
    }

    /**
     * 频道响应监听事件
     * @param position
     * @param view
     */
    @Override
    public void onColumnClick(int position, View view) {
        // Moves the pager to the clicked tab's index, so tab index and page index must stay the
        // same.
        pager.setCurrentItem(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.publish_btn:
                showPublishDialog();
                break;
            case R.id.filter_button:
                showFilterView();
                break;
        }
    }

    private void showFilterView() {
    }

    public void changeTab(int position){
        preIndex = position;
        // The Handler is bound to the calling thread's Looper, so the switch runs later on that
        // thread rather than during this call. Reading preIndex inside the task means that if
        // changeTab is called twice before the task runs, the later position is applied.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (preIndex != -1){
                    // Resetting to -1 after applying also stops onResume from skipping its
                    // page-view record on later resumes.
                    indicator.setCurrentItem(preIndex);
                    preIndex = -1;
                }
            }
        });
    }

    public void changeFilterButton(boolean isShow){
        filterButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows help only when no switch is pending or the pending target is news, so the overlay
        // does not appear when the screen opens straight to Q&A.
        if (preIndex == -1 || preIndex == TAB_NEWS_INDEX){
            showHelpFragment();
        }
    }

    private void showHelpFragment(){
        // Defaults to true, so the first call shows the overlay and saves false, and later calls
        // show nothing.
        boolean needHelp = SharePreferencesUtil.getBoolean("video_click_play_prompt", true);
        if (needHelp){
            // Added to the activity's content view through the activity's fragment manager, so it
            // covers the whole screen and not only this fragment.
            FragmentExchangeController.addFragment(getActivity().getSupportFragmentManager(), new CircleListHelpFragment(),
                    android.R.id.content, "list_help");
            SharePreferencesUtil.saveBoolean("video_click_play_prompt", false);
        }
    }

    private void showPublishDialog(){
        LayoutInflater inflater = (LayoutInflater)getActivity().getLayoutInflater();
        View content = inflater.inflate(R.layout.publish_dialog_layout, null);
        final PopupWindow pop = new PopupWindow(content,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        // A background drawable, transparent here, is what lets outside touches and the back key
        // dismiss a PopupWindow on older Android versions.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        // Tapping anywhere on the popup's own background also closes it.
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        pop.setContentView(content);

        //发表话题
        TextView publishTopic = (TextView)content.findViewById(R.id.publish_topic);
        publishTopic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goPublishTopicPage();
                pop.dismiss();
            }
        });

        //我要提问
        TextView publishQuestion = (TextView)content.findViewById(R.id.publish_question);
        publishQuestion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goPulishQuestionPage();
                pop.dismiss();
            }
        });

        // Anchored below the publish button.
        pop.showAsDropDown(mPublishBtn);
    }

    /**
     * 提问
     */
    private void goPulishQuestionPage(){
        // The Intent is built only after the login flow calls back, and Session.isLogin() is
        // checked again so that a cancelled login opens nothing. The shared CirclePublishCacheBean
        // type name is set before PublishActivity starts so that it can read it; the extra is 2
        // for a question.
        Session.startNormalLogin(getActivity(), new SessionCallback() {
            @Override
            public void callback(com.synerel.sdk.session.model.entity.UserEntity userEntity) {
                if (Session.isLogin()){
                    CirclePublishCacheBean.getInstance().typeName = "question";
                    Intent intent = new Intent(getActivity(), PublishActivity.class);
                    intent.putExtra("publish_type_tag", 2);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 发表话题
     */
    private void goPublishTopicPage(){
        // Same flow as the question page, but with type name "article" and publish_type_tag 1.
        Session.startNormalLogin(getActivity(), new SessionCallback() {
            @Override
            public void callback(com.synerel.sdk.session.model.entity.UserEntity userEntity) {
                if (Session.isLogin()){
                    CirclePublishCacheBean.getInstance().typeName = "article";
                    Intent intent = new Intent(getActivity(), PublishActivity.class);
                    intent.putExtra("publish_type_tag", 1);
                    startActivity(intent);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    public void changeTitle(boolean isShow){
        if (isSdkMoreThan11){
            // A request that comes while an animation is running is dropped, not queued, so a
            // caller may need to repeat it once the animation ends.
            if (animator == null || !animator.isRunning()){
                // isTitleVisiable changes as soon as the animation starts, so getTitleHeight
                // reports the target height during the 300 ms animation.
                if (isTitleVisiable != isShow){
                    if (isShow){
                        // For example, with titleHeight 120 px, showing animates the title
                        // layout's height from 0 up to 120, and hiding animates from 120 down to
                        // 0.
                        animator = ValueAnimator.ofInt(0, titleHeight);
                        isTitleVisiable = true;
                    }else{
                        animator = ValueAnimator.ofInt(titleHeight, 0);
                        isTitleVisiable = false;
                    }
                    animator.setDuration(300);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            // Each frame writes the animated value into the layout params and sets
                            // them again, which triggers a new layout pass.
                            int value = (Integer)valueAnimator.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = mTitleLayout.getLayoutParams();
                            layoutParams.height = value;
                            mTitleLayout.setLayoutParams(layoutParams);
                        }
                    });
                    animator.start();
                }
            }
        }
    }

    public int getTitleHeight(){
        // Adds the title height only while the title is meant to be visible; for example 120 + 90
        // + 6 = 216 px when shown, or 90 + 6 = 96 px when hidden. The view heights are 0 until
        // layout has run.
        return isTitleVisiable ? (titleHeight + mTitleColumnLayout.getHeight() + indicator.getHeight()) :
                (mTitleColumnLayout.getHeight() + indicator.getHeight());
    }

    /**
     * 获取当前选择tab：资讯or 问问
     */
    public int getCurrentIndex(){
        return currentIndex;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume reads this flag, so a fragment hidden by a transaction does not log a page view
        // when its activity resumes.
        isShowing = !hidden;
        if (!hidden && pager != null){//界面可见時
            // This local reads the pager's actual page.
            int shownIndex = pager.getCurrentItem();
            switch (shownIndex){
                case TAB_NEWS_INDEX:
                    CpPage page=new CpPage(CpConfig.page_prefix+"channel");
                    CpPage.property(page, "资讯");
                    CpPage.enter(page);
                    break;
                case TAB_WENWEN_INDEX:
                    CpPage page2=new CpPage(CpConfig.page_prefix+"channel");
                    CpPage.property(page2, "问问");
                    CpPage.enter(page2);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page view for the current tab when the fragment is showing, but not when
        // CpFrontBack.num is 1.
        if (isShowing && CpFrontBack.num != 1){

            int shownIndex = pager.getCurrentItem();
            // A pending changeTab means the page will change shortly, and onPageSelected will log
            // the page then, so no record is made here.
            if (preIndex == -1){
                switch (shownIndex){
                    case TAB_NEWS_INDEX:
                        CpPage page=new CpPage(CpConfig.page_prefix+"channel");
                        CpPage.property(page, "资讯");
                        CpPage.enter(page);
                        break;
                    case TAB_WENWEN_INDEX:
                        CpPage page2=new CpPage(CpConfig.page_prefix+"channel");
                        CpPage.property(page2, "问问");
                        CpPage.enter(page2);
                        break;
                }
            }
        }
    }
}
