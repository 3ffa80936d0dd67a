/*
 * Shows a pull-to-refresh list of coupons. When the host YHQActivity is in edit mode, it lets the
 * user pick coupons whose comma-separated brand ids do not overlap. onActivityCreated seeds
 * selBeanList and the static brandIdCouponMap from the selection currently in use, then requests
 * the list; the server callback reads rows from VoucherYhqCacheBean and setAllCouponItemStatus
 * recomputes each row's uiStatus. Row taps toggle a coupon in the list and map, recompute all
 * statuses and report the selection to the host through OnLeftBackClickListener. The confirm
 * button passes the selection to the VipPMS controller and finishes the activity, and local
 * broadcasts trigger reloads or clear the selection.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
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
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.mine.activity.CouponExplainActivity;
import com.jalsalia.vsmei.mine.activity.YHQActivity;
import com.jalsalia.vsmei.mine.adapter.YHQAdapter;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.mine.model.bean.VoucherYhqCacheBean;
import com.jalsalia.vsmei.sdk.coupon.YHQRequestBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 优惠券列表fragment
 */
public class YHQFragment extends BaseFragment implements View.OnClickListener,
        XListView.IXListViewListener {

    /**
     * 优惠券列表
     */
    private List<VoucherInfoBundle> resultDataList = new ArrayList<VoucherInfoBundle>();
    /**
     * 已选优惠券列表
     */
    private List<VoucherInfoBundle> selBeanList = new ArrayList<VoucherInfoBundle>();
    /**
     * 待选优惠券对象
     */
    private SelectPMSInfo selPMSInfo = null;
    /**
     * 含有brandId的所有优惠券对象map
     */
    private static Map<String, VoucherInfoBundle> brandIdCouponMap = new HashMap<String, VoucherInfoBundle>();

    /**
     * 标志位，是否是第一次加载数据
     */
    private boolean isFirstLoadata = true;

    /**
     * 主activit对象
     */
    private YHQActivity mAct;

    /**
     * Created in onCreateView with the activity's editMode, and refilled from resultDataList after
     * each tap and each non-empty load.
     */
    private YHQAdapter mAdapter;

    /**
     * Becomes true on the first row tap and stays true; it is passed along with every
     * backClickListener report.
     */
    private boolean hasClick = false;

    public static YHQFragment newInstance() {
        YHQFragment fragmentFirst = new YHQFragment();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Set in onAttach. setAllCouponItemStatus and row taps call it, so neither may run before the
     * fragment is attached.
     */
    private OnLeftBackClickListener mListener;

    /**
     * Package-private because YHQFragment$$ViewInjector assigns these fields directly during
     * onCreateView.
     */
    @InjectView(R.id.bottom_layout)
    LinearLayout bomLayout;
    @InjectView(R.id.mListView)
    XListView mListView;
    @InjectView(R.id.surebtn)
    Button sureBtn;
    @InjectView(R.id.wenhao)
    ImageView wenhao;
    @InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;
    @InjectView(R.id.topinclude)
    View topInclude;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnLeftBackClickListener, otherwise attaching fails with
        // a ClassCastException that names the activity.
        try {
            mListener = (OnLeftBackClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnLeftBackClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a YHQActivity. Its editMode and goodsInfo decide whether rows are
        // selectable, which request type is sent and which VipPMS dispatch submit uses.
        mAct = (YHQActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 功能：当添加、删除到选择列表中或者取消时，添加或删除到map中
     * 
     * @param model
     * @param isAdd 当值为true时，添加。为false时，删除
     * @return void
     */
    private void addOrDel2Map(VoucherInfoBundle model, boolean isAdd) {
        // brandId is split on commas and each id becomes its own key. For example, "12,34" maps
        // both "12" and "34" to model. Removal drops those keys whichever coupon stored them. The
        // map is static and shared by all instances, so onActivityCreated clears it.
        String[] brandIdArr = ((CouponItem) model.data).brandId.split(",");
        int arrLength = brandIdArr.length;
        if (isAdd) {
            for (int i = 0; i < arrLength; i++) {
                brandIdCouponMap.put(brandIdArr[i], model);
            }
        } else {
            for (int i = 0; i < arrLength; i++) {
                brandIdCouponMap.remove(brandIdArr[i]);
            }
        }
    }

    /**
     * 功能：在点击某项时，添加或删除选中的bean到selBeanList中，再通过它们的uiStatus状态值，设置选择状态
     * 
     * @param model
     * @param isAdd 当值为true时，添加。为false时，删除
     * @return void
     */
    private void addOrDel2List(VoucherInfoBundle model, boolean isAdd) {
        // Removal matches on couponSn and returns after the first match, so at most one entry
        // leaves the list.
        if (!isAdd) {
            int listSize = selBeanList.size();
            for (int i = 0; i < listSize; i++) {
                CouponItem selItem = (CouponItem) selBeanList.get(i).data;
                if (TextUtils.equals(selItem.couponSn,
                        ((CouponItem) model.data).couponSn)) {
                    selBeanList.remove(selBeanList.get(i));
                    return;
                }
            }
        } else {
            int listSize = selBeanList.size();
            if (listSize != 0) {
                for (int i = 0; i < listSize; i++) {
                    CouponItem selItem = (CouponItem) selBeanList.get(i).data;
                    if (!TextUtils.equals(selItem.couponSn,
                            ((CouponItem) model.data).couponSn)) {
                        selBeanList.add(model);
                        return;
                    }
                }
            } else {
                // An empty list takes the model directly.
                selBeanList.add(model);
            }
        }
    }

    /**
     * 功能：在一个优惠券已被选中情况下，设置其它优惠券的选中状态
     */
    private void setAllCouponItemStatus() {
        // Reports the selection to the host before any row status is recomputed.
        mListener.backClickListener(selBeanList, hasClick);

        // With nothing selected, every row becomes selectable (status 0), the button takes its
        // disabled look, and a broadcast announces the empty selection.
        if (selBeanList.size() == 0) {
            sureBtn.setBackgroundResource(R.drawable.common_button_disable);
            // Setting a background drawable can replace a view's padding. The horizontal padding
            // is therefore read first and reapplied with 10dp top and bottom, so the button keeps
            // its size in both states.
            int left = sureBtn.getPaddingLeft();
            int right = sureBtn.getPaddingRight();
            int top = DeviceUtil.dip2px(10.0F);
            int bottom = top;
            sureBtn.setPadding(left, top, right, bottom);
            for (int i = 0; i < resultDataList.size(); i++) {
                resultDataList.get(i).uiStatus = 0;
            }

            // broadcast_key_yhq2lpk carries sel_size_zero or sel_size_much to say whether anything
            // is selected; this fragment itself listens for broadcast_key_lpk2yhq instead.
            Intent it = new Intent();
            it.setAction("broadcast_key_yhq2lpk");
            it.putExtra("message_content", "sel_size_zero");
            LocalBroadcasts.sendLocalBroadcast(it);
        } else {
            sureBtn.setBackgroundResource(R.drawable.common_button_style1_bg);
            int left = sureBtn.getPaddingLeft();
            int right = sureBtn.getPaddingRight();
            int top = DeviceUtil.dip2px(10.0F);
            int bottom = top;
            sureBtn.setPadding(left, top, right, bottom);
            // Each row ends in one of three states: 1 if its couponSn is selected, else 2 if any
            // of its brand ids is in the map, else 0. For example, with "12,34" selected, a row
            // with "34,56" finds "34" and gets 2, and a row with "56" gets 0. Rows with an empty
            // brandId keep their previous status.
            for (int i = 0; i < resultDataList.size(); i++) {
                VoucherInfoBundle resultListBean = resultDataList.get(i);
                CouponItem resultCouItem = (CouponItem) resultListBean.data;
                boolean isCurItemSel = false;
                for (int j = 0; j < selBeanList.size(); j++) {
                    CouponItem selCouItem = (CouponItem) selBeanList.get(j).data;
                    // An empty couponSn never counts as a match, so such a row is never marked
                    // selected here.
                    if (!TextUtils.isEmpty(resultCouItem.couponSn)
                            && resultCouItem.couponSn
                                    .equals(selCouItem.couponSn)) {
                        isCurItemSel = true;
                        resultListBean.uiStatus = 1;
                        break;
                    }
                }

                if (isCurItemSel) {
                    continue;
                }

                if (TextUtils.isEmpty(resultCouItem.brandId)) {
                    continue;
                }

                if (TextUtils.isEmpty(resultCouItem.brandId)) {
                    continue;
                }

                // 得到优惠券列表中每个bean的brandId，将其与map比较，来确定其选择状态。
                String[] brandIdArr = resultCouItem.brandId.split(",");
                // isCurItemInMap的作用：若优惠券列表中每条bean在map中都不存在，则设置其选中状态为0。
                boolean isCurItemInMap = false;
                for (int k = 0; k < brandIdArr.length; k++) {
                    if (brandIdCouponMap.get(brandIdArr[k]) != null) {
                        resultListBean.uiStatus = 2;// 与所选优惠券有相同的brandId，设置其不可选
                        isCurItemInMap = true;
                        break;
                    }
                }

                // 若优惠券列表中每条bean在map中都不存在，则设置其选中状态为0。
                if (!isCurItemInMap) {
                    resultListBean.uiStatus = 0;// 与所选优惠券没有相同的brandId，设置其可选
                }

            }

            Intent it = new Intent();
            it.setAction("broadcast_key_yhq2lpk");
            it.putExtra("message_content", "sel_size_much");
            LocalBroadcasts.sendLocalBroadcast(it);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View convertView = inflater.inflate(R.layout.myvou_youhuiquan_bombtn,
                container, false);
        ButterKnife.inject(this, convertView);
        // The header and bottom bar stay hidden until a non-empty list arrives in edit mode.
        topInclude.setVisibility(View.GONE);
        bomLayout.setVisibility(View.GONE);
        mAdapter = new YHQAdapter(getActivity(), mAct.editMode);
        mListView.setAdapter(mAdapter);
        mListView.setFooterHintText("上拉显示更多");
        mListView.setPullRefreshEnable(true);
        // Pulling down calls onRefresh. Loading more is off, which matches the empty onLoadMore.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        // 添加或删除到选择列表中
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                hasClick = true;
                if (mAct.editMode) {
                    // position counts header views. For example, with one header, position 3 maps
                    // to index 2 of resultDataList.
                    int realPosition = position
                            - mListView.getHeaderViewsCount();
                    VoucherInfoBundle eachBean = resultDataList.get(realPosition);
                    CouponItem zItem = (CouponItem) eachBean.data;
                    // Only rows with a brandId react. A tap toggles status 0 to 1 or 1 to 0, and
                    // status 2 shows a toast and returns before the adapter refresh. The map and
                    // list are updated before setAllCouponItemStatus because it reads both.
                    if (!TextUtils.isEmpty(zItem.brandId)) {
                        switch (eachBean.uiStatus) {
                            case 0:
                                eachBean.uiStatus = 1;
                                addOrDel2Map(eachBean, true);
                                addOrDel2List(eachBean, true);
                                setAllCouponItemStatus();// 设置所有优惠券子项的选中状态
                                break;
                            case 1:
                                eachBean.uiStatus = 0;
                                addOrDel2Map(eachBean, false);
                                addOrDel2List(eachBean, false);
                                setAllCouponItemStatus();// 设置所有优惠券子项的选中状态
                                break;
                            case 2:
                                ToastUtils.showToast("无法与选中的礼券同时使用");
                                return;
                        }
                        // Reports again after the recompute, then redraws the rows from
                        // resultDataList.
                        mListener.backClickListener(selBeanList, hasClick);
                        mAdapter.setData(resultDataList);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * 功能：提交选择的优惠券 <br>
     */
    @OnClick(R.id.surebtn)
    void submitCouponItem() {
        // Submitting needs at least one selected coupon, otherwise a toast is shown and the
        // activity stays open.
        if (selBeanList != null && selBeanList.size() > 0) {
            List<CouponItem> paramList = new ArrayList<CouponItem>();
            for (VoucherInfoBundle vouchInfo : selBeanList) {
                paramList.add((CouponItem)vouchInfo.data);
            }
                
            // Outside edit mode nothing is dispatched, but the activity still finishes. When
            // goodsInfo is set, only the first selected coupon goes to dispatchChooseHaitaoPMS.
            if (mAct.editMode) {
                // 商品模块发来的 优惠券列表
                if (null != mAct.goodsInfo) {
                    // 海淘
                    VipPMSCreator.getVipPMSController().dispatchChooseHaitaoPMS(
                            mAct, paramList.get(0));
                } else {
                    // 非海淘
                    VipPMSCreator.getVipPMSController().dispatchChoosePMS(mAct,paramList);
                }
            }
            mAct.finish();
        } else {
            ToastUtils.showToast("你还没有选择任何优惠券");
        }
    }

    /**
     * 功能：跳到优惠券说明页面 <br>
     */
    @OnClick(R.id.wenhao)
    void jump2IntroducePage() {
        // Opens CouponExplainActivity from the question-mark icon.
        Intent intent = new Intent(getActivity(),
                CouponExplainActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Outside edit mode selPMSInfo stays null, so the selection starts empty.
        if (mAct.editMode) {
            if (null != mAct.goodsInfo) {
                selPMSInfo = VipPMS.getCurrentUsedHaitaoSelectPMSInfo();
            } else {
                selPMSInfo = VipPMS.getCurrentUsedSelectPMSInfo();
            }
        }
        // Clearing here matters because the static map outlives fragment instances and would
        // otherwise carry brand ids over.
        selBeanList.clear();
        brandIdCouponMap.clear();
        if (selPMSInfo != null && selPMSInfo.selectedCoupon != null
                && selPMSInfo.selectedCoupon.size() > 0) {
            // 将前一个界面传来的已选优惠券列表放入集合中
            for (CouponItem couponItemForeach : selPMSInfo.selectedCoupon) {
                VoucherInfoBundle vouchInfo = new VoucherInfoBundle();
                vouchInfo.data = couponItemForeach;
                // Seeded coupons start as selected. Their brand ids enter the map, so overlapping
                // rows get status 2 once the list arrives.
                vouchInfo.uiStatus = 1;
                selBeanList.add(vouchInfo);
                addOrDel2Map(vouchInfo, true);
            }
        }
        // The request is sent after seeding so that the status pass in businessSuccess sees the
        // seeded selection.
        requesetHYQlistData();

        // The loading layout's refresh click reloads the list.
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requesetHYQlistData();
            }
        });
        

    }

    /**
     * Plain reloads never send the cart refresh broadcast.
     */
    private void requesetHYQlistData() {
        requesetHYQlistData(false);
    }

    private void requesetHYQlistData(final boolean isFromActivPage) {
        // A new ServerController is built for each request. The loading layout is attached only on
        // the first load, so later refreshes show just the list's pull indicator.
        ServerController serverController = new ServerController(getActivity());
        if (isFirstLoadata) {
            serverController.setLoadingLayout(loadinglayout);
        }
        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // A non-empty cached list replaces resultDataList and the adapter data; an empty
                // or null one keeps the rows already shown, so taps still index them.
                List<VoucherInfoBundle> newDataList = VoucherYhqCacheBean.getInstance().getVoucherInfoList();
                if (newDataList != null && newDataList.size() > 0) {
                    resultDataList = newDataList;
                    mListView.setVisibility(View.VISIBLE);
                    mListView.stopRefresh();
                    // Outside edit mode the header and bottom bar stay hidden and statuses are not
                    // recomputed.
                    if (!mAct.editMode) {
                        topInclude.setVisibility(View.GONE);
                        bomLayout.setVisibility(View.GONE);
                    } else {
                        topInclude.setVisibility(View.VISIBLE);
                        bomLayout.setVisibility(View.VISIBLE);
                        setAllCouponItemStatus();// 设置所有优惠券子项的选中状态
                        // In edit mode, after statuses are set for a reload triggered by a
                        // successful activation code, a cart refresh broadcast is sent.
                        if (isFromActivPage) {
                            Intent it = new Intent();
                            it.setAction("broadcast_key_cart_refresh");
                            LocalBroadcasts.sendLocalBroadcast(it);
                        }
                    }
                    mAdapter.setData(resultDataList);
                } else {
                    showEmptyData();
                }
                // After any response, later empty or failed loads show a toast instead of
                // replacing the screen; the activation broadcast and the retry button set this
                // flag back to true.
                isFirstLoadata = false;
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // A first-load failure shows the network error screen. Later failures stop the
                // refresh indicator and keep the current rows.
                if (isFirstLoadata) {
                    showErrorNet();
                } else {
                    mListView.stopRefresh();
                    ToastUtils.showToast("获取优惠券失败");
                }
                isFirstLoadata = false;
            }
        });

        YHQRequestBean paramBean = new YHQRequestBean();
        // type is 1 for the plain list and 2 in edit mode. It is 3 when goodsInfo is also present,
        // which adds sizeId and goodsNum to the request.
        int type = 1;// 获取优惠券列表
        if (mAct.editMode) {
            // 商品模块发来的 优惠券列表
            try {
                // supplierId comes from the current select parameter when one exists. Any
                // exception is printed and the request goes ahead without it.
                paramBean.supplierId = null == VipPMSCreator.getVipPMSController().getSelectPMSParam() 
                          ? null 
                          : VipPMSCreator.getVipPMSController().getSelectPMSParam().supplierId;
            } catch (Exception e) {
                e.printStackTrace();
            }

            type = 2;
            if (null != mAct.goodsInfo) {
                // 海淘
                paramBean.sizeId = mAct.goodsInfo.getGoods();
                paramBean.goodsNum = mAct.goodsInfo.getGoodsNum();

                type = 3;
            }
        }
        VoucherManager.getInstance().requestYHQListData(serverController, paramBean,mAct, type);
    }
    private void showErrorNet() {
        bomLayout.setVisibility(View.GONE);
        topInclude.setVisibility(View.GONE);
        // The tip and button may be absent from the loading layout, hence the null checks. The
        // button's click reaches onClick through the my_empty_btn case.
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
       
        // On the first load, the no-data screen shows a text chosen by editMode. Later, the
        // refresh stops with a toast and the previous rows stay.
        if (isFirstLoadata) {
            loadinglayout.showNoDataError();
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.none_voucher_tv);
            if (tvTip != null) {
                if (mAct.editMode) {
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

    /**
     * The host receives selBeanList itself, so its contents change with later taps.
     */
    public interface OnLeftBackClickListener {
        void backClickListener(List<VoucherInfoBundle> curSelList, boolean hasClick);
    }

    @Override
    public void onRefresh() {
        requesetHYQlistData();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public String[] listReceiveActions() {
        // Actions handled by onMessageReceive below.
        return new String[] {
                "broadcast_key_actcode_success",
                "broadcast_key_lpk2yhq" };
    }

    @Override
    protected void onMessageReceive(String action, int code, String message,
            Serializable data) {
        super.onMessageReceive(action, code, message, data);

        // A successful activation resets the first-load flag so the result redraws the whole
        // screen. The message is_from_active_code also requests the cart refresh broadcast.
        if (action.equals("broadcast_key_actcode_success")) {
            isFirstLoadata = true;
            if (!TextUtils.isEmpty(message)
                    && TextUtils.equals(message,
                    "is_from_active_code")) {
                requesetHYQlistData(true);
            } else {
                requesetHYQlistData();
            }
        } else if (action.equals("broadcast_key_lpk2yhq")) {
            // The message "1" clears the selection and brand map. Statuses and the adapter are not
            // recomputed here, so rows keep their uiStatus until the next pass.
            if (!TextUtils.isEmpty(message)
                    && TextUtils.equals(message,
                            "1")) {
                brandIdCouponMap.clear();
                selBeanList.clear();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is handled. It resets the first-load flag so the result takes the
        // full-screen path again.
        switch (v.getId()) {
        case R.id.my_empty_btn:
            isFirstLoadata = true;
            requesetHYQlistData();
            break;
        default:
            break;
        }
    }
}
