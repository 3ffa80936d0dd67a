/*
 * Shows the circle question list in a pull-to-refresh XListView and keeps it in step with the
 * shared CircleQuestionListCacheBean singleton. Requests for the list, the notice items and the
 * question types go out through CircleQuestionListManager. List and notice results come back as
 * named actions in onMessageReceive, which makes the adapter re-read the cache and stops the
 * matching refresh or load-more indicator. Scrolling drives the parent fragment's title and a
 * floating button layout, a tap opens CircleWebViewActivity for the item, and onFilterSelect
 * refetches the list for a new type.
 */
package com.jalsalia.vsmei.circle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.interfaces.ShowOrHideTitleListener;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.CircleQuestionListManager;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.adapter.CircleQuestionListAdapter;
import com.jalsalia.vsmei.circle.model.CircleListModelWrapper;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleQuestionListCacheBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CircleQuestionListFragment extends BaseFragment
        implements XListView.IXListViewListener ,View.OnClickListener, CircleQuestionListAdapter.BannerIndexClickListener {

    private XListView mListView;
    private CircleQuestionListAdapter mListAdapter;
    private LoadingLayout mLoadingLayout;

    /**
     * Holds the same singleton that the adapter and onMessageReceive read, taken only after the
     * cache has been reset in onCreateView.
     */
    private CircleQuestionListCacheBean mListDataBean;
    private View mSelectTypeView;
    private View mFloatBtnLayout;
    private String mSelectType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_list_layout, null);
        mListView = (XListView) view.findViewById(R.id.listview);
        // Footer hint asking the user to pull up for more, shown while paging is enabled.
        mListView.setFooterHintText("上拉显示更多");
        mListView.setPullLoadEnable(true);
        // The list reports when the title should show or hide, and changeTitle passes that on to
        // the parent fragment.
        mListView.setmTitleListener(new ShowOrHideTitleListener() {
            @Override
            public void showTitle() {
                changeTitle(true);
            }
            @Override
            public void hideTitle() {
                changeTitle(false);
            }
        });
        mListView.setXListViewListener(this);
        mLoadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        // Retry from the loading layout repeats the full first load done in onActivityCreated: the
        // list, the filter types and the notices.
        mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListData();
                getFilterData();
                getNoticeData();
            }
        });
        mListAdapter = new CircleQuestionListAdapter(getActivity());
        mListAdapter.setBannerIndexClickListener(this);
        // Resets the shared cache before getInstance is taken at the end of this method, so the
        // reset must stay ahead of that line.
        CircleQuestionListCacheBean.clean();

            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The floating buttons appear only past the sixth row: firstVisibleItem 7 shows
                // them and 6 hides them. The index counts header views as well.
                if (firstVisibleItem > 6) {
                    mFloatBtnLayout.setVisibility(View.VISIBLE);
                } else {
                    mFloatBtnLayout.setVisibility(View.GONE);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // ListView positions include header views and the adapter's do not. With one
                // header, a tap at position 3 opens adapter item 2.
                int realPosition = position - mListView.getHeaderViewsCount();
                goDetailPage(realPosition);

            }
        });

        mFloatBtnLayout = view.findViewById(R.id.float_button_layout);
        view.findViewById(R.id.go_jifen_btn).setOnClickListener(this);
        view.findViewById(R.id.go_top_btn).setOnClickListener(this);
        mListView.setAdapter(mListAdapter);
        mListDataBean = CircleQuestionListCacheBean.getInstance();
        return view;
    }

    /**
     * Does nothing unless the parent fragment is a VipCircleFragment.
     */
    private void changeTitle(boolean isShow) {
        Fragment f = getParentFragment();
        if (f instanceof VipCircleFragment) {
            ((VipCircleFragment)f).changeTitle(isShow);
        }
    }

    /**
     * The first fetch happens here, after onCreateView has built the list, the adapter and the
     * loading layout that the results use.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListData();
        getFilterData();
        getNoticeData();
    }

    private void getNoticeData() {
        CircleQuestionListManager.getInstance().getQuestionNoticeList(this.getActivity());
    }


    /**
     * The parent's filter button stays disabled from the moment of the request until the type info
     * call reports success. If the call fails, it stays disabled until a later call succeeds.
     */
    private void getFilterData() {
        // Declared final so the success callback can reach the same parent fragment.
        final Fragment f = getParentFragment();
        if (f instanceof VipCircleFragment) {
            ((VipCircleFragment)f).changeFilterButton(false);
        }
        ServerController serverController = new ServerController(this.getActivity());
        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                if (f instanceof VipCircleFragment) {
                    ((VipCircleFragment)f).changeFilterButton(true);
                }

            }
        });
        CircleQuestionListManager.getInstance().getCircleQuestionTypeInfo(this.getActivity(), serverController);
    }


    @Override
    protected void onMessageReceive(String action, int resultCode, String message, Serializable serializeData) {
        super.onMessageReceive(action, resultCode, message, serializeData);
        // A resultCode of 1 means success. On success the adapter re-reads the cache through
        // setData. On any result the refresh header is stopped, so it never keeps spinning.
        if (action.equals("action_get_circle_question_list_result")) {
            if(resultCode == 1)
            {

                ArrayList<CircleListItemModel> listitems = CircleQuestionListCacheBean.getInstance().listitems;
                mListAdapter.setData();
                mListView.stopRefresh();
                // hasMore from the cache decides whether pull-up paging stays on. The footer hint
                // is reset here because a fresh list may enable paging again.
                if(CircleQuestionListCacheBean.getInstance().hasMore)
                {
                    mListView.setPullLoadEnable(true);
                    mListView.setFooterHintText("上拉显示更多");
                }
                else
                {
                    mListView.setPullLoadEnable(false);
                }
            }
            else
            {
                mListView.stopRefresh();
            }
        }
        else if(action.equals("action_get_circle_question_list_more_result"))
        {
            if(resultCode == 1)
            {
                ArrayList<CircleListItemModel> listitems = CircleQuestionListCacheBean.getInstance().listitems;
                mListAdapter.setData();
                mListView.stopLoadMore();
                if(CircleQuestionListCacheBean.getInstance().hasMore)
                {
                    mListView.setPullLoadEnable(true);
                }
                else
                {
                    mListView.setPullLoadEnable(false);
                }
            }
            else
            {
                mListView.stopLoadMore();
            }
        } else if (action.equals("action_get_circle_question_notice_result")) {
            // A failed notice fetch leaves the current notice data as it is.
            if(resultCode == 1)
            {
                ArrayList<CircleListItemModel> listitems = CircleQuestionListCacheBean.getInstance().noticeItems;
                mListAdapter.setNoticeData(listitems);
            }

        }

    }

    @Override
    public String[] listReceiveActions() {
        return new String[] {
            "action_get_circle_question_list_result", "action_get_circle_question_list_more_result", "action_get_circle_question_notice_result"
        };
    }

    /**
     * The position is an adapter index, with header views already subtracted. Every wrapped model
     * is cast to CircleListItemModel, and only notice rows get the "announcement" statistics page
     * type.
     */
    private void goDetailPage(int position)
    {

        CircleListModelWrapper modelWrapper = mListAdapter.getItem(position);
        CircleDetailCacheBean  circleDetailCacheBean = new CircleDetailCacheBean();
        CircleListItemModel currentListItemModel = (CircleListItemModel)modelWrapper.model;
        circleDetailCacheBean.save(currentListItemModel);
        switch (modelWrapper.type) {
            case QUESTION_NOTICE:
                circleDetailCacheBean.pageTypeForStatistics = "announcement";
                break;
        }

        ActivityExchangeController.goActivity(getActivity(), CircleWebViewActivity.class, circleDetailCacheBean);

    }

    /**
     * Unlike onRefresh, this call ties mLoadingLayout to the list result action, so the
     * full-screen loading state covers the first load.
     */
    private void getListData()
    {

        CircleQuestionListManager.getInstance().getCircleQuestionListInfo(getActivity(), null);
        addLoadLayout("action_get_circle_question_list_result", mLoadingLayout);
    }

    @Override
    public void onRefresh() {
        CircleQuestionListManager.getInstance().getCircleQuestionListInfo(getActivity(), null);
        getFilterData();
        getNoticeData();
    }

    @Override
    public void onLoadMore() {
        CircleQuestionListManager.getInstance().getMoreQuestionList(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_top_btn:
                goTop();
                break;
        }
    }

    // Jump close to the top first so the smooth scroll stays short
    private void goTop() {
         // For example, from row 50 the list jumps to row 10 and then smooth-scrolls ten rows;
         // from row 8 it smooth-scrolls straight to the top.
         if(mListView.getFirstVisibleItem() > 10){
            mListView.setSelection(10 );
        }
        mListView.smoothScrollToPosition(0);
    }

    @Override
    public void onBannerIndexClick(int index) {
    }

    @Override
    public void onFilterSelect(String selectType) {
        CircleQuestionListCacheBean mCircleQuestionListCacheBean = CircleQuestionListCacheBean.getInstance();
        if (!mCircleQuestionListCacheBean.type.equals(selectType)) {
            goTop();
            mCircleQuestionListCacheBean.type = selectType;
            CircleQuestionListManager.getInstance().getCircleQuestionListInfo(getActivity(), null);
            addLoadLayout("action_get_circle_question_list_result", mLoadingLayout);
        }
    }

}
