/*
 * Lists orders awaiting payment in a pull-to-refresh list backed by MyOrder2Adapter.
 * onActivityCreated, the loading layout's retry button and pull-to-refresh all call getListData.
 * getListData sends the request through OrderManager using a new ServerController. The success
 * callback reads the result from the OrderListTobePaidCacheBean singleton, not from the callback,
 * and either fills the adapter or shows the empty state. A failure shows the loading layout's
 * error. isFirstLoadata is cleared after the first response, so later loads skip the loading
 * layout and show a different empty state.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.mine.adapter.MyOrder2Adapter;
import com.jalsalia.vsmei.mine.manager.OrderManager;
import com.jalsalia.vsmei.mine.model.bean.OrderListTobePaidCacheBean;
import com.jalsalia.vsmei.mine.model.model.OrderModel;
import com.jalsalia.vsmei.mine.model.request.OrderListReqParam;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment2tobePaid extends BaseFragment implements
        XListView.IXListViewListener,
        AdapterView.OnItemClickListener, View.OnClickListener {

    @InjectView(R.id.mListview)
    XListView mListView;

    public MyOrder2Adapter mAdapter;

    /**
     * True until the first response arrives, whether it succeeds or fails. It decides whether
     * getListData attaches the loading layout and which empty state showEmptyData shows.
     */
    private boolean isFirstLoadata = true;

    @InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment MyOrderFragment2tobePaid.
     */
    public static MyOrderFragment2tobePaid newInstance() {
        MyOrderFragment2tobePaid fragmentFirst = new MyOrderFragment2tobePaid();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    public MyOrderFragment2tobePaid() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.myorder_fragment, container, false);
        ButterKnife.inject(this, mRootView);
        initViewData();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading layout is registered before the first request is sent.
        addLoadLayout("GET_MY_TOBEPAID_ORDER_LIST",
                loadinglayout);
        getListData();
    }

    private void initViewData() {
        mAdapter = new MyOrder2Adapter(getActivity());
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLoadLayout("GET_MY_TOBEPAID_ORDER_LIST",
                        loadinglayout);
                getListData();
            }
        });
    }

    private void getListData() {
        ServerController serverController = new ServerController(getActivity());
        // Only the first request attaches the loading layout; later requests go out without it.
        if (isFirstLoadata) {
            serverController.setLoadingLayout(loadinglayout);
        }
        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // Both a null list and an empty list take the empty-data path.
                List<OrderModel> resultDataList = OrderListTobePaidCacheBean.getInstance().data;
                if (resultDataList != null && resultDataList.size() > 0) {
                    mListView.setVisibility(View.VISIBLE);
                    mListView.stopRefresh();
                    mAdapter.setData(resultDataList);
                } else {
                    showEmptyData();
                }
                // Cleared here and in businessFail, so any response ends the first-load phase.
                isFirstLoadata = false;
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // The error view replaces the list area; the retry button wired in initViewData
                // sends the request again.
                loadinglayout.showError();
                isFirstLoadata = false;
            }
        });

        // The request uses a default parameter object with no fields set here.
        OrderListReqParam reqParam = new OrderListReqParam();
        OrderManager.getInstance().getOrderTobePaidList(serverController, reqParam);
    }

    private void showEmptyData(){
        mListView.stopRefresh();
        // On the first load, the no-data layout shows the none_voucher_tv tip and the list is
        // hidden. Later, the adapter is given an empty list so stale rows disappear, then the
        // no-data layout is shown.
        if (isFirstLoadata) {
            loadinglayout.showNoDataError();
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.none_voucher_tv);
            if (tvTip != null) {
                tvTip.setText("未加载到订单信息");
            }
            mListView.setVisibility(View.INVISIBLE);
        }else{
            mAdapter.setData(new ArrayList<OrderModel>());
            loadinglayout.showNoDataError();
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the same request as the initial load. Because isFirstLoadata is
        // false by then, the loading layout is not attached.
        getListData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
