/*
 * Lists ended trial activities in a pull-to-refresh list and opens a tapped entry in
 * CircleWebViewActivity. onActivityCreated, pull-down, pull-up and both retry controls all call
 * requesetHoteventListData. That method passes a ServerController to
 * HotEventManager.getHotEventListFragm2, and the callback reads results from the
 * HotEventListCacheBean2 singleton. The isFirstLoadata flag is shared by the callback,
 * showErrorNet and showEmptyData. It decides whether an outcome takes over the screen through the
 * loading layout or only shows a toast.
 */
package com.jalsalia.vsmei.circle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.activity.HotEventActivity;
import com.jalsalia.vsmei.circle.adapter.HotEventListAdapter;
import com.jalsalia.vsmei.circle.manager.HotEventManager;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.HotEventListCacheBean2;
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;

import java.util.List;

public class HotEvent2Fragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {

    private HotEventActivity mAct;

    private XListView mListView;
    private HotEventListAdapter mAdapter;
    /**
     * Stays true until the first response, successful or not, and becomes true again only when the
     * error screen's retry button is pressed.
     */
    private boolean isFirstLoadata = true;
    private LoadingLayout loadinglayout;

    private List<NewCmsListBaseResponseModelData> resultDataList = null;


    public static HotEvent2Fragment newInstance() {
        HotEvent2Fragment fragmentFirst = new HotEvent2Fragment();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Takes an adapter index with list headers already subtracted and ignores any index at or past
     * getCount(). Integer.parseInt throws NumberFormatException if the item's postId is not a
     * decimal integer string.
     */
    private void goDetailPage(int position) {
        if (position < mAdapter.getCount()) {
            NewCmsListBaseResponseModelData model = (NewCmsListBaseResponseModelData) mAdapter.getItem(position);
            CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
            circleDetailCacheBean.postId = Integer.parseInt(model.postId);
            circleDetailCacheBean.typeName = "weimei_activity";
            circleDetailCacheBean.url = model.url;
            circleDetailCacheBean.page_origin = 6;
            ActivityExchangeController.goActivity(getActivity(), CircleWebViewActivity.class, circleDetailCacheBean);
            getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.anim_fragment_close_left_out);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the host activity is a HotEventActivity.
        mAct = (HotEventActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.hotevent_fragment_1_2, container, false);
        mListView = (XListView) convertView.findViewById(R.id.mListview);
        loadinglayout = (LoadingLayout) convertView.findViewById(R.id.loading_layout);
        // Passing 2 here, where HotEvent1Fragment passes 1, is the only difference in how the two
        // adapters are built.
        mAdapter = new HotEventListAdapter(getActivity(), 2);
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(true);
        // Load-more stays disabled until a successful response sets it from hasMore.
        mListView.setPullLoadEnable(false);
        mListView.setFooterHintText("上拉显示更多...");
        mListView.setXListViewListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions include XListView header rows; with one header, position 3
                // becomes adapter index 2.
                goDetailPage(position - mListView.getHeaderViewsCount());
            }
        });

        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries through the loading layout's own refresh control without resetting
                // isFirstLoadata.
                requesetHoteventListData(false);
            }
        });
        return convertView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取已结束的试用活动
        requesetHoteventListData(false);

    }

    /**
     * Every call creates its own ServerController and callback. isLoadMore is true only when
     * called from onLoadMore, and HotEventManager receives it unchanged.
     */
    private synchronized void requesetHoteventListData(boolean isLoadMore) {
        ServerController serverController = new ServerController(getActivity());
        // The loading layout is attached only for a first load or a retry that reset the flag;
        // other refreshes show only the list's own indicators.
        if (isFirstLoadata)
            serverController.setLoadingLayout(loadinglayout);

        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                HotEventListCacheBean2 sucachebean = HotEventListCacheBean2.getInstance();
                // The response's hasMore flag decides whether pull-up loading is offered next.
                if (sucachebean.hasMore)
                    mListView.setPullLoadEnable(true);
                else
                    mListView.setPullLoadEnable(false);
                // Both indicators are stopped since either a refresh or a load-more may have
                // started this request.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // The cache bean's list goes to the adapter after both refresh and load-more.
                resultDataList = sucachebean.data;
                if (resultDataList != null && resultDataList.size() > 0) {
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.setData(resultDataList);
                } else {
                    showEmptyData();
                }

                // Cleared once any success is handled, so later empty results only show a toast.
                isFirstLoadata = false;
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // On the first load a failure hides the list behind an error tip and retry button.
                // Otherwise the current rows stay and only the indicators stop.
                if (isFirstLoadata) {
                    showErrorNet();
                } else {
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    ToastUtils.showToast("加载失败");
                }
                isFirstLoadata = false;
            }

        });

        HotEventManager.getInstance().getHotEventListFragm2(serverController, isLoadMore);
    }

    private void showErrorNet() {
        TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
        Button emptyBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);

        if (tvTip != null)
            tvTip.setText("加载热门活动失败");
        if (emptyBtn != null) {
            emptyBtn.setText("重新加载");
            // This fragment's onClick handles the button, so the retry runs as a first load.
            emptyBtn.setOnClickListener(this);
        }

        mListView.setVisibility(View.INVISIBLE);
    }


    private void showEmptyData() {
        // When nothing ended has been loaded yet, the no-data state appears without a retry
        // button. Later empty responses only stop the refresh and show a toast.
        if (isFirstLoadata) {
            loadinglayout.showNoDataError();
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
            Button emptyBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
            emptyBtn.setVisibility(View.GONE);
            if (tvTip != null)
                tvTip.setText("暂时没有已结束的试用活动哦*^_^* ");
            mListView.setVisibility(View.INVISIBLE);
        } else {
            mListView.stopRefresh();
            ToastUtils.showToast("加载热门活动失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_empty_btn:
                // With the flag reset, the next request again uses the loading layout and
                // full-screen error handling.
                isFirstLoadata = true;
                requesetHoteventListData(false);
                break;

        }

    }


    @Override
    public void onRefresh() {
        requesetHoteventListData(false);
    }

    @Override
    public void onLoadMore() {
        requesetHoteventListData(true);
    }

}
