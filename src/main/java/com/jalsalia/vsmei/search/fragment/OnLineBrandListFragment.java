/*
 * Shows a brand list in an expandable list, with groups of hot brands at the top and the
 * sell-brand content below. Loading runs as a chain: six hot-brand requests run one after another,
 * and each one's success or failure starts the next. After the sixth, the collected groups go to
 * the adapter, and then the sell-brand request fills the brand content. Pull-to-refresh, the retry
 * button, initData and the login or warehouse-change broadcasts all restart the chain at the first
 * request. While the list scrolls, onScroll keeps a pinned group header (indicatorGroup) matched
 * to the topmost visible group and pushes it up as the next group arrives.
 */
package com.jalsalia.vsmei.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.constants.SearchBrandConstants;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.base.widget.ExpandableXListView;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.search.adapter.SearchBrandAdapter;
import com.jalsalia.vsmei.search.manager.RequestHotBrandsCallback;
import com.jalsalia.vsmei.search.manager.RequestSellBrandsCallback;
import com.jalsalia.vsmei.search.manager.SearchBrandManager;
import com.jalsalia.vsmei.search.model.HotBrandInfo;
import com.jalsalia.vsmei.search.model.SearchBrandInfo;
import com.jalsalia.vsmei.search.widget.IndexableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OnLineBrandListFragment extends BaseFragment implements AbsListView.OnScrollListener,ExpandableXListView.IXListViewListener {

    @InjectView(R.id.loading_layout)
    protected LoadingLayout mLoadingLayout;
    @InjectView(R.id.search_brand_lv)
    protected IndexableListView mListView;

    protected SearchBrandAdapter mSearchBrandAdapter;

    /**
     * Holds the group currently bound into the pinned header. -1 equals
     * AbsListView.INVALID_POSITION and means no group has been bound yet.
     */
    private int indicatorGroupId = -1;
    /**
     * Height of a group row, measured in onScroll when a group row sits at the top. While it is 0,
     * onScroll does not touch the header.
     */
    private int indicatorGroupHeight;
    private FrameLayout indicatorGroup;
	
	/**
	 * One entry per hot-brand request that returned at least 3 items, each capped at 8. It is
	 * cleared at the start of every chain.
	 */
	private List<List<HotBrandInfo>> addDataList = new ArrayList<List<HotBrandInfo>>();
    /**
     * Copy of the last non-empty set of groups given to the adapter. It is reused when a whole
     * chain collects no group.
     */
    private List<List<HotBrandInfo>> addDataList_bk = new ArrayList<List<HotBrandInfo>>();//备份，本次加载结果为空时使用
    /**
     * Set true when the sell-brand request succeeds and cleared when a broadcast triggers a
     * reload.
     */
    private boolean isSucessFull = false;  //是否执行onSuccess      

    //上次UI数据更新时间
    private long lastUpdateTime;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.online_brand_layout, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String[] listReceiveActions() {
        // Of these actions, only login success and the warehouse-change action reload the data in
        // onMessageReceive. The refresh action is also the key the loading layout is registered
        // under in requestBrandData.
        return new String[]{
                SessionActionConstants.SESSION_LOGIN_SUCCESS, SearchBrandConstants.ACTIONS.SEARCH_BRAND_REFRESH, "broadcast_key_change_warehouse_success"};
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        //切换仓库或登录成功后重新获取数据
        if(action.equals("broadcast_key_change_warehouse_success")
        		|| action.equals(SessionActionConstants.SESSION_LOGIN_SUCCESS))
        {
            // Cleared before the reload, so it turns true again only after the new sell-brand
            // request succeeds.
            isSucessFull = false;
            onRefresh();
        }
    }

    protected void initView(View rootView) {
        ButterKnife.inject(this, rootView);
        // The retry button restarts the whole chain from the first hot-brand request, not just the
        // sell-brand request.
        mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAddData1();
            }
        });
        //设置部分listview属性
        mListView.setFadingEdgeLength(0);
        mListView.setFastScrollEnabled(false);
        // Pull-down refresh reaches onRefresh through the listener set below; load-more is turned
        // off.
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setVerticalScrollBarEnabled(false);
        // Returning true consumes group clicks, so tapping a header cannot collapse the groups
        // that expandGroup opened.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        indicatorGroup = (FrameLayout) rootView.findViewById(R.id.topGroup);
        // The pinned header gets one inflated group view as child 0. onBrandDataLoaded and
        // onScroll rebind that child through the adapter's getGroupView, passing it as the convert
        // view.
        getActivity().getLayoutInflater().inflate(R.layout.search_brand_group,indicatorGroup, true);
        mSearchBrandAdapter = new SearchBrandAdapter(getActivity());
        mListView.setAdapter(mSearchBrandAdapter);
        mListView.setOnScrollListener(this);
        mListView.setIndicatorView(indicatorGroup);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The current time in seconds is taken just before the check. autoRefresh runs only when
        // DateUtil.shouldUpdateData accepts that value.
        lastUpdateTime = DateUtil.getExactlyCurrentTime() / 1000L;
        if (lastUpdateTime > 0 && DateUtil.shouldUpdateData(lastUpdateTime)) {
            mListView.autoRefresh();
        }
    }

    public void initData() {
        // Entry point that starts the full chain: six hot-brand requests, then the sell-brand
        // request.
        requestAddData1();
    }

    protected void requestBrandData() {
        // Passes the loading layout to the base class under the refresh action before the request
        // is sent.
        addLoadLayout(SearchBrandConstants.ACTIONS.SEARCH_BRAND_REFRESH, mLoadingLayout);
        RequestSellBrandsCallback callBack = new RequestSellBrandsCallback() {
            public void onSuccess(List<SearchBrandInfo> data) {
                mLoadingLayout.onLoadingFinish();
                isSucessFull = true;
                // The content is applied before stopRefresh, so the pull-refresh indicator closes
                // only after the list has its new data.
                onBrandDataLoaded(data);
                mListView.stopRefresh();
            }

            public void onFailed(AjaxStatus status) {
                mLoadingLayout.onLoadingFinish();
                mLoadingLayout.showNoDataError();
                mListView.stopRefresh();
            }
        };

        SearchBrandManager.getInstance().requestSellBrands(getActivity(), callBack);
    }

    protected void onBrandDataLoaded(List<SearchBrandInfo> data) {
        // A null or empty result shows the no-data error and hides the pinned header instead of
        // binding groups.
        if(data !=null && data.size() !=0){
            mSearchBrandAdapter.setBrandContentData(data);
            expandGroup();
            mSearchBrandAdapter.notifyDataSetChanged();
            // Binds group 0 into the pinned header, so the first group's title shows before any
            // scrolling.
            mSearchBrandAdapter.getGroupView(0, true, indicatorGroup.getChildAt(0), null);
        }else{
            mLoadingLayout.showNoDataError();
            indicatorGroup.setVisibility(View.GONE);
        }
    }

    protected void requestAddData1() {
        // Only the fresh list is cleared, so the previous groups survive in addDataList_bk until
        // onAddDataLoaded decides between them.
        addDataList.clear();
        mLoadingLayout.onLoadingStart();
        // A failure still moves on to the next request, so one failed request does not stop the
        // chain. Each step calls onLoadingStart again.
        SearchBrandManager.getInstance().requestADData1(getActivity(), new RequestHotBrandsCallback() {
            public void onSuccess(List<HotBrandInfo> data) {
                appAddData(data);
                requestAddData2();
            }

            public void onFailed(AjaxStatus status) {
                requestAddData2();
            }
        });
    }
    
    protected void requestAddData2() {
        mLoadingLayout.onLoadingStart();
        SearchBrandManager.getInstance().requestADData2(getActivity(), new RequestHotBrandsCallback() {
            public void onSuccess(List<HotBrandInfo> data) {
                appAddData(data);
                requestAddData3();
            }

            public void onFailed(AjaxStatus status) {
                requestAddData3();
            }
        });
    }
    
    protected void requestAddData3(){
        mLoadingLayout.onLoadingStart();
        SearchBrandManager.getInstance().requestADData3(getActivity(), new RequestHotBrandsCallback() {
            public void onSuccess(List<HotBrandInfo> data) {
                appAddData(data);
                requestAddData4();
            }

            public void onFailed(AjaxStatus status) {
            	requestAddData4();
            }
        });
    }
    
    protected void requestAddData4(){
        mLoadingLayout.onLoadingStart();
        SearchBrandManager.getInstance().requestADData4(getActivity(), new RequestHotBrandsCallback() {
            public void onSuccess(List<HotBrandInfo> data) {
                appAddData(data);
                requestAddData5();
            }

            public void onFailed(AjaxStatus status) {
            	requestAddData5();
            }
        });
    }
    
    protected void requestAddData5(){
    	mLoadingLayout.onLoadingStart();
        SearchBrandManager.getInstance().requestADData5(getActivity(), new RequestHotBrandsCallback() {
            public void onSuccess(List<HotBrandInfo> data) {
                appAddData(data);
                requestAddData6();
            }

            public void onFailed(AjaxStatus status) {
            	requestAddData6();
            }
        });
    }
    
    protected void requestAddData6(){
    	mLoadingLayout.onLoadingStart();
        SearchBrandManager.getInstance().requestADData6(getActivity(), new RequestHotBrandsCallback() {
            public void onSuccess(List<HotBrandInfo> data) {
                appAddData(data);
                // Both branches finish the hot groups first and then request the sell brands, so
                // the brand content always loads after setHotBrandData.
                onAddDataLoaded();
                requestBrandData();
            }

            public void onFailed(AjaxStatus status) {
                onAddDataLoaded();
                requestBrandData();
            }
        });
    }
    
	/**
	 * 根据weight和bannerid进行排序并添加到存放品牌的list（最多8个）
	 * @param data 从服务器得到的品牌数据,如果长度不足3或为空，则不处理
	 */
    protected void appAddData(List<HotBrandInfo> data){
    	// Lists with fewer than 3 items add no group; for example, a 2-item reply is dropped.
    	if(data != null && data.size()>2)//少于3的直接跳过
    	{
	    	// Sorts the caller's list in place, by weight from high to low and then by bannerid
	    	// from low to high. For example, (weight 5, id 30), (9, 10), (5, 20) becomes (9, 10),
	    	// (5, 20), (5, 30).
	    	Collections.sort(data, new Comparator<HotBrandInfo>() {
				@Override
				public int compare(HotBrandInfo lhs, HotBrandInfo rhs) {
					//首先根据参数由大到小排序，参数相同的再由bannerid由小到大排序
					return lhs.weight.equals(rhs.weight)?new Integer(lhs.bannerid).compareTo(new Integer(rhs.bannerid)):new Integer(rhs.weight).compareTo(new Integer(lhs.weight));
				}			
			});
			// After sorting, only the top 8 are kept; a 12-item reply keeps its 8 highest-weighted
			// entries.
			if(data.size()>8)
			{
				List<HotBrandInfo> data_8 = new ArrayList<HotBrandInfo>();
				for(int i=0;i<8;i++)
				{
					data_8.add(data.get(i));
				}
				addDataList.add(data_8);
			}
			else
			{
				// Lists of 3 to 8 items are added as the same list object, already sorted.
				addDataList.add(data);
			}
    	}
    }
	
    protected void onAddDataLoaded() {
        // If this chain collected no group but an earlier one did, the backup is shown instead of
        // blanking the hot area. Otherwise the backup becomes a shallow copy of the new groups.
        if(addDataList.size() ==0 && addDataList_bk.size() !=0){
            mSearchBrandAdapter.setHotBrandData(addDataList_bk);
        }else{
            addDataList_bk = new ArrayList<List<HotBrandInfo>>(addDataList);
            mSearchBrandAdapter.setHotBrandData(addDataList);
        }
        // Invalidated rather than changed, so the list rebuilds its views for the new hot groups.
        mSearchBrandAdapter.notifyDataSetInvalidated();
    }

    protected void expandGroup() {
        // Expands every group the adapter reports. Together with the consumed group clicks, this
        // keeps all groups open.
        for (int i = 0; i < mSearchBrandAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        final ExpandableListView listView = (ExpandableListView) view;

        // Finds the row under the top-left pixel; when no row is there, the header is left as it
        // is.
        int npos = view.pointToPosition(0, 0);
        if (npos == AbsListView.INVALID_POSITION)
            return;
        long pos = listView.getExpandableListPosition(npos);
        int childPos = ExpandableListView.getPackedPositionChild(pos);
        int groupPos = ExpandableListView.getPackedPositionGroup(pos);		
        // A group row at the top supplies the header height. A child row at the top means a group
        // is scrolled past, so the header is shown.
        if (childPos == AbsListView.INVALID_POSITION) {
            final View groupView = listView.getChildAt(npos - listView.getFirstVisiblePosition());
            indicatorGroupHeight = groupView.getHeight();
        } else {
            indicatorGroup.setVisibility(View.VISIBLE);
        }

        if (indicatorGroupHeight == 0) {
            return;
        }

        // Update
        if (groupPos != AbsListView.INVALID_POSITION&& groupPos != indicatorGroupId) {
            // Rebinds the header only when the top group changes, reusing child 0 instead of
            // inflating a new view.
            mSearchBrandAdapter.getGroupView(groupPos,listView.isGroupExpanded(groupPos),indicatorGroup.getChildAt(0), null);
            indicatorGroupId = groupPos;
        }
        if (indicatorGroupId == AbsListView.INVALID_POSITION) {
            return;
        }
        int showHeight = indicatorGroupHeight;
        // Looks up the row just below the header's bottom edge, at y equal to the header height.
        int nEndPos = listView.pointToPosition(0, indicatorGroupHeight);
        // With no row there, the header returns to its resting position with a top margin of 0.
        if (nEndPos == AbsListView.INVALID_POSITION) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicatorGroup.getLayoutParams();
            layoutParams.topMargin = 0;
            indicatorGroup.setLayoutParams(layoutParams);
            return;
        }
        long pos2 = listView.getExpandableListPosition(nEndPos);
        int groupPos2 = ExpandableListView.getPackedPositionGroup(pos2);
        // If that row belongs to the next group, the header is pushed up by the overlap. For
        // example, with a height of 60 and the next row's top at 45, topMargin is -(60-45) = -15.
        // When the row is in the same group, showHeight stays 60 and the margin is 0.
        if (groupPos2 != indicatorGroupId) {
            View viewNext = listView.getChildAt(nEndPos - listView.getFirstVisiblePosition());
            showHeight = viewNext.getTop();
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicatorGroup.getLayoutParams();
        layoutParams.topMargin = -(indicatorGroupHeight - showHeight);
        indicatorGroup.setLayoutParams(layoutParams);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
        	// Records a page-enter statistics event named with the configured prefix plus
        	// "brand_search" each time the fragment becomes visible.
        	CpPage page = new CpPage(CpConfig.page_prefix+"brand_search");
        	CpPage.enter(page);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the hot groups as well as the sell brands, by restarting the
        // chain.
        requestAddData1();
    }

    @Override
    public void onLoadMore() {

    }
}
