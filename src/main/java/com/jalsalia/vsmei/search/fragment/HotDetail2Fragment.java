/*
 * Shows the products linked to the hot tag chosen in the hosting HotDetailActivity, fetches them
 * in pages through HotKeyManager, and opens a product detail page on tap. The tag comes from the
 * activity's cacheBean in onCreateView and refreshData. Each request goes through
 * requesetHotkeytListData, whose success callback reads the HotDetail2CacheBean singleton.
 * isFirstLoadata decides whether the full-page loading layout and the no-data view are used.
 * isShowing, kept by onHiddenChanged, gates the page-view statistics sent in onResume. The first
 * request is sent from onActivityCreated, after onCreateView has built the list.
 */
package com.jalsalia.vsmei.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.search.adapter.SearchResultAdapter;
import com.jalsalia.vsmei.circle.model.bean.HotDetail2CacheBean;
import com.jalsalia.vsmei.circle.model.response.HotDetail2Response;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.helper.CommandHelperUtil;
import com.jalsalia.vsmei.search.activity.HotDetailActivity;
import com.jalsalia.vsmei.search.manager.HotKeyManager;
import com.jalsalia.vsmei.search.model.cachebean.HotKeySelectCacheBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotDetail2Fragment extends BaseFragment implements
		XListView.IXListViewListener, View.OnClickListener {
	HotKeySelectCacheBean cacheBean;
	private XListView mListView;
	private LoadingLayout loadinglayout;
	private SearchResultAdapter mAdapter;

	private boolean isFirstLoadata = true;
	private String tagNames = null;
	/**
	 * Starts empty, so a tap before the first response finds nothing. After each success it refers
	 * to the singleton's list, which may be null.
	 */
	private List<HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem> resultDataList = new ArrayList<>();
	/**
	 * Tracks whether the fragment is shown among its siblings; onResume records a page view only
	 * while it is true.
	 */
	private boolean isShowing = true;
	
	public static HotDetail2Fragment newInstance() {

		HotDetail2Fragment fragmentSecond = new HotDetail2Fragment();
		Bundle args = new Bundle();
		fragmentSecond.setArguments(args);
		return fragmentSecond;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		HotDetailActivity hotKeyAct = (HotDetailActivity) getActivity();
		cacheBean = hotKeyAct.cacheBean;
		tagNames = cacheBean.data.getName();
		View convertView = inflater.inflate(R.layout.fragment_hotdetail2,
				container, false);

		mListView = (XListView) convertView.findViewById(R.id.mListview);
		loadinglayout = (LoadingLayout) convertView
				.findViewById(R.id.loading_layout);

		// 为listview设置适配器
		mAdapter = new SearchResultAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setFooterHintText("上拉显示更多...");
		mListView.setXListViewListener(this);
		mListView.setVisibility(View.GONE);
		mListView.setSupportFootAnimationEnable(true);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// List positions include header rows, so the header count is subtracted. For
				// example, with one header, the row at position 3 is item 2.
				goGoodsDetailPage(position - mListView.getHeaderViewsCount());
			}
		});
		
		loadinglayout.setRefreshClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requesetHotkeytListData(false);
			}
		});
		return convertView;
	}

	/**
	 * Re-reads the tag, clears the adapter and resets isFirstLoadata, so the next request behaves
	 * like a first load with the loading layout and the no-data view.
	 */
	public void refreshData() {
		HotDetailActivity hotKeyAct = (HotDetailActivity) getActivity();
		cacheBean = hotKeyAct.cacheBean;
		tagNames = cacheBean.data.getName();
		isFirstLoadata = true;
		mAdapter.setData(null);
		mAdapter.notifyDataSetChanged();
		requesetHotkeytListData(false);
	}
	
	private void goGoodsDetailPage(int currentIndex) {
		if (resultDataList != null  && resultDataList.size() > 0) {
			// Indices outside the list are ignored, such as negative ones from header taps or
			// stale ones after a reload.
			if (currentIndex>=0 && currentIndex < resultDataList.size()) {
				HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem item = resultDataList.get(currentIndex);
				// The click event is counted only when CommandHelperUtil.isHaveBugChance returns
				// true for the item's stockType; the product page opens either way.
				if (CommandHelperUtil.isHaveBugChance(item.stockType)) {
					CpEvent.trig(CpConfig.event_prefix + "sum_click_product");
				}
				ProductDetailController.goToProductDetail(getActivity(), item.gid,6);
			}
		}
		
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requesetHotkeytListData(false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Records a goods_label page view tagged with the label id, only while the fragment is
		// shown and CpFrontBack.num is not 1. For example, id 42 gives the property {"label_id":
		// "42"}.
		if(isShowing && CpFrontBack.num != 1){
			CpPage goods_label = new CpPage(CpConfig.page_prefix + "goods_label");
			CpPage.property(goods_label,"{\"label_id\": \"" + cacheBean.data.getId() + "\"}");
			CpPage.enter(goods_label);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing or hiding a fragment does not call onResume, so a page view is recorded here
		// when the fragment is revealed. isShowing keeps onResume from recording one while it is
		// hidden.
		isShowing = !hidden;
		if(!hidden){
			CpPage goods_label = new CpPage(CpConfig.page_prefix + "goods_label");
			CpPage.property(goods_label,"{\"label_id\": \"" + cacheBean.data.getId() + "\"}");
			CpPage.enter(goods_label);
		}

	}

	@Override
	public void onRefresh() {
		requesetHotkeytListData(false);
	}

	@Override
	public void onLoadMore() {
		requesetHotkeytListData(true);
	}
	
	/**
	 * Same flow as the first fragment's request method, except that the tag is sent as stored,
	 * without trimming or an empty check, and a failure only stops the indicators.
	 */
	private synchronized void requesetHotkeytListData(boolean isLoadMore) {
		ServerController serverController = new ServerController(getActivity());
		if (isFirstLoadata && !isLoadMore) {
			serverController.setLoadingLayout(loadinglayout);
		}
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				HotDetail2CacheBean hotDetail2CacheBean = HotDetail2CacheBean.getInstance();
				if (hotDetail2CacheBean.hasMore) {
					mListView.setFooterHintText("上拉显示更多...");
					mListView.setPullLoadEnable(true);
				} else {
					mListView.setPullLoadEnable(false);
				}
				mListView.stopRefresh();
				mListView.stopLoadMore();
				resultDataList = hotDetail2CacheBean.data;
				// 列表中含有null项时按空数据处理
				boolean isRealNotNull = true;
				if (resultDataList!=null && resultDataList.size()>0) {
					for(HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem item:resultDataList){
						if(item ==null){
							isRealNotNull = false;
							break;
						}
					}
				}
				// A single null entry makes the whole response count as empty; for example, [a,
				// null, b] shows the empty state rather than two items.
				if (resultDataList != null && resultDataList.size() > 0 && isRealNotNull) {
					mListView.setVisibility(View.VISIBLE);
					mAdapter.setData(resultDataList);
				}else{
					showEmptyData();
				}
				// Cleared after any success, so later empty results go through the non-first-load
				// branch of showEmptyData.
				isFirstLoadata = false;
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				mListView.stopRefresh();
				mListView.stopLoadMore();
			}
		});
		HotKeyManager.getInstance().getHotKeyListFragm2(serverController,tagNames,isLoadMore);
	}
	
	private void showEmptyData() {
		mListView.stopRefresh();
		// Only the first load shows the no-data view; later empty results leave the current list
		// on screen with no message.
		if(isFirstLoadata){
			loadinglayout.showNoDataError();
			TextView  tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
			Button  btnTip = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
			btnTip.setVisibility(View.GONE);
			if(tvTip!=null){
				tvTip.setText("当前标签关联的妆品暂时为空呀...");
			}
			mListView.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_empty_btn:
			isFirstLoadata = true;
			requesetHotkeytListData(false);
			break;

		default:
			break;
		}
	}

	@Override
	public String[] listReceiveActions() {
		return null;
	}

	@Override
	protected void onMessageReceive(String action, int code, String message,
			Serializable data) {
		super.onMessageReceive(action, code, message, data);
	}

}
