/*
 * Shows the user's full order list in a pull-to-refresh list backed by MyOrder1Adapter, with a
 * loading layout drawn over it. onCreateView inflates and injects the views, then wires the list
 * in initViewData. onActivityCreated and the loading layout's retry button both tie that layout to
 * the "GET_MY_ALL_ORDER_LIST" action. Data arrives only through onMessageReceive: the order SDK's
 * refresh action pulls all orders from OrderCreator into the adapter, while the list action either
 * reveals the list or shows the empty state. Tapping a row hands its order number to the order
 * controller, which opens the detail screen.
 */
package com.jalsalia.vsmei.mine.fragment;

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

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.order.OrderActionConstants;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.order.model.entity.Order;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.mine.adapter.MyOrder1Adapter;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;

import java.io.Serializable;
import java.util.List;

public class MyOrderFragment1all extends BaseFragment implements
        XListView.IXListViewListener,
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Bound by the generated injector and dereferenced in initViewData, so it is non-null only
     * after ButterKnife.inject has run.
     */
    @InjectView(R.id.mListview)
    XListView mListView;

    public MyOrder1Adapter mAdapter;

    private boolean isFirstLoadata = true;

    @InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment MyOrderFragment1all.
     */
    public static MyOrderFragment1all newInstance() {
        MyOrderFragment1all fragmentFirst = new MyOrderFragment1all();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    public MyOrderFragment1all() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // inject must run before initViewData, which dereferences both injected views.
        View mRootView = inflater.inflate(R.layout.myorder_fragment, container, false);
        ButterKnife.inject(this, mRootView);
        initViewData();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the same action name that listReceiveActions subscribes to and that
        // onMessageReceive checks.
        addLoadLayout("GET_MY_ALL_ORDER_LIST",
                loadinglayout);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViewData() {
        mAdapter = new MyOrder1Adapter(getActivity());
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // The retry button repeats the registration from onActivityCreated, so a failed load can
        // be retried without recreating the fragment.
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLoadLayout("GET_MY_ALL_ORDER_LIST",
                        loadinglayout);
            }
        });
    }

    private void refreshUI_SDK() {
        OrderCreator.getOrderManager().getAllOrders();
    }

    private void showEmptyData() {
        mListView.stopRefresh();
        if (isFirstLoadata) {
            loadinglayout.showNoDataError();
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.none_voucher_tv);
            if (tvTip != null) {
                tvTip.setText("未加载到订单信息");
            }
            mListView.setVisibility(View.INVISIBLE);

        } else {
            ToastUtils.showToast("订单信息失败");
        }

    }

    /**
     * The list shows only when the adapter has rows.
     * Otherwise the no-data layout appears with the my_empty tip set and its button hidden.
     */
    private void updateUi() {
        // A null adapter counts as empty, so the no-data layout is shown instead of a blank list.
        if (mAdapter != null && !mAdapter.isEmpty()) {
            mListView.setVisibility(View.VISIBLE);
        } else {

            loadinglayout.showNoDataError();

            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
            Button queryBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
            if (tvTip != null) {
                tvTip.setText("无订单");
            }
            if (queryBtn != null) {
                queryBtn.setVisibility(View.GONE);
            }
            mListView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String[] listReceiveActions() {
        return new String[]{"GET_MY_ALL_ORDER_LIST",
                OrderActionConstants.ORDERS_REFRESH_ACTION //SDK列表返回
        };
    }

    @Override
    protected void onMessageReceive(String action, int code, String message,
                                    Serializable data) {
        // The base class handles each message before the list is updated here.
        super.onMessageReceive(action, code, message, data);
        if (action.equals("GET_MY_ALL_ORDER_LIST")) {
            mListView.stopRefresh();
            // Only code 1 counts as success; any other code hides the list.
            if (code == 1) {
                updateUi();
            } else {
                mListView.setVisibility(View.INVISIBLE);
            }
        } else if (action.equals(OrderActionConstants.ORDERS_REFRESH_ACTION)) {
            mListView.stopRefresh();
            // The data argument is ignored here; the orders are read again from the SDK's order
            // manager and handed to the adapter.
            List<Order> allOrdersList = OrderCreator.getOrderManager().getAllOrders();
            mAdapter.setData(allOrdersList);

        }
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    private void gotoMain() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        // The two extras select tab 0 at the first level and tab 1 at the second level when
        // MainActivity opens.
        intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 0);
        intent.putExtra("TAB_SELECT_LEVEL_2_TAG", 1);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions include header rows, so the header count is subtracted; with one header,
        // tapping position 1 reads adapter item 0.
        int headCount = mListView.getHeaderViewsCount();

        // The row is the adapter's order at position - headCount.
        Order model = (Order) mAdapter.getItem(position - headCount);
        // The toast shows the raw list position and the order's sn, so the two can be compared.
        ToastUtils.showToast("position:" + position + "----sn:" + model.orderSn);

        // The controller's current order number is set before it is asked to open the detail
        // screen from the tapped row's context.
        OrderCreator.getOrderController().setCurrentSn(model.orderSn);
        OrderCreator.getOrderController().enterOrderDetail(view.getContext());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only my_empty_btn is handled; it leads back to the main activity with the tabs chosen in
        // gotoMain.
        switch (id) {
            case R.id.my_empty_btn: {
                gotoMain();
            }
            break;

        }
    }

}
