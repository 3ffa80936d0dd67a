/*
 * Shows the user's coupons in a pull-to-refresh list and, when the host activity was opened from
 * the cart, lets the user select or deselect one. requesetHYQlistData sends the request through
 * VoucherManager with a fresh ServerController. On success it reads the results from the
 * VoucherYhqCacheBean singleton, marks the item matching selPMSInfo and hands the list to the
 * adapter. isFirstLoadata decides whether a failure or an empty result shows a full-page state in
 * the loading layout or only stops the refresh and shows a toast. Call order matters: onCreate
 * caches the activity, onCreateView injects the views and builds the adapter, and
 * onActivityCreated starts the first request.
 */
package com.jalsalia.vsmei.mine.fragment;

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
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.vippms.VipPMS;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.control.callback.SelectPMSInfo;
import com.synerel.sdk.vippms.model.CouponItem;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.model.VoucherInfoBundle;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.mine.activity.MyVoucherActivity1;
import com.jalsalia.vsmei.mine.adapter.VoucherYHQAdapter;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.mine.model.bean.VoucherYhqCacheBean;
import com.jalsalia.vsmei.sdk.coupon.YHQRequestBean;

import java.io.Serializable;
import java.util.List;

public class VouYHQFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener{



    @InjectView(R.id.mListView)
    XListView mListView;
    @InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;
    private MyVoucherActivity1 mAct;
    private VoucherYHQAdapter mAdapter;
    /**
     * True means the next result may show full-page error or empty states. Each response sets it
     * to false, and the retry button and the redeem-success broadcast set it back to true.
     */
    private boolean isFirstLoadata=true;
    /**
     * Stays null until the first successful response. The adapter gets this same list, and item
     * clicks change the selection flags on these objects directly.
     */
    private List<VoucherInfoBundle> resultDataList=null;
    /**
     * Read once, when the fragment instance is built, and never refreshed. Later loads and clicks
     * therefore compare against the selection that existed at that moment.
     */
    SelectPMSInfo selPMSInfo=VipPMS.getCurrentUsedSelectPMSInfo();
    /**
     * True when the last click selected an item. Only then is the coupon dispatched and the
     * activity finished.
     */
    boolean unSelflag=true;

