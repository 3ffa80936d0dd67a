/*
 * Shows the products that match the chosen effect tags in a paged list. onCreate finishes at once
 * when no view data was passed; otherwise it sets the layout, injects views, wires the list and
 * title bar, and loads the first page. Each load builds a ServerController and gives the manager
 * both the shared request param and the cache bean; its callback then reads productDataItems and
 * hasMore from that bean. Paging state lives in param.offset and the bean's pageIndex, which
 * onRefresh, onLoadMore and the load-more failure path keep in step.
 */
package com.jalsalia.vsmei.search.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.base.widget.slidemenu.app.SlidingFragmentActivity;
import com.jalsalia.vsmei.sale.adapter.BagView;
import com.jalsalia.vsmei.sale.adapter.ProductListAdapter;
import com.jalsalia.vsmei.search.manager.SearchBrandManager;
import com.jalsalia.vsmei.search.model.cachebean.EffectSelectResultListCacheBean;
import com.jalsalia.vsmei.search.model.request.GetProductListByEffectRequest;

import java.io.Serializable;

/**
 * 功效筛选结果列表页面
 */
public class EffectResultListActivity extends SlidingFragmentActivity implements XListView.OnScrollEndListener,
		XListView.IXListViewListener, View.OnClickListener, ISDKTitleBar {

	private boolean isShowHuangguan = true;
	@InjectView(R.id.aslv_product_list)
	XListView productsLV;
	@InjectView(R.id.iv_products_go_top)
	ImageView goTopIV;
	@InjectView(R.id.titlebar)
	SDKTitleBar titleBar;
	private ProductListAdapter productListAdapter;
	private EffectSelectResultListCacheBean resultListCacheBean;
	@InjectView(R.id.loading_layout)
	LoadingLayout mLoadingLayout;
	@InjectView(R.id.rl_sales_main)
	View mBagLayout;
	@InjectView(R.id.bv_sales_main)
	BagView mBagView;
	private String mTagIds;
	public static final String EFFECT_KEY = "effect_tag";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without view data there is no cache bean to read tags from, so the activity closes
		// before any view is set up.
		if (mViewData == null) {
			finish();
		} else {
			setContentView(R.layout.effect_select_result_list_layout);
			if (mViewData != null) {
				resultListCacheBean = (EffectSelectResultListCacheBean) mViewData;
			}
			// Injection must follow setContentView and come before initView, which dereferences
			// the injected fields.
			ButterKnife.inject(this);
			initView();
			initData();
		}
	}

	private void initView() {
		titleBar.setSDKTitlebarListener(this);
		// Pull-up loading starts enabled and is later toggled from hasMore; pull-down refresh is
		// turned off.
		productsLV.setPullLoadEnable(true);
		productsLV.setPullRefreshEnable(false);
		productsLV.setXListViewListener(this);
		goTopIV.setOnClickListener(this);
		productsLV.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem > 10) {
					goTopIV.setVisibility(View.GONE);
				} else {
					goTopIV.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void onMessageReceive(String action, int resultCode, String message, Serializable info) {
		super.onMessageReceive(action, resultCode, message, info);

	}

	@Override
	protected String[] listReceiveActions() {
		return new String[0];
	}

	/**
	 * One request object is reused by every load, and only offset changes between pages; tags and
	 * limit are set once in initData.
	 */
	GetProductListByEffectRequest param = new GetProductListByEffectRequest();

	private void initData() {
		titleBar.setTitle(resultListCacheBean.tags);
		// pageIndex counts the pages already requested, starting at 1 for the first page at offset
		// 0.
		this.resultListCacheBean.pageIndex = 1;
		param.tags = this.resultListCacheBean.tags;
		// This is the page size; onLoadMore multiplies pageIndex by the same 20 to compute
		// offsets.
		param.limit = 20;
		param.offset = 0;
		productListAdapter = new ProductListAdapter(this, 1);
		productsLV.setAdapter(productListAdapter);
		// The loading layout's retry button repeats the first-page load.
		mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getProductList();
			}
		});
		getProductList();
	}

	/**
	 * 刷新货品列表数据
	 */
	private void refreshProductListData() {
		ServerController getListServerController = new ServerController(this);
		getListServerController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				// productsLV is set to null by ButterKnife.reset in onDestroy, so a response that
				// arrives after the activity is gone returns here without touching views.
				if (null == productsLV) {
					return;
				}
				// An empty or missing result shows the no-data state instead of the list.
				if (null == resultListCacheBean || null == resultListCacheBean.productDataItems || resultListCacheBean.productDataItems.size() == 0) {
					mLoadingLayout.showNoDataError();
				} else {
					if (null != productsLV) {
						productsLV.stopRefresh();
						productsLV.stopLoadMore();
						// hasMore from the latest response decides whether pull-up loading stays
						// available.
						if (resultListCacheBean.hasMore) {
							productsLV.setPullLoadEnable(true);
						} else {
							productsLV.setPullLoadEnable(false);
						}
						productListAdapter.setDataItemList(resultListCacheBean.productDataItems, isShowHuangguan);
					}
				}
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				if (null == productsLV) {
					return;
				}
				mLoadingLayout.showError();
			}

		});
		SearchBrandManager.getInstance().getProductListByEffect(param, this, false,
				getListServerController, resultListCacheBean);
	}

	/**
	 * 获取货品列表数据
	 */
	private void getProductList() {
		ServerController getListServerController = new ServerController(this);
		// Only the first-page load hands the loading layout to the controller; refresh and
		// load-more requests do not.
		getListServerController.setLoadingLayout(mLoadingLayout);
		getListServerController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				if (null == productsLV) {
					return;
				}
				if (resultListCacheBean.productDataItems.size() == 0) {
					mLoadingLayout.showNoDataError();
				} else {
					if (null != productsLV) {
						if (resultListCacheBean.hasMore) {
							productsLV.setPullLoadEnable(true);
						} else {
							productsLV.setPullLoadEnable(false);
						}
					}
					productListAdapter.setDataItemList(resultListCacheBean.productDataItems, isShowHuangguan);
					// The bag area is made visible only after the first page returns items.
					if (mBagLayout != null) {
						mBagLayout.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
			}

		});
		SearchBrandManager.getInstance().getProductListByEffect(param, this, false,
				getListServerController, resultListCacheBean);
	}

	/**
	 * 已经滑动到底部
	 */
	@Override
	public void onScrollEnd() {
	}

	/**
	 * 刷新货品列表数据
	 */
	@Override
	public void onRefresh() {
		param.offset = 0;
		resultListCacheBean.pageIndex = 1;
		refreshProductListData();
	}

	/**
	 * 加载更多货品
	 */
	@Override
	public void onLoadMore() {
		// Offset is the count of items already requested. With pageIndex 1 the next request starts
		// at 20 and pageIndex becomes 2; at pageIndex 2 it starts at 40.
		param.offset = resultListCacheBean.pageIndex * 20;
		resultListCacheBean.pageIndex++;
		getMoreProductList();
	}

	private void getMoreProductList() {
		ServerController getListServerController = new ServerController(this);
		getListServerController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				if (null != productsLV) {
					productsLV.stopRefresh();
					productsLV.stopLoadMore();
					if (resultListCacheBean.hasMore) {
						productsLV.setPullLoadEnable(true);
					} else {
						productsLV.setPullLoadEnable(false);
					}
					productListAdapter.setDataItemList(resultListCacheBean.productDataItems, isShowHuangguan);
				}
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				// Undoing the increment from onLoadMore makes the next pull-up ask for the same
				// offset again.
				resultListCacheBean.pageIndex--;
				if (null != productsLV) {
					productsLV.stopLoadMore();
				}
			}

		});
		// Unlike the first-page and refresh loads, this call passes true as the third argument.
		SearchBrandManager.getInstance().getProductListByEffect(param, this, true,
				getListServerController, resultListCacheBean);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// updateBagView is called each time the activity resumes.
		mBagView.updateBagView();
		// The page-statistics entry is skipped when CpFrontBack.num equals 1. Otherwise the
		// commodity_list page is recorded with fixed property and origin values.
		if (CpFrontBack.num != 1) {
			CpPage page = new CpPage(CpConfig.page_prefix + "commodity_list");
			CpPage.property(page, "0_0");
			CpPage.origin(6);
			CpPage.setOrigin(String.valueOf(6), page);
			CpPage.enter(page);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// views are not injected when the activity finished early in onCreate
		if (mBagView != null) {
			mBagView.destory();
		}
		ButterKnife.reset(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_products_go_top:
			// Scrolls the list back to its first item.
			productsLV.setSelection(0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onTitleClicked() {

	}

	@Override
	public void onLeftClicked() {
		// The title bar's left button closes the page.
		finish();
	}

	@Override
	public void onRightClicked() {

	}

	@Override
	public void finish() {
		super.finish();
	}

}
