/*
 * Shows the user's favourite products as a paged list with pull-to-refresh and pull-to-load,
 * backed by the product list held by the MyFavorListManager singleton. onCreateView binds the
 * views and wires the adapter, and onActivityCreated requests the first page. Results arrive in
 * onMessageReceive for the actions listed in listReceiveActions, which then updates the adapter,
 * the empty state and whether pull-to-load is allowed. An edit button in the host activity
 * switches mStatus between NORMAL and EDIT, and that mode is passed to the adapter. Page numbers
 * come from the current list size at ten items per page.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.adapter.MyFavorSingleBrandAdapter;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;
import com.jalsalia.vsmei.mine.model.model.MyFavorListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyStarFragment2Goods extends MyStarBaseFragment implements XListView.IXListViewListener, View.OnClickListener {

	/**
	 * Filled by the generated injector when onCreateView calls ButterKnife.inject.
	 */
	@InjectView(R.id.mListview)
	XListView mListView;
	@InjectView(R.id.loading_layout)
	LoadingLayout loadinglayout;
	/**
	 * Appended to CpConfig.page_prefix to name the statistics page.
	 */
	private final String mPageCode = "collect_goods";

	/**
	 * Returns the number of favourite products the manager holds, or -1 when its list is null.
	 */
	@Override
	public int getCurrentFragmData() {
		ArrayList<MyFavorListModel> listitems = MyFavorListManager
				.getInstance().getmFavorProductItems();
		return listitems != null ? listitems.size() : -1;
	}
	private MyFavorSingleBrandAdapter mAdapter;
	/**
	 * The last page number requested; while the list holds items, getListData only asks for a page
	 * higher than this one.
	 */
	private int mCurrentPageIndex = 1;
	/**
	 * Stops onRefresh from starting another refresh until onMessageReceive clears it.
	 */
	private boolean isRefresh = false;
	private boolean isVisibleToUser = false;
	/**
	 * Set when any handled broadcast arrives; until then initActWidget leaves the edit button
	 * alone.
	 */
	private boolean isRequestDataOver = false;
	private MyStarActivity.StatusList mStatus = MyStarActivity.StatusList.NORMAL;
	private View mRootView;
	private TextView tvEdit;
	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static MyStarFragment2Goods newInstance() {
		MyStarFragment2Goods fragmentFirst = new MyStarFragment2Goods();
		Bundle args = new Bundle();
		fragmentFirst.setArguments(args);
		return fragmentFirst;
	}
	//打点相关
	private void buriedPoint(){
		CpPage page = new CpPage(CpConfig.page_prefix + mPageCode);
		CpPage.enter(page);
	}
	//判断是否显示编辑按钮
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Kept because initActWidget changes the edit button only while this tab is visible.
		// Hiding the tab also puts the adapter back into NORMAL mode.
		this.isVisibleToUser = isVisibleToUser;
		
		//fragment切换到另一个tab之后，fragment状态默认切换为初始化状态
		if (!this.isVisibleToUser) {
			mStatus = MyStarActivity.StatusList.NORMAL;
			if (mAdapter != null) {
				mAdapter.setStatus(mStatus);
			}
		}
		// Each time the tab becomes visible, a statistics page-enter event is recorded.
		if (this.isVisibleToUser) buriedPoint();
		
		initActWidget();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(
				R.layout.mystar_fragment_1_2, container, false);
		// Must run before initViewData, which uses mListView and loadinglayout.
		ButterKnife.inject(this, mRootView);
		initViewData();
		return mRootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Shows the loading layout for the list action, then requests the first page.
		addLoadLayout("GET_MY_FAVOR_PRODUCT_LIST", loadinglayout);
		getListData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (mListView != null) {
			mListView.setFooterHintText("上拉显示更多");
		}
	}

	
	
	/**
	 * Updates the activity's edit button. When the list has items, the button is shown, reads 编辑
	 * or 完成 to match mStatus and toggles the mode on click. When the list is empty, the label goes
	 * back to 编辑 and the button is hidden. The method does nothing until the tab is visible and a
	 * broadcast has arrived.
	 */
	private void initActWidget(){
		//Activity中控件显示逻辑
		ArrayList<MyFavorListModel> listitems = MyFavorListManager.getInstance().getmFavorProductItems();
		if (isVisibleToUser && isRequestDataOver) {
			if(listitems.size() > 0) {
				tvEdit.setVisibility(View.VISIBLE);
				tvEdit.setOnClickListener(myClickLisenter);
				switch (mStatus) {
				case NORMAL:
					if (tvEdit != null) tvEdit.setText("编辑");
					break;
				case EDIT:
					if (tvEdit != null) tvEdit.setText("完成");
					break;
					default:
				}
			} else if (tvEdit != null) {
				tvEdit.setText("编辑");
				tvEdit.setVisibility(View.INVISIBLE);
			}
		}
	}
	private void initViewData() {
		// The edit button lives in the activity's layout, not this fragment's, so the activity
		// view must already exist.
		tvEdit = (TextView) getActivity().findViewById(R.id.edit_txt);
		
		mAdapter = new MyFavorSingleBrandAdapter(getActivity(), MyFavorListManager.getInstance().getmFavorProductItems());
		mListView.setXListViewListener(this);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.setFooterHintText("上拉显示更多");
		mListView.setAdapter(mAdapter);
		// The retry click repeats the initial load.
		loadinglayout.setRefreshClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addLoadLayout("GET_MY_FAVOR_PRODUCT_LIST",loadinglayout);
				getListData();
			}
		});
	}

	/**
	 * Works out the next page from the list size. Math.ceil gets a value that integer division has
	 * already rounded down. Example: 10 items give 20/20=1 and page 2, which is requested when
	 * mCurrentPageIndex is below 2. An empty list always requests page 1. 5 items give a quotient
	 * of 0, so nothing is requested and pull-to-load is turned off. A request turns pull-to-load
	 * on. Nothing happens when the manager's list is null.
	 */
	private void getListData() {
		List<MyFavorListModel> dataItems = MyFavorListManager.getInstance().getmFavorProductItems();
		if (dataItems != null) {
			int page = (int) Math.ceil((dataItems.size()*2) / 20) + 1;
			if (page > (dataItems.size()*2) / 20 && (dataItems.size()*2) / 20 > 0 && page > mCurrentPageIndex || dataItems.size() == 0) {
				MyFavorListManager.getInstance().getFavorProductListByPage(page);
				mCurrentPageIndex = page;
				setListViewPullUnEnable(true);
			} else {
				setListViewPullUnEnable(false);
			}
		}
	}
	
	/**
	 * Allows more loading only when the list is not empty and size*2 is a multiple of 20, meaning
	 * the last page came back full. Example: 20 items give 40%20=0 and true, 15 items give
	 * 30%20=10 and false, and 0 items give false.
	 */
	private boolean getListPullStateAfterUpdateUi() {
		boolean isEnable = true;
		final int count = (MyFavorListManager.getInstance().getmFavorProductItems().size()*2) % 20;
		if (count > 0 && count < 20 || MyFavorListManager.getInstance().getmFavorProductItems().size() == 0) {
			isEnable = false;
		}
		return isEnable;
	}
	
	/**
	 * True only when position is between 0 and count-1 for the adapter; false for a null or empty
	 * adapter.
	 */
	private boolean checkValid(int position) {
        boolean result = false;
        if (mAdapter == null 
                || mAdapter.getCount() == 0) {
            return result;
        }
        int count = mAdapter.getCount();
        if (position > -1 && position < count) {
            result = true;
        }
        return result;
    }
     
	/**
	 * With no data, shows the loading layout's no-data view with custom tip and button text and
	 * hides the list. Otherwise, shows the list, sets pull-to-load from
	 * getListPullStateAfterUpdateUi and passes mStatus to the adapter.
	 */
	private void updateUi() {
	    if(mAdapter == null || mAdapter.isEmpty() || MyFavorListManager.getInstance().getmFavorProductItems().size() == 0) {
			loadinglayout.showNoDataError();
			TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
			Button queryBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
			if(tvTip != null)
				tvTip.setText("你收藏的单品暂时为空哦");
			if(queryBtn != null){
				queryBtn.setText("搜一搜心仪商品");
				// Handled by this fragment's onClick, which opens the main screen.
				queryBtn.setOnClickListener(this);
			}
			mListView.setVisibility(View.INVISIBLE);
		} else {
			mListView.setVisibility(View.VISIBLE);
			mListView.setPullLoadEnable( getListPullStateAfterUpdateUi());
			switch (mStatus) {
			case NORMAL:
				mAdapter.setStatus(MyStarActivity.StatusList.NORMAL);
				break;
			case EDIT:
				mAdapter.setStatus(MyStarActivity.StatusList.EDIT);
				break;
				default:
			}
		}
	}

	/**
	 * The broadcast actions this fragment receives; each one is handled in onMessageReceive.
	 */
	@Override
	public String[] listReceiveActions() {
		return new String[] { "GET_MY_FAVOR_PRODUCT_LIST",
				"DEL_MY_FAVOR_PRODUCT_SUCCESS",
				"ADD_MY_FAVOR_PRODUCT_SUCCESS",
				"DEL_MY_FAVOR_PRODUCT_DETAIL_REFRESH_PRODUCTFAVOUR" };
	}

	/**
	 * Every handled action marks the data request as finished. For a list result, both pull
	 * indicators stop. On success, the adapter gets the manager's list and the edit button and
	 * empty state are refreshed; pull-to-load then follows the NO_MORE_DATA message or the
	 * full-page check. Deletes reset the manager's results and reload, adds try the next page, and
	 * a delete from product detail shows the loading layout first.
	 */
	@Override
	protected void onMessageReceive(String action, int code, String message,
			Serializable data) {
		super.onMessageReceive(action, code, message, data);
		if (action.equals("GET_MY_FAVOR_PRODUCT_LIST")) {
			isRequestDataOver = true;
			
			mListView.stopLoadMore();
			mListView.stopRefresh();
			// Code 1 means success; any other code hides the list.
			if (code == 1) {
				mAdapter.setData(MyFavorListManager.getInstance()
						.getmFavorProductItems());
				initActWidget();
				updateUi();
				
				// This path returns early, so isRefresh is cleared here rather than at the end.
				if (!StringUtil.isEmpty(message)
						&& message
								.equalsIgnoreCase("NO_MORE_DATA")) {
					setListViewPullUnEnable(false);
					isRefresh = false;
					return;
				}
				if (getListPullStateAfterUpdateUi()) {
					setListViewPullUnEnable(true);
				} else {
					setListViewPullUnEnable(false);
				}
			} else {
				mListView.setVisibility(View.INVISIBLE);
				setListViewPullUnEnable(false);
			}
		} else if (action.equals("DEL_MY_FAVOR_PRODUCT_SUCCESS")) {
			isRequestDataOver = true;
			
			refrshLateseProductListData();
		} else if (action.equals("ADD_MY_FAVOR_PRODUCT_SUCCESS")) {
			isRequestDataOver = true;
			
			getListData();
		} else if (action.equals("DEL_MY_FAVOR_PRODUCT_DETAIL_REFRESH_PRODUCTFAVOUR")) {
			isRequestDataOver = true;
				addLoadLayout("GET_MY_FAVOR_PRODUCT_LIST",loadinglayout);
				refrshLateseProductListData();
		}
		// Lets the next pull-to-refresh start.
		isRefresh = false;
	}

	/**
	 * Ignored while a refresh is still waiting for its broadcast.
	 */
	@Override
	public void onRefresh() {
		if(!isRefresh){
			isRefresh = true;
			refrshLateseProductListData();
		}
	}

	/**
	 * Requests the next page if getListData allows one, then jumps to the last row.
	 */
	@Override
	public void onLoadMore() {
		getListData();
		if (mListView != null) {
			if (mListView.getAdapter() != null) {
				mListView.setSelection(mListView.getCount() - 1);
			}
		}
	}

	/**
	 * Opens MainActivity with both tab-selection extras set to 0.
	 */
	private void gotoMain() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), MainActivity.class);
		intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 0);
		intent.putExtra("TAB_SELECT_LEVEL_2_TAG", 0);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.my_empty_btn:
			gotoMain();
			return;
		}
	}
	
	
	/**
	 * Toggles the edit button between NORMAL and EDIT mode.
	 */
	private View.OnClickListener myClickLisenter = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (mStatus) {
			case NORMAL:
				setStatus(MyStarActivity.StatusList.EDIT);
				break;
			case EDIT:
				setStatus(MyStarActivity.StatusList.NORMAL);
				break;
			}
		}
	};

	/**
	 * Stores the mode, relabels the button (编辑 for NORMAL, 完成 for EDIT) and calls updateUi so the
	 * adapter gets the new mode.
	 */
	private void setStatus(MyStarActivity.StatusList status) {
		mStatus = status;
		switch (mStatus) {
		case NORMAL:
			tvEdit.setText("编辑");
			break;
		case EDIT:
			tvEdit.setText("完成");
			break;
		}
		updateUi();
	}

	/**
	 * Resets the manager's product results, then calls getListData; if the list is then empty,
	 * page 1 is requested.
	 */
	private void refrshLateseProductListData() {
		MyFavorListManager.getInstance().resetProductResult();
		getListData();
	}
	
	/**
	 * Removes the product with id gid through the manager, then refreshes the adapter, the edit
	 * button and the empty state.
	 */
	private void resetUIWhenFromProductDetail (String gid) {
		MyFavorListManager.getInstance().deleteProductItem(gid);
		mAdapter.setData(MyFavorListManager.getInstance().getmFavorProductItems());
		initActWidget();
		updateUi();
	}
	
	/**
	 * Passing true enables pull-to-load; both the refresh and load-more indicators are always
	 * stopped.
	 */
	private void setListViewPullUnEnable(boolean isEnable){
		mListView.setPullLoadEnable(isEnable);
        mListView.stopRefresh();
        mListView.stopLoadMore();
	}
	
	/**
	 * Asks the shared manager to reset its product results when the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		MyFavorListManager.getInstance().resetProductResult();
	}	
}
