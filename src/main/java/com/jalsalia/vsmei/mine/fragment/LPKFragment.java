/*
 * Shows a one-card list inside YHQActivity and, in the activity's edit mode, lets the user select
 * or unselect that card for use. requesetLPKlistData asks VoucherManager to load the data. On
 * success it reads the GiftCardInfo from the VoucherYhqCacheBean singleton, wraps it in resultList
 * and marks it selected when it matches the PMS info currently in use. isFirstLoadata decides
 * whether results are shown on the full loadinglayout or only through the refresh header and
 * toasts. The fragment exchanges local broadcasts with other screens: it sends
 * broadcast_key_lpk2yhq on selection and handles broadcast_key_yhq2lpk to block the card or
 * reload.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.base.LocalBroadcasts;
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
import com.jalsalia.vsmei.mine.activity.YHQActivity;
import com.jalsalia.vsmei.mine.adapter.LPKAdapter;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.mine.model.bean.VoucherYhqCacheBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The host must be YHQActivity, because onCreate casts getActivity() to it and editMode is read
 * from it.
 */
public class LPKFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * True for the first load and for a retry from the error button. While it is true, outcomes
     * fill loadinglayout; afterwards they only stop the refresh and show toasts.
     */
    private boolean isFirstLoadata = true;
    @InjectView(R.id.mListView)
    XListView mListView;
    @InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;

    private LPKAdapter mAdapter;
    private YHQActivity mAct;

    public static LPKFragment newInstance() {
        LPKFragment fragmentFirst = new LPKFragment();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast result is kept for the adapter, the item clicks and the PMS calls; any other
        // host activity makes this cast throw ClassCastException.
        mAct = (YHQActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.myvou_youhuiquan_tab1, container, false);
        ButterKnife.inject(this, convertView); // butterknife 注入
        // The adapter receives editMode by value once, while the click handler below rereads
        // mAct.editMode on every click.
        mAdapter = new LPKAdapter(getActivity(), mAct.editMode);
        mListView.setAdapter(mAdapter);
        // Only pull-to-refresh is enabled. resultList is built with exactly one card, and
        // onLoadMore does nothing.
        mListView.setFooterHintText("");
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false, "");
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks do nothing outside edit mode or before any card has loaded. The clicked
                // position is ignored, and the first card is always the one acted on.
                if (mAct.editMode) {
                    if (null == resultList || resultList.size() < 1) {
                        return;
                    }
                    // uiStatus works as a small state machine: 0 is unselected, 1 is selected, and
                    // 2 is blocked after a sel_size_much message arrives.
                    switch (resultList.get(0).uiStatus) {
                        // Selecting marks the card, sends broadcast_key_lpk2yhq with message 1,
                        // hands the card to the PMS controller as the chosen one, and then closes
                        // the activity.
                        case 0:// 选中
                            resultList.get(0).uiStatus = 1;
                            resultList.get(0).isSelected = true;
                            // 刷新适配器
                            mAdapter.setData(resultList);
                            Intent it = new Intent();
                            it.setAction("broadcast_key_lpk2yhq");
                            it.putExtra("message_content", "1");
                            LocalBroadcasts.sendLocalBroadcast(it);
                            VipPMSCreator.getVipPMSController().dispatchChoosePMS(mAct, resultList.get(0));
                            mAct.finish();
                            break;
                        // Tapping a selected card unmarks it and calls VipPMS.cancelUse, and the
                        // activity stays open.
                        case 1:// 已选中
                            resultList.get(0).uiStatus = 0;
                            resultList.get(0).isSelected = false;
                            // 刷新适配器
                            mAdapter.setData(resultList);
                            VipPMS.cancelUse(mAct);
                            break;
                        // A blocked card only shows a toast saying it cannot be used together with
                        // a coupon.
                        case 2:
                            ToastUtils.showToast("不可与优惠券同时使用");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts once the activity exists. The loading layout's refresh button
        // reloads without resetting isFirstLoadata.
        requesetLPKlistData();
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requesetLPKlistData();
            }
        });
    }

    private void requesetLPKlistData() {
        ServerController serverController = new ServerController(getActivity());
        // Only a load that counts as first gets loadinglayout; later refreshes show progress only
        // in the pull-to-refresh header.
        if (isFirstLoadata) {// 第一次进入页面 使用loadinglayout
            serverController.setLoadingLayout(loadinglayout);
        }
        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                mListView.stopRefresh();
                mListView.setVisibility(View.VISIBLE);
                // The callback takes no arguments, so the data is read from the
                // VoucherYhqCacheBean singleton.
                GiftCardInfo resultData = VoucherYhqCacheBean.getInstance().getGiftListData();
                if (null != resultData) {
                    // money is parsed as a whole number, and a total of 0 (for example "0") is
                    // shown as empty, the same as a null card.
                    int totalMoney = Integer.valueOf(resultData.money);// 总面值为零则拟为空。
                    if (0 != totalMoney) {
                        mListView.setVisibility(View.VISIBLE);
                        // 初始化单选礼品卡列表
                        resultList = new ArrayList<>();
                        // resultList is rebuilt on each success and holds just this one card.
                        resultList.add(resultData);
                        // 初始化已选礼品卡
                        if (mAct.editMode) {
                            // When PMS info is in use, the card is marked selected (state 1) only
                            // if its type and fid equal the info's couponType and favourableId;
                            // otherwise it is reset to state 0. With no info in use, the flags are
                            // left as they were.
                            SelectPMSInfo selPMSInfo = VipPMS.getCurrentUsedSelectPMSInfo();
                            if (null != selPMSInfo) {
                                for (int i = 0; i < resultList.size(); i++) {
                                    GiftCardInfo vouBean = resultList.get(i);
                                    if (vouBean.type.equals(selPMSInfo.couponType) && vouBean.fid.equals(selPMSInfo.favourableId)) {
                                        vouBean.isSelected = true;
                                        vouBean.uiStatus = 1;
                                    } else {
                                        vouBean.isSelected = false;
                                        vouBean.uiStatus = 0;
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
                // Cleared after any result, so that later empty or failed loads show toasts
                // instead of the empty layout.
                isFirstLoadata = false;
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // On a first load, a failure fills in the error view; after that it only stops the
                // refresh and shows a toast.
                if (isFirstLoadata) {
                    showErrorNet();
                } else {
                    mListView.stopRefresh();
                    ToastUtils.showToast("获取礼品卡失败");
                }
                isFirstLoadata = false;
            }
        });
        // The request is sent as an empty BaseRequest, and the outcome arrives in the callbacks
        // above.
        VoucherManager.getInstance().requestGiftcardListData(serverController, new BaseRequest());
    }

    /**
     * Holds at most one card. It stays null until a load finds a non-zero total, and the click
     * handler, the broadcast handler and the adapter all share it.
     */
    List<GiftCardInfo> resultList = null;

    @Override
    public String[] listReceiveActions() {
        return new String[]{"broadcast_key_yhq2lpk"};
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        if (action.equals("broadcast_key_yhq2lpk")) {
            // Ignored while the message is empty or no card has loaded. sel_size_much puts the
            // card into blocked state 2, and sel_size_zero reloads the list instead of resetting
            // the state locally.
            if (!TextUtils.isEmpty(message) && null != resultList && resultList.size() > 0) {
                if (TextUtils.equals(message, "sel_size_much")) {
                    resultList.get(0).uiStatus = 2;
                    mAdapter.setData(resultList);
                } else if (TextUtils.equals(message, "sel_size_zero")) {
                    requesetLPKlistData();
                }
            }
        }
    }


    private void showErrorNet() {
        // Each view is looked up inside loadinglayout and skipped if that layout lacks it; the
        // button's clicks go to onClick, which retries as a first load.
        TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
        Button emptyBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
        if (null != tvTip) {
            tvTip.setText("当前网络不可用！");
        }
        if (null != emptyBtn) {
            emptyBtn.setText("重新加载");
            emptyBtn.setOnClickListener(this);
        }
        mListView.setVisibility(View.INVISIBLE);
    }

    private void showEmptyData() {
        // Only a load that counts as first shows the empty layout. A later empty result, such as
        // money "0" after a pull-to-refresh, shows the same failure toast as a network error.
        if (isFirstLoadata) {
            loadinglayout.showNoDataError();
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.none_voucher_tv);
            if (null != tvTip) {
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
            case R.id.my_empty_btn: {
                // Setting the flag back makes this retry report through loadinglayout again.
                isFirstLoadata = true;
                requesetLPKlistData();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // After the first load has finished, a refresh reports its result through stopRefresh and
        // toasts, not through loadinglayout.
        requesetLPKlistData();
    }

    @Override
    public void onLoadMore() {

    }
}
