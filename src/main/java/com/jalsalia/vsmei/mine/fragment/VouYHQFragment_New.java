/*
 * Shows the user's coupon list and, when the host activity was opened from the cart, lets the user
 * select at most one coupon and confirm it. requesetHYQlistData asks VoucherManager for the list,
 * and its callback reads the result from the VoucherYhqCacheBean singleton, marks the coupon
 * already in use and fills the adapter. Item taps toggle the single selection through selBean and
 * haveSelZero and report each change to the host through OnLeftBackClickListener. isFirstLoadata
 * decides whether a failed or empty load takes over the page or only shows a toast.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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
import com.jalsalia.vsmei.mine.activity.CouponExplainActivity;
import com.jalsalia.vsmei.mine.activity.MyVoucherActivity1;
import com.jalsalia.vsmei.mine.adapter.VoucherYHQAdapter;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.mine.model.bean.VoucherYhqCacheBean;
import com.jalsalia.vsmei.sdk.coupon.YHQRequestBean;

import java.io.Serializable;
import java.util.List;

public class VouYHQFragment_New extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener{
    private MyVoucherActivity1 mAct;
    /**
     * True until the first response arrives, and set back to true before a reload from the retry
     * button or the activation broadcast; while true the loading layout is attached and failures
     * show a full-page state.
     */
    private boolean isFirstLoadata = true;
    /**
     * Null until the first non-empty response; the item click handler indexes into it directly.
     */
    private List<VoucherInfoBundle> resultDataList = null;
    @InjectView(R.id.bottom_layout)LinearLayout bomLayout;
    @InjectView(R.id.surebtn)Button sureBtn;
    @InjectView(R.id.wenhao)ImageView wenhao;

    /**
     * True when no coupon is selected; while false, tapping an unselected coupon is refused with a
     * toast.
     */
    private boolean haveSelZero = true;
    /**
     * Read once when the fragment object is constructed, so later reloads still match against the
     * coupon in use at that moment.
     */
    SelectPMSInfo selPMSInfo = VipPMS.getCurrentUsedSelectPMSInfo();
    public VoucherInfoBundle selBean = null;//当前选中的优惠券
    /**
     * Counts items left unselected after the last selection pass; compared with the list size to
     * tell whether one item is selected.
     */
    private int unSelectCount = 0;
    private boolean hasClick = false;//判断用户是否点击过列表项
    @InjectView(R.id.mListView) XListView mListView;
    @InjectView(R.id.loading_layout)LoadingLayout loadinglayout;
    @InjectView(R.id.topinclude)View topInclude;
    private VoucherYHQAdapter mAdapter;

    private OnLeftBackClickListener mListener = null;
    public static VouYHQFragment_New newInstance(){
        VouYHQFragment_New fragmentFirst = new VouYHQFragment_New();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    public interface OnLeftBackClickListener  //对外公开的回调接口
    {
        /**
         * cartBean is null after a deselection; hasClick is true once the user has tapped any item
         * since onActivityCreated.
         */
        void backClickListener(VoucherInfoBundle cartBean,boolean hasClick);
    }

    @Override
    public void onAttach(Activity activity) {
        //判断activity是否实现了该接口
        super.onAttach(activity);
        try {
            // The host must implement this interface, otherwise attaching fails with a
            // ClassCastException naming the activity.
            mListener = (OnLeftBackClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnLeftBackClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment can only live in MyVoucherActivity1; its isFromCart flag drives the adapter
        // mode, tap handling and request parameters.
        mAct = (MyVoucherActivity1) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.myvou_youhuiquan_bombtn, container, false);
        ButterKnife.inject(this, convertView);
        topInclude.setVisibility(View.GONE);
        bomLayout.setVisibility(View.GONE);

        mAdapter = new VoucherYHQAdapter(getActivity(), mAct.isFromCart);
        mListView.setAdapter(mAdapter);
        mListView.setFooterHintText("上拉显示更多");
        mListView.setPullRefreshEnable(true);
        // Only pull-to-refresh is enabled, so onRefresh reloads the whole list and onLoadMore is
        // not triggered.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Set before the cart check, so taps outside cart mode also count as clicks,
                // though nothing else happens for them.
                hasClick = true;
                if (mAct.isFromCart) {
                    // XListView positions include header rows, so the header count is subtracted;
                    // with one header, position 1 maps to index 0.
                    int realPosition = position-mListView.getHeaderViewsCount();
                    VoucherInfoBundle eachBean = resultDataList.get(realPosition);
                    if (eachBean.isSelected()){
                        // Tapping the selected coupon deselects it: the current use is cancelled
                        // through VipPMS and the fragment returns to having no selection.
                        VipPMS.cancelUse(mAct);
                        selBean = null;
                        haveSelZero = true;
                    } else {
                        if (!haveSelZero){//如果已经有选中项,不准予再选
                            ToastUtils.showToast("无法与选中的礼券同时使用");
                            return;
                        } else {//没有选中项,允许点击
                            selBean = eachBean;
                            haveSelZero = false;
                        }
                    }
                    // The host hears about every accepted change, including a deselection where
                    // selBean is null.
                    mListener.backClickListener(selBean,hasClick);
                    unSelectCount = 0;
                    // Selection is matched by reference, which is why the load callback swaps
                    // selBean for the list's own instance; every other item is cleared, so at most
                    // one stays selected.
                    for (int i = 0; i<resultDataList.size(); i++) {
                        VoucherInfoBundle foreachBean = resultDataList.get(i);
                        if (foreachBean == selBean){
                            foreachBean.setSelected(true);
                        } else {
                            unSelectCount++;//未选中项计数
                            foreachBean.setSelected(false);
                        }
                    }
                    // The flag is false when exactly one item is selected and true otherwise: with
                    // 5 items and one selected, unSelectCount is 4, equal to 5-1, giving false;
                    // after a deselection it is 5, giving true.
                    mAdapter.setData(resultDataList,unSelectCount==resultDataList.size()-1?false:true);
                }
            }
        });
        return convertView;
    }

    @OnClick(R.id.surebtn)
    void submitCouponItem() {
        // selBean holds coupon data when the user tapped a coupon, when a load matched the coupon
        // in use, or when onActivityCreated seeded it from selPMSInfo; a deselection leaves it
        // null.
        if (selBean != null && selBean.getData() != null) {
            VipPMSCreator.getVipPMSController().dispatchChoosePMS(mAct, (CouponItem) selBean.getData());
            mAct.finish();
        } else {
            ToastUtils.showToast("你还没有选择任何优惠券");
        }
    }

    @OnClick(R.id.wenhao)
    void jump2IntroducePage(){
        Intent intent = new Intent(getActivity(),CouponExplainActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // selBean starts as a placeholder carrying only the type and serial of the coupon in use;
        // the load callback replaces it with the matching list item.
        selBean = new VoucherInfoBundle();
        hasClick = false;

        if (selPMSInfo != null){
            CouponItem couponItem = new CouponItem();
            couponItem.pmsCouponType = selPMSInfo.couponType;
            couponItem.couponSn = selPMSInfo.brandCoupon;
            selBean.setData(couponItem);
        }
        requesetHYQlistData();
        // This retry path reloads without resetting isFirstLoadata.
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requesetHYQlistData();
            }
        });
    }

    private void requesetHYQlistData() {
        // A new ServerController is built per request; only a first load attaches the loading
        // layout.
        ServerController serverController = new ServerController(getActivity());

        if(isFirstLoadata){
            serverController.setLoadingLayout(loadinglayout);
        }

        serverController.setCallBackInterface(new DefaultServerInterface() {

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // The list is read from the VoucherYhqCacheBean singleton, not from callback
                // arguments.
                List<VoucherInfoBundle> newDataList = VoucherYhqCacheBean.getInstance().getVoucherInfoList();
                //当前有优惠券
                if (newDataList!=null && newDataList.size()>0) {
                    resultDataList = newDataList;
                    if (mAct.isFromCart) {
                        topInclude.setVisibility(View.VISIBLE);
                        bomLayout.setVisibility(View.VISIBLE);
                    } else {
                        topInclude.setVisibility(View.GONE);
                        bomLayout.setVisibility(View.GONE);
                    }
                    mListView.setVisibility(View.VISIBLE);
                    mListView.stopRefresh();
                    // Outside cart mode no item is marked and haveSelZero keeps its value.
                    if (mAct.isFromCart && selBean != null && selBean.getData() != null) {
                        unSelectCount = 0;
                        for (int i = 0;i<resultDataList.size(); i++) {
                            VoucherInfoBundle foreachBean = resultDataList.get(i);
                            CouponItem eachCouItem = (CouponItem) foreachBean.getData();
                            // A coupon matches when both type and serial equal selBean's; the
                            // match becomes the new selBean and the host is notified, so later
                            // taps find it by reference.
                            if (eachCouItem.pmsCouponType.equals(((CouponItem)selBean.getData()).pmsCouponType)
                                    && eachCouItem.couponSn.equals(((CouponItem)selBean.getData()).couponSn)) {
                                foreachBean.setSelected(true);
                                selBean = foreachBean;
                                mListener.backClickListener(selBean,hasClick);
                            } else {
                                foreachBean.setSelected(false);
                                unSelectCount++;//未选中项计数
                            }
                        }
                        // haveSelZero is true only when nothing matched, for example 3 items with
                        // 3 unselected.
                        if (unSelectCount == resultDataList.size()) {
                            haveSelZero = true;
                        } else {
                            haveSelZero = false;
                        }
                    }
                    if (selBean != null) {
                        // The flag is true when selBean has no coupon data, false when it has.
                        mAdapter.setData(resultDataList,selBean.getData()==null?true:false);
                    } else {
                        mAdapter.setData(resultDataList,true);
                    }
                } else {
                    showEmptyData();
                }
                // Cleared after either outcome, so later failures or empty results only stop the
                // refresh and show a toast.
                isFirstLoadata = false;
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // Only a first load switches to the network error page; later failures keep the
                // current list.
                if (isFirstLoadata) {
                    showErrorNet();
                } else {
                    mListView.stopRefresh();
                    ToastUtils.showToast("获取优惠券失败");
                }
                isFirstLoadata = false;
            }
        });
        YHQRequestBean paramBean = null;
        // Outside cart mode the request carries no parameters; in cart mode it is scoped to the
        // selected PMS supplier and the cart's warehouse.
        if (mAct.isFromCart) {
            paramBean = new YHQRequestBean();
            paramBean.supplierId = VipPMSCreator.getVipPMSController().getSelectPMSParam().supplierId;
            paramBean.warehouse = CartSupport.getWarehouse(mAct);
        }
        VoucherManager.getInstance().requestYHQListData(serverController,paramBean);
    }

    private void showErrorNet() {
        bomLayout.setVisibility(View.GONE);
        topInclude.setVisibility(View.GONE);
        // The tip and retry button may be absent from the loading layout, hence the null checks;
        // the retry button is routed to onClick.
        TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
        Button emptyBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
        if (tvTip != null) {
            tvTip.setText("当前网络不可用！");
        }
        if (emptyBtn != null) {
            emptyBtn.setText("重新加载");
            emptyBtn.setOnClickListener(this);
        }
        mListView.setVisibility(View.INVISIBLE);
    }

    private void showEmptyData() {
        bomLayout.setVisibility(View.GONE);
        topInclude.setVisibility(View.GONE);
        // As with failures, the empty page appears only on a first load; an empty reload shows the
        // same toast as a failed one.
        if (isFirstLoadata) {
            loadinglayout.showNoDataError();
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.none_voucher_tv);
            if (tvTip != null) {
                if (mAct.isFromCart) {
                    tvTip.setText("OMG~没有可使用的优惠券");
                } else {
                    tvTip.setText("OMG~你的优惠券空空如也");
                }
            }
            mListView.setVisibility(View.INVISIBLE);
        } else {
            mListView.stopRefresh();
            ToastUtils.showToast("获取优惠券失败");
        }
    }

    @Override
    public String[] listReceiveActions() {
        return new String[]{"broadcast_key_actcode_success"};
    }

    @Override
    protected void onMessageReceive(String action, int what, String message, Serializable args) {
        super.onMessageReceive(action, what, message, args);

        // After the activation broadcast the list reloads as a first load, so full-page states
        // come back.
        if(action.equals("broadcast_key_actcode_success")){
            isFirstLoadata = true;
            requesetHYQlistData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_empty_btn:
                // The retry button set up in showErrorNet reloads as a first load.
                isFirstLoadata = true;
                requesetHYQlistData();
                break;

        }
    }

    @Override
    public void onRefresh() {
        // isFirstLoadata is normally false by now, so a failed refresh ends in a toast.
        requesetHYQlistData();
    }

    @Override
    public void onLoadMore() {

    }
}
