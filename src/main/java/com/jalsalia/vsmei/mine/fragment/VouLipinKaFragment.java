/*
 * Lists the user's gift card in a pull-to-refresh list and, when the host activity came from the
 * cart, lets the user pick or drop it as the card to use. Each load builds a ServerController,
 * sends the request through the VoucherManager singleton and, on success, reads the card back from
 * the VoucherYhqCacheBean singleton. The isFirstLoadata flag decides how results show: a first
 * load uses the full-page loading layout and its empty or error pages, while later refreshes keep
 * the list and report problems with a toast.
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
import com.synerel.sdk.vippms.VipPMS;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.control.callback.SelectPMSInfo;
import com.synerel.sdk.vippms.model.GiftCardInfo;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.network.BaseRequest;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.mine.activity.MyVoucherActivity1;
import com.jalsalia.vsmei.mine.adapter.LPKAdapter;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.mine.model.bean.VoucherYhqCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 礼品卡列表
 */
public class VouLipinKaFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * True until a response arrives; the retry button sets it back to true so the next load again
     * uses the full-page loading and error views.
     */
    private boolean isFirstLoadata = true;
    private LPKAdapter mAdapter;
    private MyVoucherActivity1 mAct;
    @InjectView(R.id.mListView)
    XListView mListView;
    @InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;
    /**
     * Holds at most one card, built in businessSuccess, and stays null until a card with non-zero
     * money is loaded.
     */
    List<GiftCardInfo> resultList = null;
    /**
     * Set by each item click: true after selecting a card, false after deselecting it.
     */
    boolean unSelflag = true;

    public static VouLipinKaFragment newInstance() {
        VouLipinKaFragment fragmentFirst = new VouLipinKaFragment();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MyVoucherActivity1 or this cast throws; its isFromCart flag drives
        // the adapter and click handling.
        mAct = (MyVoucherActivity1) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.myvou_youhuiquan_tab1, container, false);
        ButterKnife.inject(this, convertView);
        mAdapter = new LPKAdapter(getActivity(), mAct.isFromCart);
        mListView.setAdapter(mAdapter);
        mListView.setFooterHintText("");
        mListView.setPullRefreshEnable(true);
        // Only pull-down refresh is enabled; load-more is switched off.
        mListView.setPullLoadEnable(false, "");
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object obj = mAdapter.getItem(position);
                // Clicks act only when the activity came from the cart; otherwise the list just
                // displays.
                if (obj != null) {
                    if (mAct.isFromCart) {
                        GiftCardInfo vouBean = (GiftCardInfo) obj;
                        // Clicking a selected card clears its flag and cancels its use, leaving
                        // the activity open; clicking an unselected card marks it and sets
                        // unSelflag, so the block below reports it.
                        if (vouBean.isSelected) {
                            vouBean.isSelected = false;
                            unSelflag = false;
                            VipPMS.cancelUse(mAct);
                        } else {
                            vouBean.isSelected = true;
                            unSelflag = true;
                        }
                        mAdapter.setData(resultList);
                        // Hands the picked card to the VipPMS controller first, then closes the
                        // activity to go back to the previous screen.
                        if (unSelflag) {
                            //返回
                            VipPMSCreator.getVipPMSController().dispatchChoosePMS(mAct, vouBean);
                            mAct.finish();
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
        requesetLPKlistData();
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requesetLPKlistData();
            }
        });
    }

    private void requesetLPKlistData() {
        ServerController mController = new ServerController(getActivity());
        // Only the first load, or a retry from the error page, attaches the loading layout to the
        // controller; pull refreshes run without it.
        if (isFirstLoadata) {
            mController.setLoadingLayout(loadinglayout);
        }
        mController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                mListView.stopRefresh();
                mListView.setVisibility(View.VISIBLE);
                GiftCardInfo resultData = VoucherYhqCacheBean.getInstance().getGiftListData();
                if (resultData != null) {
                    // A card with zero money counts as no card: for example, money 0 goes to
                    // showEmptyData, while 50 builds a one-item list.
                    if (Integer.valueOf(resultData.money) != 0) {
                        mListView.setVisibility(View.VISIBLE);
                        resultList = new ArrayList<GiftCardInfo>();
                        resultList.add(resultData);
                        if(mAct.isFromCart){
                            // From the cart, the card in use is matched by coupon type and
                            // favourable id so that its row shows as selected; with no card in
                            // use, the flags stay as read from the cache.
                            SelectPMSInfo selPMSInfo = VipPMS.getCurrentUsedSelectPMSInfo();
                            if(selPMSInfo != null){
                                for (int i = 0; i < resultList.size(); i++) {
                                    GiftCardInfo vouBean = resultList.get(i);
                                    if (vouBean.type.equals(selPMSInfo.couponType) && vouBean.fid.equals(selPMSInfo.favourableId)) {
                                        vouBean.isSelected = true; //选中状态
                                    }else{
                                        vouBean.isSelected = false;
                                    }
                                }

                            }
                        }
                        mAdapter.setData(resultList);
                    } else {
                        showEmptyData();
                    }
                } else {
                    showEmptyData();
                }
                // Cleared only after the result is shown, so showEmptyData above can still tell
                // whether this was the first load.
                isFirstLoadata = false;
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // A first-load failure shows the network error page; a failed refresh keeps the
                // current list and shows a toast.
                if (isFirstLoadata) {
                    showErrorNet();
                } else {
                    mListView.stopRefresh();
                    ToastUtils.showToast("获取礼品卡失败");
                }
                isFirstLoadata = false;
            }
        });
        VoucherManager.getInstance().requestGiftcardListData(mController, new BaseRequest());
    }

    /**
     * Rewrites the loading layout's tip and button and routes the button's clicks to onClick,
     * which restarts a first load; each view is skipped if it is not found.
     */
    private void showErrorNet() {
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
        // On the first load the empty page replaces the list; on a refresh the old list stays
        // visible and a failure toast is shown instead.
        if (isFirstLoadata) {
            loadinglayout.showNoDataError();
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.none_voucher_tv);
            if (tvTip != null) {
                tvTip.setText("OMG~你的礼品卡空空如也");
            }
            mListView.setVisibility(View.INVISIBLE);
        } else {
            mListView.stopRefresh();
            ToastUtils.showToast("获取礼品卡失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_empty_btn:
                // Resets the flag so the retry uses the loading layout and full-page error
                // handling again.
                isFirstLoadata = true;
                requesetLPKlistData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        requesetLPKlistData();
    }

    /**
     * Does nothing; load-more is disabled in onCreateView.
     */
    @Override
    public void onLoadMore() {

    }
}
