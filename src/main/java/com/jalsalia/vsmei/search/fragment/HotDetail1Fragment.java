/*
 * Shows the content items linked to the hot tag chosen in the hosting HotDetailActivity, fetches
 * them in pages through HotKeyManager, and opens a video player or a web detail page when an item
 * is tapped. The tag name is read from the activity's cacheBean in onCreateView and again in
 * refreshData. Every fetch goes through requesetHotkeytListData, whose success callback reads the
 * shared HotKeyListCacheBean1 singleton rather than a response argument. isFirstLoadata links the
 * calls: while it is true, a full-page LoadingLayout is shown and an empty result shows the
 * no-data view; after the first success, an empty result only shows a toast. The first request is
 * sent from onActivityCreated, so onCreateView must have built the list and the adapter by then.
 */
package com.jalsalia.vsmei.search.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.adapter.HotDetail1ListAdapter;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleVideoDetailCacheBean;
import com.jalsalia.vsmei.circle.model.entity.VideoEntity;
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;
import com.jalsalia.vsmei.others.activity.VideoActivity;
import com.jalsalia.vsmei.search.activity.HotDetailActivity;
import com.jalsalia.vsmei.search.manager.HotKeyManager;
import com.jalsalia.vsmei.search.model.cachebean.HotKeyListCacheBean1;
import com.jalsalia.vsmei.search.model.cachebean.HotKeySelectCacheBean;

import java.util.List;

public class HotDetail1Fragment extends BaseFragment implements  XListView.IXListViewListener, View.OnClickListener, HotDetail1ListAdapter.ItemClickListener{
	/**
	 * Tag selection shared with the hosting HotDetailActivity; its data name becomes tagNames, the
	 * key that every request sends.
	 */
	HotKeySelectCacheBean cacheBean;
	private XListView mListView;
	private LoadingLayout loadinglayout;
	private HotDetail1ListAdapter mAdapter;

	/**
	 * True until the first successful response, and set back to true by refreshData and the
	 * empty-view button. While it is true, a first-page request attaches loadinglayout and an
	 * empty result shows the no-data view instead of a toast.
	 */
	private boolean isFirstLoadata = true;
		
	/**
	 * Assigned the singleton's data list by reference on each success.
	 */
	private List<NewCmsListBaseResponseModelData> resultDataList = null;

	private String tagNames = null;


