/*
 * Lists ongoing trial activities in a pull-to-refresh list and opens a tapped entry in
 * CircleWebViewActivity. Every load goes through requesetHoteventListData: the first load after
 * the activity is created, pull-down, pull-up and both retry controls. That method hands a
 * ServerController to HotEventManager, and its callback reads the HotEventListCacheBean1
 * singleton. The isFirstLoadata flag is shared by the callback and the empty and error helpers. It
 * chooses between full-screen loading-layout states and a toast.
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
import com.jalsalia.vsmei.circle.model.bean.HotEventListCacheBean1;
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;

import java.util.List;

public class HotEvent1Fragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {

    private HotEventActivity mAct;

    private XListView mListView;
    private HotEventListAdapter mAdapter;
    /**
     * True until the first response arrives, success or failure, and set back to true only by the
     * error screen's retry button.
     */
    private boolean isFirstLoadata = true;
    private LoadingLayout loadinglayout;

    private List<NewCmsListBaseResponseModelData> resultDataList = null;

    public static HotEvent1Fragment newInstance() {
        HotEvent1Fragment fragmentFirst = new HotEvent1Fragment();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    /**
     * Expects an index into the adapter, already shifted past list headers; an index at or beyond
     * getCount() is ignored. The item's postId must be a decimal integer string, or
     * Integer.parseInt throws NumberFormatException.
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
        // The cast requires the host to be a HotEventActivity, otherwise onCreate throws
        // ClassCastException.
        mAct = (HotEventActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.hotevent_fragment_1_2, container, false);
        mListView = (XListView) convertView.findViewById(R.id.mListview);
        loadinglayout = (LoadingLayout) convertView.findViewById(R.id.loading_layout);
        // The second argument marks this list apart from the one in HotEvent2Fragment, which
        // passes 2.
        mAdapter = new HotEventListAdapter(getActivity(), 1);
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(true);
        // Pull-up loading stays off until a successful response reports hasMore.
        mListView.setPullLoadEnable(false);
        mListView.setFooterHintText("上拉显示更多...");
        mListView.setXListViewListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView counts its header rows in the click position, so with one header a tap
                // at position 3 maps to adapter index 2.
                goDetailPage(position - mListView.getHeaderViewsCount());
            }
        });

        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This retry path leaves isFirstLoadata as it is, unlike the error button handled
                // in onClick.
                requesetHoteventListData(false);
            }
        });

        return convertView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取未结束的试用活动
        requesetHoteventListData(false);
    }


    /**
     * Each call builds a new ServerController with its own callback. isLoadMore is passed through
     * to HotEventManager: it is true only from onLoadMore and false for the initial load, refresh
     * and retries.
     */
    private synchronized void requesetHoteventListData(boolean isLoadMore) {
        ServerController serverController = new ServerController(getActivity());
        // Only a first load, or a retry that reset the flag, attaches the loading layout to the
        // controller.
        if (isFirstLoadata)
            serverController.setLoadingLayout(loadinglayout);

        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                HotEventListCacheBean1 sucachebean = HotEventListCacheBean1.getInstance();
                if (sucachebean.hasMore)
                    mListView.setPullLoadEnable(true);
                else
                    mListView.setPullLoadEnable(false);
                // Both indicators are stopped because the callback cannot tell whether a refresh
                // or a load-more started the request.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // The adapter is given the cache bean's list on refresh and load-more alike.
                resultDataList = sucachebean.data;
                if (resultDataList != null && resultDataList.size() > 0) {
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.setData(resultDataList);
                } else {
                    showEmptyData();
                }

                // Cleared after handling, so a later empty or failed response shows a toast
                // instead of replacing the list.
                isFirstLoadata = false;
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // A failed first load replaces the list with an error message and a retry button.
                // Later failures keep the shown data and only stop the indicators.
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

        HotEventManager.getInstance().getHotEventListFragm1(serverController, isLoadMore);

    }

    private void showErrorNet() {
        TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
        Button emptyBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);

        if (tvTip != null)
            tvTip.setText("加载热门活动失败");
        if (emptyBtn != null) {
            emptyBtn.setText("重新加载");
            // Routing the button to this fragment's onClick makes the retry behave as a first
            // load.
            emptyBtn.setOnClickListener(this);
        }

        mListView.setVisibility(View.INVISIBLE);
    }


    private void showEmptyData() {
        // An empty first load shows the no-data state with the retry button hidden. Afterwards, an
        // empty response only ends the refresh and shows a toast.
        if (isFirstLoadata) {
            loadinglayout.showNoDataError();
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
            Button emptyBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
            emptyBtn.setVisibility(View.GONE);
            if (tvTip != null)
                tvTip.setText("暂时没有进行中的试用活动哦*^_^* ");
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
                // Resetting the flag gives the retry the loading layout and the full-screen error
                // handling of a first load.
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
