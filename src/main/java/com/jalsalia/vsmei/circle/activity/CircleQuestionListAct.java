/*
 * Shows a question list from a shared cache singleton, with pull-to-refresh, paging and a popup
 * for choosing a question type. Loading goes through CircleQuestionListManager, and the list is
 * redrawn in onMessageReceive when one of the two actions from listReceiveActions arrives. The
 * type list comes from getFilterData. An "all" entry is put in front of it, and it fills up to
 * seven popup slots. Tapping a slot stores that type's ename in the cache before the list is
 * requested again. The popup view must be inflated in onCreate before any type data arrives,
 * because showTypeTextView writes into its slots.
 */
package com.jalsalia.vsmei.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.CircleQuestionListManager;
import com.jalsalia.vsmei.circle.adapter.CircleQuestionListAdapter;
import com.jalsalia.vsmei.circle.model.CircleListModelWrapper;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CirclePublishCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleQuestionListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleTypItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircleQuestionListAct extends BaseActivity implements XListView.IXListViewListener,
	View.OnClickListener ,CircleQuestionListAdapter.BannerIndexClickListener{

	private XListView mListView;
	private CircleQuestionListAdapter mListAdapter;
	private LoadingLayout mLoadingLayout;	
	private boolean isFirstLoadata = true;
	private View mFloatBtnLayout;
	private CircleQuestionListAct mContext;
	private RelativeLayout rlSeltype;
	private TextView tvSeltype;
	private PopupWindow popupWindow;		
	private ArrayList<CircleTypItem> typeList;
	private ImageView arrowTie;			
	private LinearLayout editLayout;
	private ImageView titLeft;
	private TextView item0;
	private TextView item1;
	private TextView item2;
	private TextView item3;
	private TextView item4;
	private TextView item5;
	private TextView item6;

	/**
	 * Index of the chosen popup slot. It starts at -1, meaning no slot is chosen yet, so
	 * updatePopUI leaves every slot unselected.
	 */
	int typeIndex =-1;
	/**
	 * Seven fixed popup slots, filled in getPopRootview; showTypeTextView fills at most seven
	 * entries of typeList, "全部" included.
	 */
	private TextView[] itemArr = null;
	View popRootView = null;
	final int POPRES_NOTFOND = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		setContentView(R.layout.circle_list_layout);
		// Built first so itemArr holds all seven slots before getFilterData's callback can fill
		// them.
		popRootView = getPopRootview();
		editLayout = (LinearLayout) findViewById(R.id.edit_layout);
		editLayout.setOnClickListener(this);
		
		rlSeltype = (RelativeLayout) findViewById(R.id.rl_select_type);
		tvSeltype = (TextView) findViewById(R.id.ww_title);
		arrowTie = (ImageView) findViewById(R.id.ww_arrow_tit_arrow);
		titLeft = (ImageView) findViewById(R.id.title_left);
		titLeft.setOnClickListener(this);
		
		rlSeltype.setOnClickListener(this);
		
		mListView = (XListView) findViewById(R.id.listview);
		mListView.setFooterHintText("上拉显示更多");
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getFilterData();
				getListData();
			}
		});
		mListAdapter = new CircleQuestionListAdapter(this);
		mListAdapter.setBannerIndexClickListener(this);
		// Empties the shared cache before the first requests, so the adapter and the type check do
		// not start from data left by an earlier screen.
		CircleQuestionListCacheBean.clean();
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// The float button appears once the first visible row index is 7 or more; for
				// example, 6 hides it and 7 shows it.
				if(firstVisibleItem>6){
					mFloatBtnLayout.setVisibility(View.VISIBLE);
				}else{
					mFloatBtnLayout.setVisibility(View.GONE);
				}
				
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Turns the list position into an adapter index. Header rows give a negative
				// value, which goDetailPage ignores.
				position-= mListView.getHeaderViewsCount();
				goDetailPage(position);
			}
		});
		mFloatBtnLayout = findViewById(R.id.float_button_layout);
		findViewById(R.id.go_jifen_btn).setOnClickListener(this);
		findViewById(R.id.go_top_btn).setOnClickListener(this);
		
		
		mListView.setAdapter(mListAdapter);
		
		getFilterData();
		getListData();
	}	
	
	private void showTypeTextView(){
		// Bounded by both sizes: nine types with "全部" included fill only the seven slots.
		for (int i = 0; i < typeList.size() && i < itemArr.length; i++) {			
			initWidgets(this, i, typeList);
		}
		

	}
	
	/**
	 * Fills one popup slot from typeList at the same index. The slot's text, icon, text colour and
	 * background are each found by a resource name built from the lowercased ename.
	 */
	private void initWidgets(Context context ,final int index,final List<CircleTypItem> typeList){
		itemArr[index].setText(typeList.get(index).name);
		// For example, an ename of "All" looks up "filter_all_icon_selector"; if no such drawable
		// exists, the slot gets no top icon.
		String filterName = "filter_"+typeList.get(index).ename.toLowerCase() + "_icon_selector";
		
		int filterResId = context.getResources().getIdentifier(filterName, "drawable", context.getPackageName());
		if (filterResId != 0) {
			Drawable drawableLeft = context.getResources().getDrawable(filterResId);
		    // Compound drawables are drawn only once they have bounds, so the minimum size is
		    // applied here.
		    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
		    itemArr[index].setCompoundDrawables(null, drawableLeft, null, null);
		}
		
		Resources res = BeautyApplication.getAppContext().getResources();
		String enameLow = typeList.get(index).ename.toLowerCase();

		int id = getLocalRes(res,"selector_hometop_textcolor_item_"+ enameLow);
		if( id != 0){				
			itemArr[index].setTextColor(res.getColorStateList(id));			
		}
				
		id = getLocalRes(res,"selector_hometop_back_item_"+ enameLow);
		// When no type-specific background exists, the shared default background is used, so every
		// slot still gets one.
		itemArr[index].setBackgroundResource(id == 0 ? R.drawable.home_type_bg_nor: id);
		// The padding is in pixels, 40 at the top and 40 at the bottom, and it replaces any
		// padding the background supplied.
		itemArr[index].setPadding(0, 40, 0, 40);
	}
	
	/**
	 * Gives the drawable id for a name, or 0 when the name is not found or the lookup throws, so
	 * callers only need to test for 0.
	 */
	private int getLocalRes(Resources res , String vStr){
		try {
			try {
				return res.getIdentifier(vStr, "drawable", getPackageName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
			
		}
		return 0;
	}
	
	
	
	/**
	 * 获取列表数据
	 */
	private synchronized void getListData() {		
		// The result is not returned here; it arrives later in onMessageReceive.
		CircleQuestionListManager.getInstance().requestTopCricleTypeADDatas(mContext,null);
	}

	/**
	 * 请求完成出现网络异常时，显示网络连接错误的view
	 */
	private void showErrorNet() {
		TextView tvTip = (TextView) mLoadingLayout
				.findViewById(R.id.my_empty_tip);
		Button emptyBtn = (Button) mLoadingLayout
				.findViewById(R.id.my_empty_btn);
		if (tvTip != null) {
			tvTip.setText("加载钱包明细失败");
		}
		if (emptyBtn != null) {
			emptyBtn.setText("重新加载");
			emptyBtn.setOnClickListener(this);
		}
		mListView.setVisibility(View.INVISIBLE);
		mLoadingLayout.showNoDataError();
	}

	/**
	 * 请求完成后但是没返回数据时，显示无数据的view
	 */
	private void showEmptyData() {
		// On the first load, the whole list is replaced by the loading layout's error view. Later,
		// only the refresh spinner is stopped and a toast is shown.
		if (isFirstLoadata) {
			mLoadingLayout.showNoDataError();
			mListView.setVisibility(View.INVISIBLE);
		} else {
			mListView.stopRefresh();
			ToastUtils.showToast("加载钱包明细失败");
		}
	}
	
	
	private void getFilterData() {
		ServerController serverController = new ServerController(mContext);
		serverController.setCallBackInterface(new DefaultServerInterface(){
			
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				// Runs once the type request has succeeded and reads the types that request stored
				// in the cache.
				ArrayList<CircleTypItem> listTemp = CircleQuestionListCacheBean.getInstance().typeList;
				if(listTemp!=null&&listTemp.size()!=0){
					rlSeltype.setClickable(true);
					arrowTie.setVisibility(View.VISIBLE);
					// Copies the cached list so that inserting "全部" changes only this screen's
					// copy. Slot 0 therefore always means the type "all".
					typeList = (ArrayList<CircleTypItem>) CircleQuestionListCacheBean.getInstance().typeList.clone();
					typeList.add(0, new CircleTypItem("全部","all"));
					showTypeTextView();
				}else{
					// With no types, the title cannot open the popup and its arrow is hidden.
					rlSeltype.setClickable(false);
					arrowTie.setVisibility(View.GONE);
				}
			}
		});
		CircleQuestionListManager.getInstance().getCircleQuestionTypeInfo(mContext,serverController);
	}
	
	
	@Override
	protected void onMessageReceive(String action, int statusCode, String message, Serializable msgObj) {
		super.onMessageReceive(action, statusCode, message, msgObj);
		// A status code of 1 is the only one treated as success; on any other code the spinner is
		// still stopped so it does not keep running.
		if (action.equals("action_get_circle_question_list_result")) {
			if (statusCode == 1) {
				ArrayList<CircleListItemModel> listitems=CircleQuestionListCacheBean.getInstance().listitems;
				// The adapter reads the list again from the cache singleton, so the cache must
				// already hold the new items.
				mListAdapter.setData();
				mListView.stopRefresh();
				// hasMore decides whether pulling up can load another page.
				if(CircleQuestionListCacheBean.getInstance().hasMore){
					mListView.setPullLoadEnable(true);
					mListView.setFooterHintText("上拉显示更多");
				}else{
					mListView.setPullLoadEnable(false);
				}

			} else {
				mListView.stopRefresh();
			}

		} else if (action.equals("action_get_circle_question_list_more_result")) {
			if (statusCode == 1) {
				
				ArrayList<CircleListItemModel> listitems=CircleQuestionListCacheBean.getInstance().listitems;
				mListAdapter.setData();
				mListView.stopLoadMore();
				if(CircleQuestionListCacheBean.getInstance().hasMore){
					mListView.setPullLoadEnable(true);
				}else{
					mListView.setPullLoadEnable(false);
				}

			} else {
				mListView.stopLoadMore();
			}
		}
	}
	
	@Override
	public String[] listReceiveActions() {
		// These strings must match the ones compared in onMessageReceive, or the results are never
		// handled.
		return new String[] { 
				"action_get_circle_question_list_result",
				"action_get_circle_question_list_more_result" 
		};
	}
	
	/**
	 * @param position 列表传过来的position
	 */
	private void goDetailPage(int position) {
		// A negative position comes from a header row and opens nothing.
		if(position>=0){
			CircleListModelWrapper modelWrapper =mListAdapter.getItem(position);
			CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
		
			// The cast assumes every adapter row wraps a CircleListItemModel.
			CircleListItemModel currentListItemModel = (CircleListItemModel) modelWrapper.model;
			circleDetailCacheBean.page_origin = 1;
			circleDetailCacheBean.save(currentListItemModel);
			
			switch (modelWrapper.type) {
			case QUESTION_NOTICE:
				// Only notice rows get a statistics page type; every other row keeps the default.
				circleDetailCacheBean.pageTypeForStatistics = "announcement";
				break;

			default:
				break;
			}
			ActivityExchangeController.goActivity(mContext, CircleWebViewActivity.class, circleDetailCacheBean);
		}
	}

	@Override
	public void onRefresh() {
		// Refreshing loads the types again as well as the list, so the popup slots follow any
		// change on the server.
		getFilterData();
		getListData();
	}

	@Override
	public void onLoadMore() {
		// The next page arrives through the "more" action in onMessageReceive.
		CircleQuestionListManager.getInstance().getMoreQuestionList(mContext);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.rl_select_type:
			showPop();
			break;
		case R.id.edit_layout:
			goPulishQuestionPage();
			break;
		
		case R.id.go_top_btn:
			goTop();
			break;
		}
	}
	
	private void goPulishQuestionPage() {

		// The login flow runs first. Its callback opens the publish page only if the session
		// really is logged in, so a cancelled login does nothing.
		Session.startNormalLogin(mContext, new SessionCallback(){

			@Override
			public void callback(UserEntity entity) {
				if (Session.isLogin()) {
					// login success
					CirclePublishCacheBean.getInstance().typeName = "question";
					Intent it=new Intent(mContext,PublishActivity.class);
					// The extra tells PublishActivity which kind of post to make, and typeName in
					// the shared publish cache is set to "question" just before.
					it.putExtra("publish_type_tag", 2);
					startActivity(it);
				}	
			}
			
		});
	
	}
	
	private void goTop(){
		// A long scroll back is shortened. For example, if row 50 is visible, the list first jumps
		// to row 10 and then scrolls smoothly to the top.
		if (mListView.getFirstVisibleItem() > 10) {
			mListView.setSelection(10);
		}
		mListView.smoothScrollToPosition(0);
	}

	@Override
	public void onBannerIndexClick(int index) {

	}

	@Override
	public void onFilterSelect(String selectType) {

		CircleQuestionListCacheBean mCircleQuestionListCacheBean= CircleQuestionListCacheBean.getInstance();
			
		// Reloads only when the chosen type differs from the cached one, so choosing the same type
		// again sends no request.
		if (!mCircleQuestionListCacheBean.type.equals(selectType)) {
			goTop();
			mCircleQuestionListCacheBean.type = selectType;
			getListData();
		}
	}

	private class MyLis implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Finds the clicked slot by comparing view references against the seven slots.
			for (int i = 0; i < itemArr.length; i++) {
				if( v== itemArr[i]){
					
					// Skips the slot that is already chosen. Once types have loaded, it also skips
					// slots past the end of typeList. The popup is closed in either case.
					if(typeIndex != i && (typeList == null || i < typeList.size())){
						typeIndex=i;
						updatePopUI(typeIndex);
						loadTypeData(typeIndex);
					}
					if(popupWindow != null && popupWindow.isShowing()){
						popupWindow.dismiss();
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Inflates the popup content and binds its seven slots in order, so itemArr index i is the
	 * same as typeList index i. One listener is shared by every slot.
	 */
	private ViewGroup getPopRootview() {
		LayoutInflater inflater = LayoutInflater.from(this);
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.circle_filter_layout2, null);

		item0 = (TextView) root.findViewById(R.id.typeitem0);
		item1 = (TextView) root.findViewById(R.id.typeitem1);
		item2 = (TextView) root.findViewById(R.id.typeitem2);
		item3 = (TextView) root.findViewById(R.id.typeitem3);
		item4 = (TextView) root.findViewById(R.id.typeitem4);
		item5 = (TextView) root.findViewById(R.id.typeitem5);
		item6 = (TextView) root.findViewById(R.id.typeitem6);

		itemArr = new TextView[] { item0, item1, item2, item3, item4,
									item5,item6 };
		MyLis myLis = new MyLis();
		for (int i = 0; i < itemArr.length; i++) {
			itemArr[i].setOnClickListener(myLis);
		}

		return root;
	}	
	
	private void loadTypeData(int typeIndex) {
		CircleQuestionListCacheBean mCircleQuestionListCacheBean= CircleQuestionListCacheBean.getInstance();
		
		// Moves back to the top, stores the slot's ename as the cached type, and asks for the list
		// again.
		if (!mCircleQuestionListCacheBean.type.equals(typeIndex)&& typeList != null) {
			goTop();
			mCircleQuestionListCacheBean.type = typeList.get(typeIndex).ename;
			getListData();
		}
	}
	
	void showPop() {
		
		arrowTie.setBackgroundResource(R.drawable.home_arrow_tit_up);		
		// The popup is built only once, on the first call, and is reused each time after that.
		if (popupWindow == null) {
			popupWindow = new PopupWindow();
			popupWindow = new PopupWindow(popRootView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			// 点击外部事件
			popupWindow.setTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setAnimationStyle(R.style.PopupAnimation);
			// A background drawable is set so that touches outside the popup can close it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				//在dismiss中恢复箭头方向
				@Override
				public void onDismiss() {
					// Closing the popup in any way turns the title arrow back down.
					arrowTie.setBackgroundResource(R.drawable.home_arrow_tit_down);
				}
			});

			// 点击外部事件
			popupWindow.setTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setAnimationStyle(R.style.PopupAnimation);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
				
		popupWindow.showAsDropDown(rlSeltype);							
		// Marks the current slot each time the popup opens.
		updatePopUI(typeIndex);
	}

	/**
	 * Clears every slot first, so at most one slot is shown as selected.
	 */
	private void updatePopUI(int typeIndex) {
		for (int i = 0; i < itemArr.length; i++) {
			itemArr[i].setSelected(false);
		}
		if(typeIndex >= 0){
			itemArr[typeIndex].setSelected(true);
			if(typeIndex == 0){
				// Slot 0 is the "all" entry, so the title shows the generic label instead of a
				// type name.
				tvSeltype.setText("问问");
			}else{
				tvSeltype.setText( (typeList != null && typeList.size() > 0) ? typeList.get(typeIndex).name : "问问");
			}
		}
	}
	
	@Override  
	public void onResume(){
		super.onResume();
		// Page entry is recorded for statistics unless CpFrontBack.num is 1.
		if(CpFrontBack.num !=1){
			CpPage page = new CpPage(CpConfig.page_prefix + "question_list");
			CpPage.enter(page);
		}
	}
}
