/*
 * Shows the user's published questions in a pull-to-refresh list whose data arrives as broadcast
 * actions, not as return values. Loads start through UserCmsDataManager. When a refresh or
 * load-more result arrives, onMessageReceive reads the shared UserQuestionListCacheBean singleton,
 * and updateUi then switches between the list and an empty-state panel. A publish result triggers
 * a reload. Page views are recorded on create, resume and unhide while isShowing is true. Tapping
 * a row opens its detail page unless its status is 3, and the empty-state buttons start a
 * login-gated publish flow or open the question list.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.UserCmsDataManager;
import com.jalsalia.vsmei.circle.activity.CircleQuestionListAct;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.activity.PublishActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CirclePublishCacheBean;
import com.jalsalia.vsmei.circle.model.bean.UserQuestionListCacheBean;
import com.jalsalia.vsmei.mine.adapter.MyPublishAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class MyPublishFragmentAsk extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {

	@InjectView(R.id.my_follow_mList)
	XListView mListView;
	
	@InjectView(R.id.flowbtn)
	View flowBtn;
	
	@InjectView(R.id.bomtv)
	TextView bomTv;
	
	@InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;
	
	/**
	 * Starts true and follows onHiddenChanged; it gates every page-view record, so a hidden
	 * fragment records none.
	 */
	private boolean isShowing = true;
	private View mRootView;
	private MyPublishAdapter mAdapter;
	

	// 只有重写该方法，才能返回对应的view来显示该Fragment内容
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (isShowing) {
		    CpPage cpPage = new CpPage(CpConfig.page_prefix + "outbox_question");
		    CpPage.enter(cpPage);
		}
		mRootView = inflater.inflate(R.layout.layout_my_publish_ask, container, false);
		ButterKnife.inject(this, mRootView);
		initViewData(mRootView);
		return mRootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Pairs loadinglayout with the refresh result action before requesting, the same pairing
		// used by the retry click and the publish-result reload.
		addLoadLayout("action_get_user_publish_question_list_result",loadinglayout);
        getListData();
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Resume records another page view, except when CpFrontBack.num is 1.
	    if (isShowing && CpFrontBack.num != 1) {
	        CpPage cpPage = new CpPage(CpConfig.page_prefix + "outbox_question");
	        CpPage.enter(cpPage);
	    }
	    
	}
	
	@Override
    public void onHiddenChanged(boolean hidden) {
	    super.onHiddenChanged(hidden);
	    // hidden is inverted so isShowing holds current visibility; only becoming visible records
	    // a page view.
	    isShowing = !hidden;
	    if (isShowing) {
            CpPage cpPage = new CpPage(CpConfig.page_prefix + "outbox_question");
            CpPage.enter(cpPage);
        }
	}

	/**
	 * Must run after ButterKnife.inject, because it uses the bound mListView, bomTv and
	 * loadinglayout.
	 */
	private void initViewData(View mRootView) {
	    
	    mAdapter = new MyPublishAdapter(getActivity());
	    mListView.setAdapter(mAdapter);
	    // Retry repeats exactly the load done in onActivityCreated.
	    loadinglayout.setRefreshClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addLoadLayout("action_get_user_publish_question_list_result",loadinglayout);
                getListData();
            }
        });
	    
	    mListView.setFooterHintText("上拉显示更多");
	    bomTv.setText("发问问");
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		        // The click position counts list header views, so they are subtracted to get an
		        // adapter index; with one header, position 1 maps to item 0.
		        int index = position - mListView.getHeaderViewsCount();
		        Intent intent = new Intent(getActivity(), CircleWebViewActivity.class);
		        CircleDetailCacheBean cacheBean = new CircleDetailCacheBean();
		        cacheBean.page_origin = 5;
		        // Taps on a header or footer give an index below 0 or at or past the item count,
		        // and they do nothing.
		        if(checkValid(index)){
		            CircleListItemModel model = (CircleListItemModel) mAdapter.getData().get(index);
		            // Items with status 3 only show a toast and never open the detail page.
		            if(model.status == 3){
		                ToastManager.show(getActivity(),"发布处在审核中");
		                return ;
		            }
		            // postId is stored as a string and parsed here, so a non-numeric value throws
		            // NumberFormatException.
		            cacheBean.postId = Integer.parseInt(model.postId);
		            cacheBean.url = model.url;
		            cacheBean.title = model.title;
		            cacheBean.typeName = model.typeName;
		            cacheBean.likeNum = model.zan;
		            cacheBean.save(model);
		            ActivityExchangeController.goActivity(getActivity(), CircleWebViewActivity.class, cacheBean);
		        }
		    }
		});
	}
	
	/**
	 * Returns false when there is no adapter or it has no items; otherwise only 0 <= index <
	 * getCount() passes, so with 5 items, indexes 0 to 4 pass and 5 fails.
	 */
	private boolean checkValid(int index){
	    boolean isValid = true;
	    if(mAdapter == null || mAdapter.getCount() == 0 ){
	        isValid = false;
	    }else{
	        int size = mAdapter.getCount();
	        if(index <=-1 || index >= size ){
	            isValid = false;
	        }
	    }
	    return isValid;
	}
	
	private void updateUi() {
		// The empty branch hides the list and the flow button, then fills the no-data panel; each
		// lookup is null-checked so a missing view is skipped.
		if (mAdapter == null || mAdapter.isEmpty()) {
			mListView.setVisibility(View.INVISIBLE);
			flowBtn.setVisibility(View.INVISIBLE);
			loadinglayout.showNoDataError();
			TextView tvTip = (TextView) loadinglayout.findViewById(R.id.nodata_textcontent);
			Button addBtn = (Button) loadinglayout.findViewById(R.id.add_btn);
			Button queryBtn = (Button) loadinglayout.findViewById(R.id.query_btn);
			if (tvTip != null) {
				tvTip.setText("OMG~你的问问空空如也");
			}
			if (addBtn != null) {
				addBtn.setText(" + 我来发起提问");
				// Both buttons go to this fragment's onClick, which switches on their ids.
				addBtn.setOnClickListener(this);
			}
			if (queryBtn != null) {
				queryBtn.setText("看看大家的提问");
				queryBtn.setOnClickListener(this);
			}

		} else {
			mListView.setVisibility(View.VISIBLE);
			flowBtn.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public String[] listReceiveActions() {
		// These are exactly the three actions onMessageReceive handles: refresh result, load-more
		// result and publish result.
		return new String[] { "action_get_user_publish_question_list_result","action_get_user_publish_question_list_more_result","action_publish_result_pub2" };
	}

	@Override
	protected void onMessageReceive(String action, int resultCode, String message, Serializable resultObj) {
		super.onMessageReceive(action, resultCode, message, resultObj);
		if (action.equals("action_get_user_publish_question_list_result")) {
			// The header spinner stops whatever the result code; only code 1 replaces the data and
			// toggles load-more by hasMore.
			mListView.stopRefresh();
			if (resultCode == 1) {
			    ArrayList<CircleListItemModel> listitems = UserQuestionListCacheBean.getInstance().listitems;
			    mAdapter.setData(listitems);
			    if (UserQuestionListCacheBean.getInstance().hasMore) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }
			    updateUi();
			}
		} else if (action.equals("action_get_user_publish_question_list_more_result")) {
			mListView.stopLoadMore();
			if (resultCode == 1) {
			    ArrayList<CircleListItemModel> listitems = UserQuestionListCacheBean.getInstance().listitems;
			    // Load-more hands the adapter the cache bean's whole list again, the same way as a
			    // refresh.
			    mAdapter.setData(listitems);
			    if (UserQuestionListCacheBean.getInstance().hasMore) {
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                }
			}
			// Unlike the refresh branch, updateUi runs here even when resultCode is not 1.
			updateUi();

		}else if(action.equals("action_publish_result_pub2")){
		    // After a publish, the loading layout is shown again and the list reloads through
		    // onRefresh.
		    addLoadLayout("action_get_user_publish_question_list_result",loadinglayout);
		    onRefresh();
		}
	}

	public void getListData() {
	    // The list comes back through onMessageReceive as the refresh result action.
	    UserCmsDataManager.getInstance().getUserQuestionList(getActivity());
	}

	@Override
	public void onRefresh() {
	    getListData();
	}

	@Override
	public void onLoadMore() {
	    // Its result arrives as the load-more action handled in onMessageReceive.
	    UserCmsDataManager.getInstance().getUserQuestionMoreList(getActivity());
	}

	@OnClick(R.id.flowbtn)
	void flowClick() {
		goPulishQuestionPage();
	}

	private void goPulishQuestionPage() {
	    Session.startNormalLogin(getActivity(), new SessionCallback() {
            
            @Override
            public void callback(UserEntity userEntity) {
                // The isLogin check inside the callback means the publish page opens only if the
                // user is logged in by the time the login flow reports back.
                if(Session.isLogin()){
                    CirclePublishCacheBean publishCacheBean = CirclePublishCacheBean.getInstance();
                    // typeName is set on the shared CirclePublishCacheBean singleton before the
                    // activity starts, alongside the publish_type_tag extra of 2.
                    publishCacheBean.typeName = "question";
                    Intent it = new Intent(getActivity(), PublishActivity.class);
                    it.putExtra("publish_type_tag", 2);
                    startActivity(it);
                }
            }
        });
	}
	
	private void goQueryTopicPage() {
        Context context = getActivity();
        Intent it = new Intent(context, CircleQuestionListAct.class);
        ActivityExchangeController.goActivity(context, it);
    }
	
	@Override
    public void onClick(View view) {
        // Only the empty-state add and query buttons register this listener; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.add_btn:
                goPulishQuestionPage();
                break;
            case R.id.query_btn:
                goQueryTopicPage();
                break;

            default:
                break;
        }
       
    }
}