    public static VouYHQFragment newInstance() {
        VouYHQFragment fragmentFirst = new VouYHQFragment();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MyVoucherActivity1; any other activity throws
        // ClassCastException here.
        mAct=(MyVoucherActivity1) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.myvou_youhuiquan_tab1, container, false);
        ButterKnife.inject(this, convertView);
        mAdapter = new VoucherYHQAdapter(getActivity(),mAct.isFromCart);
        mListView.setAdapter(mAdapter);
        mListView.setFooterHintText("上拉显示更多");
        mListView.setPullRefreshEnable(true);
        // Load-more is disabled and onLoadMore is empty, so each request replaces the whole list.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The list position counts header rows; with one header, position 1 maps to data
                // index 0.
                int realPosition=position-mListView.getHeaderViewsCount();
                // header/footer rows or no data yet: nothing to select
                if(resultDataList==null||realPosition<0||realPosition>=resultDataList.size()){
                    return;
                }
                VoucherInfoBundle vouBean=resultDataList.get(realPosition);
                // Outside cart mode a click changes nothing.
                if(vouBean!=null&&mAct.isFromCart){
                    //只有是购物车过来的 才可以点击 点击取消是设置未选中状态
                    if(vouBean.isSelected()){
                        vouBean.setSelected(false);
                        unSelflag=false;
                        // Deselecting also cancels the coupon currently in use through VipPMS.
                        VipPMS.cancelUse(mAct);
                    }else{
                        vouBean.setSelected(true);
                        unSelflag=true;
                    }
                    // With a stored selection, an item is cleared only when both its coupon type
                    // and its coupon number differ from it. Each item's data is cast to
                    // CouponItem.
                    for(int i=0;i<resultDataList.size();i++){
                        if(selPMSInfo!=null){
                            CouponItem couponItem=(CouponItem)resultDataList.get(i).getData();
                            if(!couponItem.pmsCouponType.equals(selPMSInfo.couponType)&&!couponItem.couponSn.equals(selPMSInfo.brandCoupon)){
                                resultDataList.get(i).setSelected(false);
                            }
                        }
                    }
                    mAdapter.setData(resultDataList,false);
                    if(unSelflag){
                        // Only type 0 dispatches the chosen coupon and closes the activity; other
                        // types only refresh the list display.
                        switch (vouBean.getType()){
                            case 0:
                                VipPMSCreator.getVipPMSController().dispatchChoosePMS(mAct, (CouponItem) vouBean.getData());
                                mAct.finish();
                                break;
                        }

                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts here, after the views exist, because its callbacks touch mListView
        // and loadinglayout.
        requesetHYQlistData();
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requesetHYQlistData();
            }
        });
    }
    //请求优惠券参数
    private void requesetHYQlistData(){
        ServerController serverController = new ServerController(getActivity());
        // Only the first load drives the loading layout; later loads rely on the list's
        // pull-refresh header.
        if(isFirstLoadata){
            serverController.setLoadingLayout(loadinglayout);//用于请求时显示加载框
        }
        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                resultDataList=VoucherYhqCacheBean.getInstance().getVoucherInfoList();//返回
                if(resultDataList!=null&&resultDataList.size()>0){
                    mListView.setVisibility(View.VISIBLE);
                    mListView.stopRefresh();
                    // In cart mode, an item is marked selected only when both its coupon type and
                    // its coupon number match the stored selection; every other item is cleared.
                    if(mAct.isFromCart&&selPMSInfo!=null){
                        for(int i=0;i<resultDataList.size();i++){
                            VoucherInfoBundle vouBean=resultDataList.get(i);
                            CouponItem couItem=(CouponItem)vouBean.getData();
                            if(couItem.pmsCouponType.equals(selPMSInfo.couponType)&&couItem.couponSn.equals(selPMSInfo.brandCoupon)){
                                vouBean.setSelected(true);
                            }else{
                                vouBean.setSelected(false);
                            }
                        }
                    }
                    mAdapter.setData(resultDataList,false);
                }else{
                    // Reached for a null or empty result.
                    showEmptyData();
                }
                // After any response, later failures only show a toast instead of the full-page
                // state.
                isFirstLoadata=false;
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // A first-load failure shows the error page; later failures keep the current list
                // on screen.
                if(isFirstLoadata){
                    showErrorNet();
                }else{
                    mListView.stopRefresh();
                    ToastUtils.showToast("获取优惠券失败");
                }
                isFirstLoadata=false;
            }
        });
        // Outside cart mode the request carries no parameters. In cart mode it carries the
        // supplier id from the current PMS selection and the warehouse from CartSupport.
        YHQRequestBean paramBean=null;
        if(mAct.isFromCart){
            paramBean= new YHQRequestBean();
            paramBean.supplierId=VipPMSCreator.getVipPMSController().getSelectPMSParam().supplierId;
            paramBean.warehouse= CartSupport.getWarehouse(mAct);
        }
        VoucherManager.getInstance().requestYHQListData(serverController, paramBean);
    }
    //错误显示
    private void showErrorNet() {
        // Both views are looked up inside the loading layout, and the null checks let the code
        // skip any view the layout lacks.
        TextView tvTip=(TextView) loadinglayout.findViewById(R.id.my_empty_tip);
        Button emptyBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
        if (tvTip != null) {
            tvTip.setText("未加载到可用的优惠券");
        }
        if (emptyBtn != null) {
            emptyBtn.setText("重新加载");
            // Routes the retry button to onClick, which resets isFirstLoadata before reloading.
            emptyBtn.setOnClickListener(this);
        }
        mListView.setVisibility(View.INVISIBLE);
    }

    //空数据
    private void showEmptyData() {
        // An empty first load shows the no-data state. On later loads the old list stays and a
        // failure toast appears instead.
        if(isFirstLoadata){
            loadinglayout.showNoDataError();
            TextView tvTip=(TextView) loadinglayout.findViewById(R.id.none_voucher_tv);
            if (tvTip != null) {
                tvTip.setText("暂无可用的优惠券");
            }
            mListView.setVisibility(View.INVISIBLE);
        }else{
            mListView.stopRefresh();
            ToastUtils.showToast("获取优惠券失败");
        }
    }
    @Override
    public String[] listReceiveActions() {
        // Subscribes to exactly the one action that onMessageReceive handles.
        return new String[]{"broadcast_key_actcode_success"};
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        if (action.equals("broadcast_key_actcode_success")) {//兑换码成功，要刷新列表
            // Reset so that the reload after redeeming a code can show full-page states again.
            isFirstLoadata=true;
            requesetHYQlistData();
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_empty_btn:
                isFirstLoadata=true;
                requesetHYQlistData();
                break;
        }

    }

    @Override
    public void onRefresh() {
        // A pull refresh reloads the whole list without resetting isFirstLoadata.
        requesetHYQlistData();

    }

    @Override
    public void onLoadMore() {

    }
}
