/*
 * Shows a list of top-selling brands and keeps the shopping-bag widget on the same screen current.
 * onCreate connects the adapter to the list, asks SalesManager to fetch the brands and at once
 * hands the adapter the brands the manager holds at that moment. When the success action later
 * arrives in onMessageReceive, the adapter is only told to redraw and is not given new data. Cart
 * refresh actions and each resume both update the bag view.
 */
package com.jalsalia.vsmei.sale.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.cart.control.CartActionConstants;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.sale.adapter.BagView;
import com.jalsalia.vsmei.sale.adapter.TopSellAdapter;
import com.jalsalia.vsmei.sale.manager.SalesManager;

import java.io.Serializable;

public class TopSellActivity extends BaseActivity implements ISDKTitleBar {

    @InjectView(R.id.topsell_main_lv)
    XListView          mTopsellListView;
    @InjectView(R.id.loading_layout)
    LoadingLayout      mLoadingLayout;
    @InjectView(R.id.rl_sales_main)
    View               mBagLayout;
    @InjectView(R.id.bv_sales_main)
    BagView            mBagView;
    @InjectView(R.id.title)
    SDKTitleBar        mTitleBar;

	TopSellAdapter mTopSellAdapter;
	/**
	 * Set true in onResume and false in onStop; nothing shown in this class reads it.
	 */
	boolean isOnTaskTop = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topsell);
		ButterKnife.inject(this);

		mTopSellAdapter = new TopSellAdapter(this);
		mTopsellListView.setAdapter(mTopSellAdapter);
		mTopsellListView.setPullRefreshEnable(false);
		mTopsellListView.setPullLoadEnable(false);

		// The fetch is only started here, so the list handed over on the next line may still be
		// empty or earlier data; the redraw comes with the success action.
		SalesManager.getInstance().requestTopSellBrands();
		mTopSellAdapter.setTopSelledItems(SalesManager.getInstance().getTopSellBrands());
		/**
		 * 监听该Action数据请求成功
		 */
        addLoadLayout("GET_TOPSELL_BRANDS_SUCCESS", mLoadingLayout);
        // The title bar calls back into this class, and only its left button does anything.
        mTitleBar.setSDKTitlebarListener(this);
	}

    @Override
    protected void onMessageReceive(String action, int statusCode, String msg, Serializable serializable) {
        super.onMessageReceive(action, statusCode, msg, serializable);
        // Only action names returned by listReceiveActions reach this method, so a new action has
        // to be added in both places.
        if ("GET_TOPSELL_BRANDS_SUCCESS".equals(action)) {
            mTopSellAdapter.notifyDataSetChanged();
        } else if (CartActionConstants.CART_REFRESH.equals(action)) {
            mBagView.updateBagView();
        }
    }

	/**
	 * 监听Acition事件
	 */
	@Override
	protected String[] listReceiveActions() {
		String[] actions={"GET_TOPSELL_BRANDS_SUCCESS",CartActionConstants.CART_REFRESH};
		return actions;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isOnTaskTop = true;
        // Refreshed on every resume so that cart changes made on other screens show up here.
        mBagView.updateBagView();
        CpPage page = new CpPage(CpConfig.page_prefix + "top");
        CpPage.enter(page);
	}

	@Override
	protected void onStop() {
		super.onStop();
		isOnTaskTop  = false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
        mBagView.destory();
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
}
