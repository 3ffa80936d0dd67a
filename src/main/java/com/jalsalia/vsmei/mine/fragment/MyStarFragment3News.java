/*
 * Shows the user's collected news posts, paged from a shared singleton cache
 * (UserCollectNewsListCacheBean) that UserCmsDataManager fills. Requests go out through
 * getListData, onLoadMore, delListItem or the retry button, and results come back as broadcast
 * actions to onMessageReceive. onMessageReceive copies the cache into the adapter, toggles
 * load-more from hasMore, then redraws the activity's shared edit button (initActWidget) and the
 * list or empty view (updateUi). One mStatus value, NORMAL or EDIT, drives both the button label
 * and the adapter's row mode. Taps open the video player, behind a confirm dialog when off Wi-Fi,
 * or the web detail page.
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

import com.sina.weibo.sdk.utils.UIUtils;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.UserCmsDataManager;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleVideoDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.UserCollectNewsListCacheBean;
import com.jalsalia.vsmei.circle.model.entity.VideoEntity;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.adapter.StarNewsAdapter;
import com.jalsalia.vsmei.others.activity.VideoActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyStarFragment3News extends MyStarBaseFragment implements XListView.IXListViewListener, StarNewsAdapter.ItemClickListener, StarNewsAdapter.DelItemListener, View.OnClickListener {
    @InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;
    @InjectView(R.id.my_follow_mList)
    XListView mListView;
    private StarNewsAdapter mAdapter;
    private TextView tvEdit;
    /**
     * Set by setUserVisibleHint. Together with isRequestDataOver it gates initActWidget, so the
     * activity-level edit button follows only the visible tab, and only after a list result has
     * arrived.
     */
    private boolean isVisibleToUser = false;
    private boolean isRequestDataOver = false;
    private MyStarActivity.StatusList mStatus = MyStarActivity.StatusList.NORMAL;

    @Override
    public int getCurrentFragmData() {
        // Returns -1 when the cache list is still null, so callers can tell a list never loaded
        // from an empty one (0).
        ArrayList listitems = UserCollectNewsListCacheBean.getInstance().listitems;
        return listitems == null ? -1 : listitems.size();
    }

    public static MyStarFragment3News newInstance() {
        MyStarFragment3News fragmentFirst = new MyStarFragment3News();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    private void buriedPoint() {
        CpPage page = new CpPage(CpConfig.page_prefix + "collect_information");
        CpPage.enter(page);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving the tab forces NORMAL so edit mode does not carry over; mAdapter is null if this
        // runs before onCreateView. Becoming visible records a page-enter statistics event.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!this.isVisibleToUser) {
            mStatus = MyStarActivity.StatusList.NORMAL;
            if (mAdapter != null)
                mAdapter.setStatus(mStatus);
        }
        if (this.isVisibleToUser) {
            buriedPoint();
        }
        initActWidget();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inject must run before initViewData, which uses the injected mListView and
        // loadinglayout.
        View mRootView = inflater.inflate(R.layout.mystar_fragment_3_4, container, false);
        ButterKnife.inject(this, mRootView);

        initViewData();

        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers the loading layout against the full-list result action before sending the
        // request, so that result ends the loading state.
        addLoadLayout("action_get_user_news_list_result", loadinglayout);
        getListData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Updates the edit TextView owned by the activity. Nothing changes until the tab is visible
     * and a result has been received. A non-empty list shows the button with a label matching
     * mStatus; an empty one hides it and resets the label.
     */
    private void initActWidget() {
        ArrayList listitems = UserCollectNewsListCacheBean.getInstance().listitems;
        if (isVisibleToUser && isRequestDataOver) {
            if (listitems.size() > 0) {
                tvEdit.setVisibility(View.VISIBLE);
                tvEdit.setOnClickListener(myClickLisenter);
                switch (mStatus) {
                    case NORMAL:
                        if (tvEdit != null)
                            tvEdit.setText("编辑");
                        break;
                    case EDIT:
                        if (tvEdit != null)
                            tvEdit.setText("完成");
                        break;
                    default:
                        break;
                }
            } else {
                if (tvEdit != null) {
                    tvEdit.setText("编辑");
                    tvEdit.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Toggles NORMAL ↔ EDIT; setStatus then relabels the button and pushes the mode to the
     * adapter.
     */
    private View.OnClickListener myClickLisenter = new View.OnClickListener() {
        public void onClick(View view) {
            switch (mStatus) {
                case NORMAL:
                    setStatus(MyStarActivity.StatusList.EDIT);
                    break;
                case EDIT:
                    setStatus(MyStarActivity.StatusList.NORMAL);
                    break;
                default:
                    break;
            }
        }
    };

    private void initViewData() {
        // Looked up in the activity's layout, not this fragment's root, because the button is
        // shared by the activity.
        tvEdit = (TextView) getActivity().findViewById(R.id.edit_txt);
        mAdapter = new StarNewsAdapter(getActivity());
        mAdapter.setDelItemLis(this);
        mAdapter.setItemClickListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setFooterHintText("上拉显示更多");
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The ListView position counts header rows; subtracting them gives the adapter
                // index. With one header, a tap at i = 3 opens item 2.
                int realPosition = i - mListView.getHeaderViewsCount();
                onImgClick(realPosition);
            }
        });
        // Retry repeats the onActivityCreated sequence: register the loading layout, then request
        // the first page.
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLoadLayout("action_get_user_news_list_result", loadinglayout);
                getListData();
            }
        });
    }

    public void getListData() {
        UserCmsDataManager.getInstance().getCollectNewsList(getActivity());
    }

    /**
     * True only for an index within [0, count) of a non-empty adapter; with 5 items, 4 passes and
     * 5 or -1 fail.
     */
    private boolean checkValid(int position) {
        boolean valid = false;
        if (mAdapter != null && mAdapter.getCount() != 0) {
            int size = mAdapter.getCount();
            if (position > -1 && position < size)
                valid = true;
        }
        return valid;
    }

    private void updateUi() {
        // The list is shown only when both the adapter and the cache hold items. Otherwise the
        // loading layout's no-data state is shown with custom text and a button, and the list is
        // hidden.
        if (mAdapter != null && !mAdapter.isEmpty() && UserCollectNewsListCacheBean.getInstance().listitems.size() != 0) {
            mListView.setVisibility(View.VISIBLE);
            switch (mStatus) {
                case NORMAL:
                    mAdapter.setStatus(MyStarActivity.StatusList.NORMAL);
                    break;
                case EDIT:
                    mAdapter.setStatus(MyStarActivity.StatusList.EDIT);
                    break;
                default:
                    break;
            }
        } else {
            loadinglayout.showNoDataError();
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
            Button queryBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
            if (tvTip != null)
                tvTip.setText("OMG~你的资讯帖子空空如也");
            if (queryBtn != null) {
                queryBtn.setText("看一看美妆资讯");
                // The button's click comes back to this fragment's onClick, which matches
                // my_empty_btn.
                queryBtn.setOnClickListener(this);
            }
            mListView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String[] listReceiveActions() {
        // Only these four actions reach onMessageReceive.
        return new String[]{"action_get_user_news_list_more_result", "action_get_user_news_list_result"
                , "action_un_collect_result", "action_un_collect_result_star3"
        };
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        // The full-list result always marks data as received and stops the pull-refresh spinner,
        // whatever the code; code 1 means success.
        if (action.equals("action_get_user_news_list_result")) {
            isRequestDataOver = true;
            // 停止刷新
            mListView.stopRefresh();
            if (code == 1) {
                ArrayList listitems = UserCollectNewsListCacheBean.getInstance().listitems;
                mAdapter.setData(listitems);
                if (UserCollectNewsListCacheBean.getInstance().hasMore) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }
                initActWidget();
                updateUi();
            } else {
                // On failure only the edit button is refreshed; the list and empty view keep their
                // previous state.
                initActWidget();
            }
        } else if (action.equals("action_get_user_news_list_more_result")) {
            // The load-more result stops the footer and redraws the UI even on failure, so an
            // empty cache still shows the empty view.
            isRequestDataOver = true;
            mListView.stopLoadMore();
            if (code == 1) {
                ArrayList listitems = UserCollectNewsListCacheBean.getInstance().listitems;
                mAdapter.setData(listitems);
                if (UserCollectNewsListCacheBean.getInstance().hasMore) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }
            }
            initActWidget();
            updateUi();
        } else if (action.equals("action_un_collect_result")) {
            isRequestDataOver = true;
            if (code == 1) {
                ArrayList listitems = UserCollectNewsListCacheBean.getInstance().listitems;
                mAdapter.setData(listitems);
                // When exactly one item remains after an un-collect, the whole first page is
                // requested again.
                if (mAdapter.getCount() == 1) {
                    getListData();
                }
            } else {
                if (!TextUtils.isEmpty(message))
                    UIUtils.showToast(getActivity(), "" + message, 0);
            }
            initActWidget();
            updateUi();
        } else if (action.equals("action_un_collect_result_star3")) {
            // Here message carries the post id, and data must be a CircleDetailCacheBean whose
            // isCollect says whether the post is still collected.
            resetUIWhenFromWebviewDetail(message, ((CircleDetailCacheBean) data).isCollect);
        }
    }

    /**
     * Still collected means a full reload behind the loading layout. Otherwise the item is removed
     * from the cache by id and the adapter rebound; the edit button and empty view are redrawn
     * only when the list becomes empty.
     */
    private void resetUIWhenFromWebviewDetail(String paramID, boolean isCollect) {
        UserCollectNewsListCacheBean zCacheBean = UserCollectNewsListCacheBean.getInstance();
        if (isCollect) {
            addLoadLayout("action_get_user_news_list_result", loadinglayout);
            onRefresh();
        } else {
            zCacheBean.deleteCircleItemModel(paramID);
            mAdapter.setData(zCacheBean.listitems);
            if (zCacheBean.listitems.size() == 0) {
                ArrayList listitems = UserCollectNewsListCacheBean.getInstance().listitems;
                listitems.removeAll(listitems);
                initActWidget();
                updateUi();
            }
        }
    }

    @Override
    public void onRefresh() {
        getListData();
    }

    /**
     * Asks for the next page; its result arrives as action_get_user_news_list_more_result.
     */
    @Override
    public void onLoadMore() {
        UserCmsDataManager.getInstance().getCollectNewsMoreList(getActivity());
    }

    private void gotoMainPage() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Opens MainActivity with top-level tab 1 and sub-tab 0 selected.
        intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 1);
        intent.putExtra("TAB_SELECT_LEVEL_2_TAG", 0);
        startActivity(intent);
    }

    /**
     * Updates the label directly, then lets updateUi push the new mode to the adapter.
     */
    private void setStatus(MyStarActivity.StatusList status) {
        mStatus = status;
        switch (mStatus) {
            case NORMAL:
                tvEdit.setText("编辑");
                break;
            case EDIT:
                tvEdit.setText("完成");
                break;
            default:
                break;
        }
        updateUi();
    }

    @Override
    public void onImgClick(int index) {
        onClickItemImage(index);
    }

    @Override
    public void onDescClick(int index) {
        CircleListItemModel circleModel = (CircleListItemModel) mAdapter.getItem(index);
        // A video with an id from the description goes straight to the web detail page, not the
        // player; every other item behaves like an image tap.
        if (circleModel.isVideo && !TextUtils.isEmpty(circleModel.videoId)) {
            goDetailPage(index);
        } else {
            onClickItemImage(index);
        }
    }


    private void onClickItemImage(int realPosition) {
        CircleListItemModel circleModel = (CircleListItemModel) mAdapter.getItem(realPosition);
        if (circleModel.isVideo && !TextUtils.isEmpty(circleModel.videoId)) {
            // Plays at once on Wi-Fi; otherwise the dialog's right button plays the video, and the
            // left button has no listener.
            if (Utils.isWifi()) {
                startPageAnimation(realPosition, true);
            } else {
                showVideoWarning(realPosition);
            }
        } else {
            startPageAnimation(realPosition, false);
        }
    }

    private void showVideoWarning(final int position) {
        Dialog dialog = new CustomDialogBuilder(getActivity()).text("当前为2G/3G网络环境,看视频会消耗较多流量哦").leftBtn("取消", null).rightBtn("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startPageAnimation(position, true);
            }
        }).build();
        dialog.show();
    }


    /**
     * 这里实现页面跳转功能
     */
    private void startPageAnimation(int realPosition, boolean isVideo) {
        // isVideo chooses between the player and the web detail page.
        if (isVideo) {
            goVideoPage(realPosition);
        } else {
            goDetailPage(realPosition);
        }
    }

    private void goDetailPage(int position) {
        CircleListItemModel circleModel = (CircleListItemModel) mAdapter.getItem(position);
        CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
        circleDetailCacheBean.save(circleModel);
        // Assigned after save(circleModel), so these values are the ones passed to the detail
        // page.
        circleDetailCacheBean.page_origin = 1;
        circleDetailCacheBean.headImgUrl = circleModel.imgurl;
        //goActivity
        ActivityExchangeController.goActivity(getActivity(), CircleWebViewActivity.class, circleDetailCacheBean);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.anim_fragment_close_left_out);
    }

    private void goVideoPage(int position) {
        // CircleListItemModel 转换为 CircleVideoDetailCacheBean
        CircleListItemModel currentListItemModel = (CircleListItemModel) mAdapter.getItem(position);
        CircleVideoDetailCacheBean circleVideoDetailCacheBean = new CircleVideoDetailCacheBean();
        circleVideoDetailCacheBean.save(currentListItemModel);
        // The player reads the aspect ratio and video id from this entity; the list item's videoId
        // goes into vu.
        VideoEntity videoModel = new VideoEntity();
        videoModel.ratio = currentListItemModel.videoRatio;
        videoModel.vu = currentListItemModel.videoId;
        circleVideoDetailCacheBean.videomodel = videoModel;
        circleVideoDetailCacheBean.cp_from = 1;
        ActivityExchangeController.goActivity(getActivity(), VideoActivity.class, circleVideoDetailCacheBean);
        getActivity().overridePendingTransition(R.anim.alpha_in_fragment, R.anim.alpha_out_fragment);
    }

    /**
     * 删除一条收藏资讯点击处理
     *
     * @param position
     */
    @Override
    public void delListItem(int position) {
        // Indexes the cache list directly, so position must follow the cache order the adapter was
        // filled from. postId must parse as an int, or parseInt throws NumberFormatException. The
        // result returns as action_un_collect_result.
        ArrayList<CircleListItemModel> list_item = UserCollectNewsListCacheBean.getInstance().listitems;
        CircleListItemModel item = list_item.get(position);
        UserCmsDataManager.getInstance().unCollect(0, getActivity(), Integer.parseInt(item.postId), "article");
    }

    @Override
    public void onClick(View v) {
        // Only the empty-state button is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.my_empty_btn:
                gotoMainPage();
                break;
        }
    }
}
