/*
 * Shows the wallet detail list in a pull-to-refresh list. onCreate wires up the list, the loading
 * layout and the title bar, then requests the first page. Each request goes through a
 * ServerController whose callback reads hasMore and data from the WalletInfoItem1CacheBean
 * instance, turns pull-to-load on or off, stops the list's spinners and passes the data to
 * updateList. The isFirstLoadata flag decides whether failures and empty results use the full-page
 * loading layout or only a toast. Any reply to the first-page request clears it, and only the
 * error-page button sets it again.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.wallet.adapter.WalletDetailAdapter;
import com.jalsalia.vsmei.wallet.manager.WalletManager;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfoItem1CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfoItem1ResponseData2;

import java.util.List;

/**
 * 钱包明细Activity
 */
public class WalletItem1Activity extends BaseActivity implements  ISDKTitleBar,View.OnClickListener,XListView.IXListViewListener{

    private SDKTitleBar titleBar;

    /**
     * True until the first-page request gets a reply. While it is true, the request is given the
     * loading layout, and an empty or failed result replaces the list with the error page instead
     * of showing a toast.
     */
    private boolean isFirstLoadata = true;

    private XListView mListView;//钱包下拉列表

    private LoadingLayout loadinglayout;//加载数据提示

    private WalletDetailAdapter mAdapter;//数据适配器

    /**
     * Null until the first success. After that it is replaced, not appended to, on every
     * successful reply from either refresh or load more.
     */
    private List<WalletInfoItem1ResponseData2> resultDataList = null;//显示列表数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_item1);

        mListView = (XListView) findViewById(R.id.mListview);
        loadinglayout = (LoadingLayout) findViewById(R.id.loading_layout);
        titleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);
        titleBar.setSDKTitlebarListener(this);//设置监听事件

        mAdapter = new WalletDetailAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(true);
        // Load more starts off and is turned on only when a reply reports hasMore.
        mListView.setPullLoadEnable(false);
        mListView.setFooterHintText("上拉显示更多...");
        mListView.setXListViewListener(this);

        //错误提示点击事件 重新加载http请求
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requesetWalletDetailListData();
            }
        });

        //请求网络明细列表数据
        requesetWalletDetailListData();

        // 曝光钱包明细页面
        CpPage page = new CpPage(CpConfig.page_prefix + "my_wallet_detail");
        // Records the page exposure under the configured prefix plus my_wallet_detail.
        CpPage.enter(page);
    }

    /**
     * 功能:向服务器请求钱包明细列表基本数据 并处理成功或失败后的数据返回结果
     */
    private synchronized void requesetWalletDetailListData() {
        ServerController serverController = new ServerController(this);
        // Only the first request, or a retry from the error button, attaches the loading layout to
        // the controller.
        if (isFirstLoadata) {
            serverController.setLoadingLayout(loadinglayout);
        }

        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                WalletInfoItem1CacheBean sucachebean = WalletInfoItem1CacheBean.getInstance();

                //是否有更多
                if (sucachebean.hasMore) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }

                mListView.stopRefresh();
                mListView.stopLoadMore();
                resultDataList = sucachebean.data;
                // updateList runs before the flag is cleared, so an empty first page still shows
                // the full no-data page rather than a toast.
                updateList();
                isFirstLoadata = false;
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // A first-load failure hides the list and shows the error page with a retry
                // button. Later failures only stop the refresh and show a toast.
                if (isFirstLoadata) {
                    showErrorNet();
                } else {
                    mListView.stopRefresh();
                    ToastUtils.showToast("加载失败");
                }

                mListView.stopRefresh();
                mListView.stopLoadMore();
                // The flag is cleared on failure too, so a later pull-to-refresh failure only
                // shows a toast.
                isFirstLoadata = false;
            }
        });
        WalletManager.getInstance().getWalletBaseDetailInfo(serverController);
    }

    /**
     * 功能:刷新列表
     */
    private void updateList() {
        // Null and empty lists are treated alike and both go to showEmptyData.
        if (resultDataList != null && resultDataList.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mAdapter.setData(resultDataList);
            mAdapter.notifyDataSetChanged();
        }else{
            showEmptyData();
        }
    }

    /**
     * 显示网络错误
     */
    private void showErrorNet() {
        // The tip and button are looked up inside the loading layout and null-checked, so a
        // loading layout without them still shows the error state.
        TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
        Button empty_btn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
        if (tvTip != null) {
            tvTip.setText("加载钱包明细失败");
        }
        if (empty_btn != null) {
            empty_btn.setText("重新加载");
            // Sends the retry button to onClick, which resets isFirstLoadata before requesting
            // again.
            empty_btn.setOnClickListener(this);
        }
        mListView.setVisibility(View.INVISIBLE);
        loadinglayout.showNoDataError();
    }

    /**
     * 功能:判断是否是第一次展示数据，根据不同的情况展示不同的提示
     */
    private void showEmptyData() {
        // On the first load an empty result replaces the list with the no-data page. After that
        // the list stays visible with its previous content and only a toast is shown.
        if (isFirstLoadata) {
            loadinglayout.showNoDataError();
            mListView.setVisibility(View.INVISIBLE);
        } else {
            mListView.stopRefresh();
            ToastUtils.showToast("加载钱包明细失败");
        }
    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_empty_btn:
                // Resetting the flag makes the retried request attach the loading layout again and
                // report any failure on the error page.
                isFirstLoadata = true;
                requesetWalletDetailListData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        //刷新加载数据
        requesetWalletDetailListData();

    }

    /**
     * Sends the load-more request through getWalletMoreDetailInfo with the same callback shape as
     * the first-page request, except that isFirstLoadata is never changed here and a failure
     * always ends with a toast.
     */
    @Override
    public void onLoadMore() {
        //加载更多数据
        ServerController serverController = new ServerController(this);
        if (isFirstLoadata) {
            serverController.setLoadingLayout(loadinglayout);
        }

        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                WalletInfoItem1CacheBean sucachebean = WalletInfoItem1CacheBean.getInstance();

                //是否有更多
                if (sucachebean.hasMore) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // Whatever the cache bean's data holds after this reply becomes the whole list
                // shown.
                resultDataList = sucachebean.data;
                updateList();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast("加载失败");
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }
        });
        WalletManager.getInstance().getWalletMoreDetailInfo(serverController);
    }
}
