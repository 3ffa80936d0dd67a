/*
 * Shows the user's message list with pull-to-refresh, load-more and a swipe menu that deletes a
 * message. onActivityCreated injects the views, attaches the adapter, configures the list and asks
 * UserCmsDataManager for the first page. Results arrive in onMessageReceive under the actions
 * named in listReceiveActions; that method reloads the adapter from the UserMsgListCacheBean
 * singleton and calls updateUi to choose between the list and the loading layout's no-data state.
 * Tapping a message either only marks it read or, for other actions, stores a circle detail model
 * and opens the web view activity before marking it read. Page-view statistics are entered when
 * the fragment resumes or is shown.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.session.common.utils.Utils;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.UserCmsDataManager;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.UserMsgListCacheBean;
import com.jalsalia.vsmei.circle.model.response.UserMsgItem;
import com.jalsalia.vsmei.mine.adapter.MyMesgAdapter;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenu;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenuCreator;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenuItem;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;

public class MyMesgFragment extends BaseFragment implements XListView.IXListViewListener{

    @InjectView(R.id.my_follow_mList)
    SwipeMenuListView mListView;

    @InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;

    private View mRootView;
    private MyMesgAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_my_mesgbox_act, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come first, because initData, initView and getListData all touch
        // mListView or loadinglayout.
        ButterKnife.inject(this, mRootView);
        initData();
        initView();
        getListData();
    }

    /**
     * False while the fragment is hidden; onResume reads it so that a hidden fragment records no
     * page entry.
     */
    private boolean isShowing = true;

    @Override
    public void onResume() {
        super.onResume();
        // Even when the fragment is visible, the page entry is skipped if CpFrontBack.num equals
        // 1.
        if (isShowing && CpFrontBack.num != 1) {
            CpPage page = new CpPage(CpConfig.page_prefix + "mesgbox_information");
            CpPage.enter(page);
        }
    }

    @Override
    public void onHiddenChanged( boolean hidden) {
        super.onHiddenChanged(hidden);
        isShowing = !hidden;
        if (isShowing) {
            CpPage page = new CpPage(CpConfig.page_prefix + "mesgbox_information");
            CpPage.enter(page);
        }
    }

    private void initData() {
        mAdapter = new MyMesgAdapter(getActivity());
        mListView.setAdapter(mAdapter);
    }

    private void initView() {
        mListView.setFooterHintText("上拉显示更多");
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // The menu has a single item, so index 0 is the only value onMenuItemClick
                // receives for it. Its width is 82 dp converted to pixels for the activity.
                SwipeMenuItem deleteItem = new SwipeMenuItem(BeautyApplication.getAppContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                deleteItem.setWidth(Utils.dp2px(getActivity(), 82));
                deleteItem.setTitle("删除消息");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position is used as the data index exactly as given, with no header offset. Only
                // index 0, the delete item, sends a delete request for that message's id.
                UserMsgItem item = (UserMsgItem) mAdapter.getData().get(position);
                switch (index) {
                    case 0:
                        UserCmsDataManager.getInstance().deleteMsg(getActivity(), item.id);
                        break;
                }
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Item positions count header views. With one header, a tap at position 3 reads
                // data index 2, and a tap on that header gives -1, which checkValid rejects.
                int realPosition = position - mListView.getHeaderViewsCount();
                if (checkValid(realPosition)) {
                    UserMsgItem item = (UserMsgItem) mAdapter.getData().get(realPosition);
                    // Action 4 only reports the message as read; any other action opens the post
                    // first.
                    if(item.action==4){
                        UserCmsDataManager.getInstance().sendHasReadMsg(getActivity(),item.id);
                    }else{
                        CircleListItemModel itemIntent = new CircleListItemModel();
                        itemIntent.postId = String.valueOf(item.postId);
                        itemIntent.typeName = item.typeName;
                        itemIntent.title = item.title;
                        itemIntent.status = 1;
                        itemIntent.url = item.url;
                        // The model is saved into this bean with page_origin 6, and goActivity is
                        // handed the saved bean for CircleWebViewActivity.
                        CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
                        circleDetailCacheBean.page_origin=6;
                        circleDetailCacheBean.save(itemIntent);
                        Intent intent = new Intent(getActivity(), CircleWebViewActivity.class);
                        if ("question".equals(item.typeName)) {
                            intent.putExtra("", 2);
                        } else {
                            intent.putExtra("", 1);
                        }
                        ActivityExchangeController.goActivity(getActivity(), CircleWebViewActivity.class, circleDetailCacheBean);
                        // Read status is sent after the activity launch; its result reloads the
                        // adapter in onMessageReceive.
                        UserCmsDataManager.getInstance().sendHasReadMsg(getActivity(),item.id);
                    }
                }

            }
        });

        // The loading layout's retry control reissues the first-page request.
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListData();
            }
        });
    }

    /**
     * True only when 0 <= position < getCount(); a null or empty adapter gives false.
     */
    private boolean checkValid(int position) {
        boolean valid = false;
        if (mAdapter == null) return valid;

        if (mAdapter.getCount() == 0) return valid;

        int count = mAdapter.getCount();
        if (position > -1 && position < count) {
            valid = true;
        }
        return valid;
    }

    private void updateUi() {

        // An empty adapter hides the list and switches the loading layout to its no-data state,
        // hiding its button and setting the tip text.
        if (mAdapter == null || mAdapter.isEmpty()) {
            mListView.setVisibility(View.INVISIBLE);
            loadinglayout.showNoDataError();
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
            Button addBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
            addBtn.setVisibility(View.INVISIBLE);
            if (tvTip != null) {
                tvTip.setText("暂时没有你的消息提醒哦");
            }
        } else {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String[] listReceiveActions() {
        // onMessageReceive handles exactly these four actions.
        return new String[]{
                "action_get_user_msg_list_result",
                "action_get_user_msg_list_more_result",
                "action_delete_msg_result",
                "action_set_msg_read_result",
        };
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        if (action.equals("action_get_user_msg_list_result")) {
            // A first-page result stops the refresh header whatever the code, but only code 1
            // reloads the data and calls updateUi.
            mListView.stopRefresh();
            if (code == 1) {
                ArrayList<UserMsgItem> listitems = UserMsgListCacheBean.getInstance().listitems;
                mAdapter.setData(listitems);

                // Load-more is enabled exactly when the cache reports hasMore, so pull-up loading
                // stops being offered after the last page.
                if(UserMsgListCacheBean.getInstance().hasMore){
                    mListView.setPullLoadEnable(true);
                }else{
                    mListView.setPullLoadEnable(false);
                }
                updateUi();
            }
        }
        else if (action.equals("action_get_user_msg_list_more_result")) {
            // The footer is stopped and updateUi runs whatever the result.
            mListView.stopLoadMore();
            if (code == 1) {
                ArrayList<UserMsgItem> listitems = UserMsgListCacheBean.getInstance().listitems;
                mAdapter.setData(listitems);
                if(UserMsgListCacheBean.getInstance().hasMore){
                    mListView.setPullLoadEnable(true);
                }else{
                    mListView.setPullLoadEnable(false);
                }
            }
            updateUi();
        } else if (action.equals("action_delete_msg_result")) {
            // Deletion and read results reload from the cache only on code 1, yet updateUi runs
            // either way, so a list emptied by deletion switches to the no-data view.
            if (code == 1) {
                ArrayList<UserMsgItem> listitems = UserMsgListCacheBean.getInstance().listitems;
                mAdapter.setData(listitems);
            }
            updateUi();
        }
        else if(action.equals("action_set_msg_read_result")) {
            if (code == 1) {
                ArrayList<UserMsgItem> listitems = UserMsgListCacheBean.getInstance().listitems;
                mAdapter.setData(listitems);
            }
            updateUi();
        }
    }

    /**
     * Called on first load, on pull-to-refresh and from the retry click. The loading layout is
     * passed to addLoadLayout under the first-page result action before the request goes out.
     */
    public void getListData() {
        addLoadLayout("action_get_user_msg_list_result", loadinglayout);
        UserCmsDataManager.getInstance().getUserMsgList(getActivity());
    }

    @Override
    public void onRefresh() {
        getListData();
    }

    @Override
    public void onLoadMore() {
        // Requests more messages without passing the loading layout to addLoadLayout, unlike
        // getListData.
        UserCmsDataManager.getInstance().getUserMsgMoreList(getActivity());
    }
}
