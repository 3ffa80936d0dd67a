/*
 * Shows the user's collected questions in a pull-to-refresh list backed by the shared
 * UserCollectQuestionListCacheBean singleton. Requests go out through UserCmsDataManager, and
 * their results come back as the actions named in listReceiveActions. onMessageReceive copies the
 * cached list into FollowAskAdapter, then refreshes the empty state and the edit button. That
 * button belongs to the host activity and toggles mStatus between NORMAL and EDIT, and the
 * adapter's delete callback asks the server to un-collect an item. onCreateView must run before
 * onActivityCreated sends the first request, because the result handler uses the injected list and
 * the adapter.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.content.Context;
import android.content.Intent;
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

import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.UserCmsDataManager;
import com.jalsalia.vsmei.circle.activity.CircleQuestionListAct;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.UserCollectQuestionListCacheBean;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.adapter.FollowAskAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class MyStarFragment4Ques  extends MyStarBaseFragment implements View.OnClickListener, XListView.IXListViewListener, FollowAskAdapter.DelItemListener{

    @InjectView(R.id.my_follow_mList)
    XListView mListView;
    public FollowAskAdapter mAdapter;
    @InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;
    private View mRootView;
    /**
     * Mirrors the last setUserVisibleHint value; initActWidget touches the edit button only while
     * it is true.
     */
    private boolean isVisibleToUser = false;
    /**
     * Set by the first result of any handled action and never cleared; until then initActWidget
     * leaves the edit button alone.
     */
    private boolean isRequestDataOver = false;
    private TextView tvEdit;
    /**
     * Current edit mode; it goes back to NORMAL whenever the page is hidden or an un-collect
     * leaves the list empty.
     */
    private MyStarActivity.StatusList mStatus = MyStarActivity.StatusList.NORMAL;

    @Override
    public int getCurrentFragmData() {
        // Cached item count, or -1 when the cache holds no list at all, which keeps that case
        // apart from an empty list's 0.
        ArrayList<CircleListItemModel>  listitems = UserCollectQuestionListCacheBean.getInstance().listitems;
        return listitems!=null?listitems.size():-1;
    }

    public static MyStarFragment4Ques newInstance() {
        // No arguments are read back; the empty Bundle only gives the fragment a non-null argument
        // set.
        MyStarFragment4Ques fragmentFirst = new MyStarFragment4Ques();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    private void buriedPoint(){
        // Records entry into the page named CpConfig.page_prefix plus collect_question through
        // CpPage.enter.
        CpPage page = new CpPage(CpConfig.page_prefix + "collect_question");
        CpPage.enter(page);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Hiding the page drops edit mode, so it reopens in NORMAL; mAdapter is still null if this
        // runs before onCreateView.
        if(!this.isVisibleToUser){
            mStatus = MyStarActivity.StatusList.NORMAL;
            if(mAdapter!=null)
                mAdapter.setStatus(mStatus);
        }
        if(this.isVisibleToUser){
            buriedPoint();
        }
        // Called on both hide and show; initActWidget ignores the call unless the page is visible
        // and data has arrived.
        initActWidget();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.mystar_fragment_3_4, container, false);
        ButterKnife.inject(this, mRootView);
        initViewData();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the loading layout tied to the first-page result action, then requests the first
        // page.
        addLoadLayout("action_get_user_question_list_result", loadinglayout);
        getListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page entry is also recorded on resume, except when CpFrontBack.num is 1.
        if(CpFrontBack.num!=1) {
            buriedPoint();
        }
    }

    /**
     * Keeps the host's edit button in step with the cache. When items exist, the button is visible
     * and reads 编辑 in NORMAL or 完成 in EDIT; when there are none, it is reset to 编辑 and made
     * INVISIBLE. Nothing happens until both isVisibleToUser and isRequestDataOver are true, so the
     * button is left alone while another page is shown or before any result. The method is
     * synchronized because both the visibility callback and the message handler call it.
     */
    private synchronized void initActWidget() {
        ArrayList<CircleListItemModel>  listitems = UserCollectQuestionListCacheBean.getInstance().listitems;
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
                }
            } else {
                if (tvEdit != null) {
                    tvEdit.setText("编辑");
                    tvEdit.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void initViewData() {
        // The edit button is looked up in the activity's view hierarchy, not in mRootView, so it
        // is shared with the host and must already exist there.
        tvEdit = (TextView)getActivity().findViewById(R.id.edit_txt);
        mAdapter = new FollowAskAdapter(getActivity());
        mAdapter.setDelItemLis(this);
        mListView.setAdapter(mAdapter);
        mListView.setFooterHintText("上拉显示更多");
        // Pull-down refresh is on from the start; pull-up load-more is switched on only by hasMore
        // in the result handler.
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView counts header rows in position; with one header, a tap on position 1
                // becomes item 0.
                position-= mListView.getHeaderViewsCount();
                Intent intent = new Intent(getActivity(),CircleWebViewActivity.class);
                CircleDetailCacheBean circleDetailCacheBean =  new CircleDetailCacheBean();
                circleDetailCacheBean.page_origin = 4;
                CircleListItemModel item;
                // Taps outside 0..count-1, such as on a footer row, open nothing.
                if(checkValid(position)) {
                    item = (CircleListItemModel) mAdapter.getData().get(position);
                    circleDetailCacheBean.save(item);
                }else{
                    return;
                }
                // The detail screen gets the item through the saved CircleDetailCacheBean passed
                // here.
                ActivityExchangeController.goActivity(getActivity(), CircleWebViewActivity.class, circleDetailCacheBean);
            }
        });
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the loading layout's error view repeats the first-page load.
                addLoadLayout("action_get_user_question_list_result", loadinglayout);
                getListData();
            }
        });
    }

    public void getListData(){
        // Returns at once; the result arrives later as action_get_user_question_list_result.
        UserCmsDataManager.getInstance().getCollectQuestionList(getActivity());
    }

    /**
     * Valid positions run from 0 to getCount()-1, and a null or empty adapter makes every position
     * invalid. Example: with 3 items, both -1 and 3 give false.
     */
    private boolean checkValid(int position) {
        boolean result = true;
        if(mAdapter==null || mAdapter.getCount()==0) {
            result = false;
        }else{
            int count = mAdapter.getCount();
            if(position<=-1) {
                result = false;
            }else if(position>=count){
                result = false;
            }
        }
        return result;
    }

    private void updateUi(){
        // Empty state: the no-data view gets its own tip text and a button that routes through
        // onClick to gotoMainPage, and the list is hidden.
        if(mAdapter==null || mAdapter.isEmpty() || UserCollectQuestionListCacheBean.getInstance().listitems.size() ==0){
            loadinglayout.showNoDataError();
            TextView tvTip = (TextView)loadinglayout.findViewById(R.id.my_empty_tip);
            Button queryBtn = (Button)loadinglayout.findViewById(R.id.my_empty_btn);
            if(tvTip!=null)
                tvTip.setText("OMG~你的问问空空如也");
            if(queryBtn!=null) {
                queryBtn.setText("瞅瞅大家的提问");
                queryBtn.setOnClickListener(this);
            }
            mListView.setVisibility(View.INVISIBLE);
        }else{
            // With items present, the list is shown and the adapter is put into the current
            // mStatus.
            mListView.setVisibility(View.VISIBLE);
            switch (mStatus) {
                case NORMAL:
                    mAdapter.setStatus(MyStarActivity.StatusList.NORMAL);
                    break;
                case EDIT:
                    mAdapter.setStatus(MyStarActivity.StatusList.EDIT);
                    break;
            }
        }
    }

    @Override
    public String[] listReceiveActions() {
        // Only these four actions are handled in onMessageReceive.
        return new String[]{ "action_get_user_question_list_result",
                             "action_get_user_question_list_more_result",
                             "action_un_collect_result",
                             "action_un_collect_result_star4"};
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        // First page: the refresh indicator stops whatever the code. The list, the edit button and
        // the empty state change only on success (code 1), so a failed refresh keeps the old rows.
        if (action.equals("action_get_user_question_list_result")) {
            isRequestDataOver = true;
            mListView.stopRefresh();
            if (code == 1) {
                ArrayList<CircleListItemModel>  listitems = UserCollectQuestionListCacheBean.getInstance().listitems;
                mAdapter.setStatus(MyStarActivity.StatusList.NORMAL);
                mAdapter.setData(listitems);
                // Load-more is offered only while the cache reports more pages.
                if (UserCollectQuestionListCacheBean.getInstance().hasMore) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }
                initActWidget();
                updateUi();
            }
        } else if (action.equals("action_get_user_question_list_more_result")) {
            isRequestDataOver = true;
            // The load-more footer is stopped, and the edit button and empty state are
            // re-evaluated, whatever the result.
            mListView.stopLoadMore();
            if (code == 1) {
                ArrayList<CircleListItemModel>  listitems = UserCollectQuestionListCacheBean.getInstance().listitems;
                mAdapter.setStatus(MyStarActivity.StatusList.NORMAL);
                mAdapter.setData(listitems);
                if (UserCollectQuestionListCacheBean.getInstance().hasMore) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }
            }
            initActWidget();
            updateUi();
        } else if (action.equals("action_un_collect_result")) {
            isRequestDataOver = true;
            // After a successful un-collect, edit mode stays on unless no items are left; a
            // failure shows the server's message as a toast.
            if (code == 1) {
                ArrayList<CircleListItemModel> listitems = UserCollectQuestionListCacheBean.getInstance().listitems;
                if (listitems == null || listitems.size() == 0)
                    mStatus = MyStarActivity.StatusList.NORMAL;
                mAdapter.setStatus(mStatus);
                mAdapter.setData(listitems);
            } else {
                ToastManager.show(getActivity(), message);
            }
            initActWidget();
            updateUi();
        } else if (action.equals("action_un_collect_result_star4")) {
            isRequestDataOver = true;
            resetUIWhenFromWebviewDetail(data);
        }
    }

    /**
     * data must be a CircleDetailCacheBean, or the cast throws. If the post is still collected,
     * the whole list is reloaded. Otherwise the post is removed from the cache by its id and the
     * adapter is rebound, and the edit button and empty state are refreshed only when that removal
     * empties the list.
     */
    private void resetUIWhenFromWebviewDetail(Serializable data) {
        CircleDetailCacheBean cirBean = (CircleDetailCacheBean)data;
        if(cirBean.isCollect){
            addLoadLayout("action_get_user_question_list_result",loadinglayout);
            onRefresh();
        }else{
            UserCollectQuestionListCacheBean zCacheBean = UserCollectQuestionListCacheBean.getInstance();
            zCacheBean.deleteCircleItemModel(String.valueOf(cirBean.postId));
            mAdapter.setData(zCacheBean.listitems);
            if(zCacheBean.listitems.size()==0){
                ArrayList<CircleListItemModel> listitems =  UserCollectQuestionListCacheBean.getInstance().listitems;
                listitems.removeAll(listitems);
                initActWidget();
                updateUi();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh reloads the first page.
        getListData();
    }

    @Override
    public void onLoadMore() {
        // The result arrives as action_get_user_question_list_more_result.
        UserCmsDataManager.getInstance().getCollectQuestionMoreList(getActivity());
    }

    /**
     * Opens CircleQuestionListAct; only the empty-state button leads here.
     */
    void gotoMainPage() {
        Context context = getActivity();
        Intent it = new Intent(context, CircleQuestionListAct.class);
        ActivityExchangeController.goActivity(context, it);
    }

    /**
     * Switches the mode and relabels the edit button; updateUi then pushes the mode to the adapter
     * or shows the empty state.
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
        }
        updateUi();
    }

    //点删除
    @Override
    public void delListItem(int position) {
        // position is an adapter index, and postId must be numeric text or Integer.parseInt
        // throws. The result comes back as action_un_collect_result.
        CircleListItemModel item = (CircleListItemModel) mAdapter.getData().get(position);
        UserCmsDataManager.getInstance().unCollect(2, getActivity(),
                Integer.parseInt(item.postId), "question");
    }

    //切换编辑状态
    private View.OnClickListener myClickLisenter = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each tap flips between NORMAL and EDIT through setStatus.
            switch (mStatus) {
                case NORMAL:
                    setStatus(MyStarActivity.StatusList.EDIT);
                    break;
                case EDIT:
                    setStatus(MyStarActivity.StatusList.NORMAL);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the empty-state button is routed here; other ids are ignored.
        switch (v.getId()) {
            case R.id.my_empty_btn:
                gotoMainPage();
                break;
        }
    }
}
