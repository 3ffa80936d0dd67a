/*
 * Shows the current user's published news posts in a pull-to-refresh list, with an empty-state
 * panel and a publish button. Loading is asynchronous. getListData and onLoadMore ask
 * UserCmsDataManager for data, and the results arrive later in onMessageReceive under the action
 * strings that listReceiveActions returns. On success the handler reads the
 * UserArticleListCacheBean singleton into the adapter. updateUi then decides between showing the
 * list and showing the empty state. Taps on a row or an image open a web detail page or a video
 * page, and the publish paths go through a login session before opening PublishActivity.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.UserCmsDataManager;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.activity.PublishActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CirclePublishCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleVideoDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.UserArticleListCacheBean;
import com.jalsalia.vsmei.circle.model.entity.VideoEntity;
import com.jalsalia.vsmei.mine.adapter.MyPublishNewsAdapter;
import com.jalsalia.vsmei.others.activity.VideoActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyPublishFragmentNews extends BaseFragment implements XListView.IXListViewListener , MyPublishNewsAdapter.ItemClickListener, View.OnClickListener {

    /**
     * onMessageReceive compares each incoming action against these three strings, and
     * listReceiveActions returns the same three.
     */
    private static final String ACTION_GET_USER_ARTICLE_LIST_RESULT = "action_get_user_article_list_result";
    private static final String ACTION_GET_USER_ARTICLE_LIST_MORE_RESULT = "action_get_user_article_list_more_result";
    private static final String ACTION_PUBLISH_RESULT = "action_publish_result_pub1";
    @InjectView(R.id.my_follow_mList)
    XListView mListView;
    @InjectView(R.id.flowbtn)
    View flowBtn;
    @InjectView(R.id.bomtv)
    TextView bomTv;
    @InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;
    private MyPublishNewsAdapter mAdapter;
    private View mRootView;
    /**
     * Tracks whether the fragment is visible, so onResume records the page view only while it is
     * shown. onHiddenChanged keeps it up to date.
     */
    private boolean isShowing = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_my_publish_news, container, false);
        // Must run before initData and initView, because both of them dereference the injected
        // views.
        ButterKnife.inject(this, mRootView);
        initData();
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The base class receives the loading layout together with the first-page action before
        // the request goes out. The retry listener in initData repeats this same pair.
        addLoadLayout(ACTION_GET_USER_ARTICLE_LIST_RESULT, loadinglayout);
        getListData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page-enter event is skipped when the fragment is hidden or when CpFrontBack.num
        // equals 1.
        if (isShowing && CpFrontBack.num != 1) {
            CpPage page = new CpPage(CpConfig.page_prefix + "outbox_information");
            CpPage.enter(page);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records a page entry each time the fragment becomes visible again, which covers the case
        // where onResume does not fire.
        isShowing = !hidden;
        if (isShowing) {
            CpPage page = new CpPage(CpConfig.page_prefix + "outbox_information");
            CpPage.enter(page);
        }
    }

    private void initData() {
        mAdapter = new MyPublishNewsAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        mListView.setAdapter(mAdapter);
        // The retry handler replays the initial load, which means registering the loading layout
        // and then requesting the first page again.
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLoadLayout(ACTION_GET_USER_ARTICLE_LIST_RESULT, loadinglayout);
                getListData();
            }
        });

    }

    private void initView() {
        mListView.setFooterHintText("上拉显示更多");
        bomTv.setText("发资讯");
        // Pull-to-load-more starts off here and is only enabled later, by onMessageReceive, when
        // the cache bean reports hasMore.
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // List positions include header views, so the header count is subtracted. For
                // example, with one header a tap at position 1 maps to adapter index 0, and a tap
                // on the header itself gives -1, which checkValid rejects.
                int realPosition = position - mListView.getHeaderViewsCount();
                Intent intent = new Intent(getActivity(), CircleWebViewActivity.class);
                CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
                if (checkValid(realPosition)) {
                    CircleListItemModel item = (CircleListItemModel) mAdapter.getData().get(realPosition);
                    // A postId that is not numeric makes parseInt throw here.
                    circleDetailCacheBean.postId = Integer.parseInt(item.postId);
                    circleDetailCacheBean.url = item.url;
                    circleDetailCacheBean.title = item.title;
                    circleDetailCacheBean.typeName = item.typeName;
                    circleDetailCacheBean.likeNum = item.zan;
                    circleDetailCacheBean.headImgUrl = item.imgurl;
                    circleDetailCacheBean.save(item);
                    ActivityExchangeController.goActivity(getActivity(), CircleWebViewActivity.class,
                            circleDetailCacheBean);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.anim_fragment_close_left_out);
                }
            }
        });
    }

    @Override
    public void onImgClick(int index) {
        onClickItemImage(index);
    }

    /** 点击照片事件 **/
    private void onClickItemImage(final int realPosition) {

        CircleListItemModel circleModel = (CircleListItemModel) mAdapter.getItem(realPosition);
        // A row counts as video only when isVideo is set and videoId is non-empty. Otherwise it
        // opens the ordinary detail page.
        if (circleModel.isVideo && !TextUtils.isEmpty(circleModel.videoId)) {// 点击的是视频的时候
            // On Wi-Fi the video opens directly. On any other network the user must confirm in a
            // dialog first.
            if (Utils.isWifi()) {// wifi状态,直接跳转到视频详情页
                startPageAnimation(realPosition, true);
            } else {// 非wifi状态提示
                showVideoWarning(realPosition);
            }

        } else {// 普通图片
            startPageAnimation(realPosition, false);
        }
    }

    /** 检查position的合法性 **/
    private boolean checkValid(int position) {
        boolean valid = false;
        if (mAdapter != null && mAdapter.getCount() != 0) {
            int count = mAdapter.getCount();
            if (position > -1 && position < count) {
                valid = true;
            }
        }
        return valid;
    }


    /**
     * With no data, the list and the publish button are made INVISIBLE, which keeps their layout
     * space. The loading layout then shows its no-data panel. Otherwise both views are made
     * visible again.
     */
    private void updateUi() {
        if (mAdapter == null || mAdapter.isEmpty()) {
            mListView.setVisibility(View.INVISIBLE);
            flowBtn.setVisibility(View.INVISIBLE);
            loadinglayout.showNoDataError();

            // The tip text and both buttons are looked up inside the loading layout's no-data
            // view. Their clicks are routed to this fragment's onClick.
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.nodata_textcontent);
            Button addBtn = (Button) loadinglayout.findViewById(R.id.add_btn);
            Button queryBtn = (Button) loadinglayout.findViewById(R.id.query_btn);

            if (tvTip != null)
                tvTip.setText("OMG~你的资讯帖子空空如也");
            if (queryBtn != null) {
                addBtn.setText(" + 我来发资讯");
                addBtn.setOnClickListener(this);
            }
            if (queryBtn != null) {
                queryBtn.setText("看看大家的分享");
                queryBtn.setOnClickListener(this);
            }
            loadinglayout.findViewById(R.id.add_btn).setOnClickListener(this);
            loadinglayout.findViewById(R.id.query_btn).setOnClickListener(this);
            return;
        }
        mListView.setVisibility(View.VISIBLE);
        flowBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public String[] listReceiveActions() {
        return new String[] { ACTION_GET_USER_ARTICLE_LIST_RESULT, ACTION_GET_USER_ARTICLE_LIST_MORE_RESULT,
                ACTION_PUBLISH_RESULT };
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);

        if (action.equals(ACTION_GET_USER_ARTICLE_LIST_RESULT)) {
            // Refresh stops on every first-page result, successful or not, so the pull header
            // never stays spinning. Data and the empty-state check are applied only when code is
            // 1.
            mListView.stopRefresh();
            if (code == 1) {
                ArrayList<CircleListItemModel> listitems = UserArticleListCacheBean.getInstance().listitems;
                // The adapter receives the whole listitems list from the singleton, not just the
                // new page, both here and in the load-more branch.
                mAdapter.setData(listitems);
                // The hasMore flag in the cache controls whether pull-to-load-more stays
                // available.
                if (UserArticleListCacheBean.getInstance().hasMore) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }
                updateUi();
            }
        } else if (action.equals(ACTION_GET_USER_ARTICLE_LIST_MORE_RESULT)) {
            // For load-more, the footer is stopped first. updateUi then runs even when code is not
            // 1.
            mListView.stopLoadMore();
            if (code == 1) {
                ArrayList<CircleListItemModel> listitems = UserArticleListCacheBean.getInstance().listitems;
                mAdapter.setData(listitems);
                if (UserArticleListCacheBean.getInstance().hasMore) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }
            }
            updateUi();
        } else if (action.equals(ACTION_PUBLISH_RESULT)) {
            // 发布后显示加载框并刷新列表
            addLoadLayout(ACTION_GET_USER_ARTICLE_LIST_RESULT, loadinglayout);
            // A publish result reloads the first page, after registering the loading layout again
            // so the reload shows progress.
            onRefresh();
        }

    }

    /**
     * Only triggers the request. The data comes back later through onMessageReceive under
     * ACTION_GET_USER_ARTICLE_LIST_RESULT.
     */
    public void getListData() {
        UserCmsDataManager.getInstance().getUserArticleList(getActivity());
    }

    @Override
    public void onRefresh() {
        getListData();
    }

    @Override
    public void onLoadMore() {
        // The result arrives later under ACTION_GET_USER_ARTICLE_LIST_MORE_RESULT.
        UserCmsDataManager.getInstance().getUserArticleMoreList(getActivity());
    }

    @OnClick(R.id.flowbtn)
    void flowClick() {
        goPublishTopicPage();
    }

    void goPublishTopicPage() {
        // Login runs first. Inside the callback, Session.isLogin is checked again, so the publish
        // page opens only when a login is actually in effect.
        Session.startNormalLogin(getActivity(), new SessionCallback() {

            @Override
            public void callback(UserEntity entity) {
                if (Session.isLogin()) {
                    // The shared publish cache's typeName is set to article before PublishActivity
                    // starts. The intent extra publish_type_tag 1 marks this as a news post.
                    CirclePublishCacheBean.getInstance().typeName = "article";
                    Intent it = new Intent(getActivity(), PublishActivity.class);
                    it.putExtra("publish_type_tag", 1);//发布资讯
                    startActivity(it);
                }
            }
        });
    }

    void gotoMain() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        // MainActivity is started with TAB_SELECT_LEVEL_1_TAG set to 1.
        intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 1);
        startActivity(intent);
    }

    /** 开始跳转动画 **/
    private void startPageAnimation(int realPosition, boolean isVideo) {
        if (isVideo) {
            goVideoPage(realPosition);// 跳转到视频详情页
        } else {
            goDetailPage(realPosition);// 跳转到普通详情页
        }
    }

    /** 显示视频提示框 **/
    private void showVideoWarning(final int position) {
        Dialog dialog = new CustomDialogBuilder(getActivity()).text("当前为2G/3G网络环境,看视频会消耗较多流量哦").leftBtn("取消", null)
                .rightBtn("继续", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the dialog skips the network check and goes straight to the
                        // video page.
                        startPageAnimation(position, true);
                    }
                }).build();
        dialog.show();
    }

    /** 跳转到普通详情页 **/
    private void goDetailPage(int position) {
        CircleListItemModel circleModel = (CircleListItemModel) mAdapter.getItem(position);
        CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
        // page_origin and headImgUrl are set after save, so these two values take effect
        // regardless of what save copies from the model.
        circleDetailCacheBean.save(circleModel);
        circleDetailCacheBean.page_origin = 0;
        circleDetailCacheBean.headImgUrl = circleModel.imgurl;
        ActivityExchangeController.goActivity(getActivity(), CircleWebViewActivity.class, circleDetailCacheBean);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.anim_fragment_close_left_out);
    }

    private void goVideoPage(int position) {
        CircleListItemModel currentListItemModel = (CircleListItemModel) mAdapter.getItem(position);
        CircleVideoDetailCacheBean circleVideoDetailCacheBean = new CircleVideoDetailCacheBean();
        circleVideoDetailCacheBean.save(currentListItemModel);
        VideoEntity videoModel = new VideoEntity();
        // The video entity takes its ratio and video id from the list item. cp_from is then set to
        // 4 before VideoActivity starts with a fade transition.
        videoModel.ratio = currentListItemModel.videoRatio;
        videoModel.vu = currentListItemModel.videoId;
        circleVideoDetailCacheBean.videomodel = videoModel;
        circleVideoDetailCacheBean.cp_from = 4;
        ActivityExchangeController.goActivity(getActivity(), VideoActivity.class, circleVideoDetailCacheBean);
        getActivity().overridePendingTransition(R.anim.alpha_in_fragment, R.anim.alpha_out_fragment);
    }

    @Override
    public void onClick(View v) {
        // Handles only the two empty-state buttons that updateUi wires up. Any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.add_btn:
                goPublishTopicPage();//去发帖子
                break;
            case R.id.query_btn:
                gotoMain();
                break;
        }
    }
}