	public static HotDetail1Fragment newInstance() {
		HotDetail1Fragment fragmentFirst = new HotDetail1Fragment();
		Bundle args = new Bundle();
		fragmentFirst.setArguments(args);
		return fragmentFirst;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// The cast assumes the fragment is hosted by HotDetailActivity, whose cacheBean must
		// already be set, because its data name is read at once.
		HotDetailActivity hotKeyAct = (HotDetailActivity) getActivity();
		cacheBean = hotKeyAct.cacheBean;
		tagNames = cacheBean.data.getName();
		View convertView = inflater.inflate(R.layout.fragment_hotdetail1, container,false);
		
		mListView = (XListView) convertView.findViewById(R.id.mListview);
		loadinglayout = (LoadingLayout) convertView.findViewById(R.id.loading_layout);
		
		// 为listview设置适配器
		mAdapter = new HotDetail1ListAdapter(getActivity(),1);
		mAdapter.setIsTabNeeded(cacheBean!=null? cacheBean.needKeyTab:true);
		mAdapter.setItemClickListener(this);
		mListView.setAdapter(mAdapter);
		
		mListView.setPullRefreshEnable(true);
		// Load-more stays off until a response reports hasMore, so the footer cannot ask for a
		// page before the first page exists.
		mListView.setPullLoadEnable(false);
		mListView.setFooterHintText("上拉显示更多...");
		mListView.setXListViewListener(this);
		mListView.setVisibility(View.GONE);
		mListView.setSupportFootAnimationEnable(true);
		loadinglayout.setRefreshClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The loading layout's retry repeats the first-page request; if no load has
				// succeeded yet, isFirstLoadata is still true, so the loading layout is attached
				// again.
				requesetHotkeytListData(false);
			}
		});
		return convertView;
	}
	
	/**
	 * Called when the selected tag changes. It re-reads the tag from the activity, clears the
	 * adapter and sends a first-page request as if the fragment were new, so the loading layout
	 * and the no-data view apply again.
	 */
	public void refreshData(){
		HotDetailActivity hotKeyAct = (HotDetailActivity) getActivity();
		if (hotKeyAct!=null && hotKeyAct.cacheBean != null) {
			cacheBean = hotKeyAct.cacheBean;
			tagNames = cacheBean.data.getName();
		}
		
		isFirstLoadata = true;
		if(mAdapter !=null){
			mAdapter.setData(null);
			mAdapter.notifyDataSetChanged();
		}
		requesetHotkeytListData(false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requesetHotkeytListData(false);
	}
	
	/**
	 * Builds a fresh ServerController on each call and hands it to HotKeyManager with the trimmed
	 * tag. isLoadMore false asks for the first page (initial load, pull-to-refresh, retry) and
	 * true asks for the next one. Results are not returned but read from HotKeyListCacheBean1 in
	 * the callback.
	 */
	private synchronized void requesetHotkeytListData(boolean isLoadMore){
		ServerController serverController = new ServerController(getActivity());
		// Only the first non-paging load uses the full-page loading layout; refreshes and
		// load-more rely on the list's own header and footer.
		if(isFirstLoadata && !isLoadMore){
			serverController.setLoadingLayout(loadinglayout);	
		}
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				HotKeyListCacheBean1 sucachebean = HotKeyListCacheBean1.getInstance();
				// hasMore decides whether the pull-up footer may request another page; after the
				// last page the footer is disabled.
				if (sucachebean.hasMore) {
					mListView.setPullLoadEnable(true);
				}else{
					mListView.setPullLoadEnable(false);
				}
				// Both indicators are stopped whatever kind of request this was, because one
				// callback serves refresh and load-more alike.
				mListView.stopRefresh();
				mListView.stopLoadMore();
				resultDataList = sucachebean.data;

				if(resultDataList !=null && resultDataList.size() > 0){
					mListView.setVisibility(View.VISIBLE);
					// The adapter receives the singleton's whole current list rather than a page
					// appended here.
					mAdapter.setData(resultDataList);
					mAdapter.notifyDataSetChanged();
				}else{
					showEmptyData();
				}
				// Cleared even when the result was empty, so a later empty result shows a toast
				// instead of the no-data view.
				isFirstLoadata = false;
			}
			
			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				mListView.stopRefresh();
				mListView.stopLoadMore();
				// Failure only stops the indicators and shows a toast. isFirstLoadata is left
				// unchanged, so the next request still attaches the loading layout.
				ToastUtils.showToast("加载失败");
			}
		});
		// With an empty or null tag no request is sent, so neither callback runs.
		if (!StringUtil.isEmpty(tagNames)) {
			HotKeyManager.getInstance().getHotDetailListFragm1(serverController, tagNames.trim(), isLoadMore);
		}
	}
	
	private void showEmptyData() {
		mListView.stopRefresh();
		// On the first load the page is replaced by the no-data view, its button is hidden and the
		// tag-specific empty tip is shown. Later loads leave the adapter untouched and only show a
		// failure toast.
		if(isFirstLoadata){
			loadinglayout.showNoDataError();
			TextView  tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
			Button  btnTip = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
			btnTip.setVisibility(View.GONE);
			if(tvTip!=null){
				tvTip.setText("当前标签关联的资讯暂时为空呀...");
			}
			mListView.setVisibility(View.INVISIBLE);
		}else{
			ToastUtils.showToast("加载失败");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_empty_btn:
			// Resetting the flag makes the retry behave like a first load, with the loading layout
			// and the no-data view.
			isFirstLoadata = true;
			requesetHotkeytListData(false);
			break;
			
		default:
			break;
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

	@Override
	public void onImgClick(int index) {
		NewCmsListBaseResponseModelData  circleModel = (NewCmsListBaseResponseModelData) mAdapter.getItem(index);
		// An item counts as a video only when is_vedio is 1 and it carries an id in
		// weimei_video_unique. For example, is_vedio 1 with an empty id opens the article page
		// instead.
		if (circleModel.is_vedio == 1 && !TextUtils.isEmpty(circleModel.extData.weimei_video_unique)) {
			// 视频：如果非wifi则拉起warning窗口，否则直接跳转视频播放页面
			if (Utils.isWifi()) {
				// wifi
				startPageAnimation(index, true);
			} else {
				// 非wifi
				showVideoWarning(index);
			}
		} else {
			// 文章: 直接跳转文章详情页面
			startPageAnimation(index,false);
		}
	}

	@Override
	public void onDescClick(int index) {
		NewCmsListBaseResponseModelData  circleModel = (NewCmsListBaseResponseModelData) mAdapter.getItem(index);
		// Tapping the description of a video opens its article detail page rather than the player;
		// for other items it behaves exactly like an image tap.
		if (circleModel.is_vedio == 1 && !TextUtils.isEmpty(circleModel.extData.weimei_video_unique)) {
			goDetailPage(index);
		} else {
			onImgClick(index);
		}
	}

	private void showVideoWarning(final int position) {
		// Cancel only closes the dialog; Continue opens the player for the position captured when
		// the dialog was built.
		Dialog dialog = new CustomDialogBuilder(getActivity())
				.text("当前为2G/3G网络环境,看视频会消耗较多流量哦")
				.leftBtn("取消",null)
				.rightBtn("继续", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startPageAnimation(position, true);
					}
				})
				.build();
		dialog.show();
	}
	
	private void startPageAnimation(int realPosition, boolean isVideo) {
		if (isVideo) {
			goVideoPage(realPosition);
		}else {
			goDetailPage(realPosition);
		}
	}
	
	private void goDetailPage(int position) {
		// Positions at or beyond the adapter count are ignored, so an index left over after the
		// list was cleared opens nothing.
		if (position < mAdapter.getCount()) {
			NewCmsListBaseResponseModelData model = (NewCmsListBaseResponseModelData) mAdapter.getItem(position);
			
			CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
			// The item is stored in the cache bean that ActivityExchangeController hands to
			// CircleWebViewActivity.
			circleDetailCacheBean.save(model);
			ActivityExchangeController.goActivity(getActivity(), CircleWebViewActivity.class, circleDetailCacheBean);
			getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.anim_fragment_close_left_out);
		}
	}
	
	/**
	 * Builds the player's cache bean from the item as converted by parseCircleListInfo, plus a
	 * VideoEntity carrying the video ratio and id, then opens VideoActivity with a fade
	 * transition.
	 */
	private void goVideoPage(final int position) {
		NewCmsListBaseResponseModelData item = (NewCmsListBaseResponseModelData) mAdapter.getItem(position);
		CircleListItemModel model = parseCircleListInfo(item);
		CircleVideoDetailCacheBean circleVideoDetailCacheBean = new CircleVideoDetailCacheBean();
		circleVideoDetailCacheBean.save(model);
		VideoEntity videoModel = new VideoEntity();
		videoModel.ratio = item.extData.weimei_video_ratio;
		videoModel.vu = item.extData.weimei_video_unique;
		
		circleVideoDetailCacheBean.videomodel = videoModel;
		
		circleVideoDetailCacheBean.cp_from = 1;
		ActivityExchangeController.goActivity(getActivity(), VideoActivity.class, circleVideoDetailCacheBean);
		getActivity().overridePendingTransition(R.anim.alpha_in_fragment,R.anim.alpha_out_fragment);
	}
	
	/**
	 * Copies list fields into the model that the video cache bean expects, and returns null for a
	 * null item. likeCount is turned into text (12 becomes "12"). isTop is true only for the exact
	 * string "1". Integer.parseInt throws NumberFormatException if status is not a whole number
	 * such as "2".
	 */
	private CircleListItemModel parseCircleListInfo(NewCmsListBaseResponseModelData item) {
		if (item == null) {
			return null;
		}
		
		CircleListItemModel model = new CircleListItemModel();
		model.postId = item.postId;
		model.title = item.title;
		model.zan = item.likeCount + "";
		model.weiguan = item.pv;
		model.imgurl = item.coverImage;
		model.time = item.postTime;
		model.isVideo = item.is_vedio == 1;
		model.isTop = TextUtils.equals("1", item.isTop);
		model.url = item.url;
		model.typeName = item.typeName;
		model.subCateId = item.subTitle;
		model.videoRatio = item.extData.weimei_video_ratio;
		model.status = Integer.parseInt(item.status);
		model.extData.weimei_promote_start = item.extData.weimei_promote_start;
		model.extData.weimei_promote_start_url = item.extData.weimei_promote_start_url;
		return model;
	}

}
