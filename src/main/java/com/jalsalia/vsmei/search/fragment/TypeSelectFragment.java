/*
 * Shows a category list made of an optional auto-scrolling ad banner row followed by first-level
 * category rows, each with wrapped second-level labels that open a result screen. getBrandTypes
 * sends a request through SearchBrandManager, and on success the shared BrandTypeSelectCacheBean
 * parses it into adapterDataItems. The adapter is then set again, and TypeListAdapter reads only
 * from that bean. Reloads come from the loading layout's refresh click and from login or
 * warehouse-change broadcasts. onDestroy clears the bean.
 */
package com.jalsalia.vsmei.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.flow.FlowLayout;
import com.jalsalia.vsmei.base.widget.vp_autoscroll.AutoScrollViewPager;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.search.activity.TypeSelectResultListActivity;
import com.jalsalia.vsmei.search.adapter.TypeCircleADAdapter;
import com.jalsalia.vsmei.search.manager.SearchBrandManager;
import com.jalsalia.vsmei.search.model.cachebean.BrandTypeSelectCacheBean;
import com.jalsalia.vsmei.search.model.cachebean.TypeSelectResultListCacheBean;
import com.jalsalia.vsmei.search.model.entity.TypeSelectLevelOneModel;
import com.jalsalia.vsmei.search.model.entity.TypeSelectLevelTwoModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeSelectFragment extends BaseFragment {
	// 0为广告，1为普通数据
	public final static int TYPE_AD_CYCLE = 0;
	public final static int TYPE_NORMAL_DATA = 1;
	/**
	 * The array length, 2, is the adapter's view-type count, so every type that getItemViewType
	 * returns must be 0 or 1.
	 */
	public final static int[] LISTITEM_VIEW_TYPE = new int[] { TYPE_AD_CYCLE,
	        TYPE_NORMAL_DATA };

	@InjectView(R.id.type_list)
	ListView typeList;

	@InjectView(R.id.loading_layout)
	LoadingLayout loadingLayout;

	private TypeListAdapter typeListAdapter;

	/**
	 * First-level rows cycle through these five backgrounds by index modulo 5.
	 */
	private int[] imgIds = new int[] { R.drawable.brand_type_item_01,
	        R.drawable.brand_type_item_02, R.drawable.brand_type_item_03,
	        R.drawable.brand_type_item_04, R.drawable.brand_type_item_05 };

	private BrandTypeSelectCacheBean brandTypeSelectCacheBean;

	private TypeCircleADAdapter mADAdapter;
	private LayoutInflater mInflater;

	private View root;

	{
		// This fragment holds the singleton: the adapter reads it, the success callback parses
		// into it, and onDestroy clears it.
		brandTypeSelectCacheBean = BrandTypeSelectCacheBean.getInstance();
	}

	@Override
	public String[] listReceiveActions() {
		return new String[] { SessionActionConstants.SESSION_LOGIN_SUCCESS,
				"broadcast_key_change_warehouse_success" };
	}

	@Override
	protected void onMessageReceive(String action, int type, String param,
			Serializable data) {
		super.onMessageReceive(action, type, param, data);
		// Either action reloads the categories. getBrandTypes returns without a request if the
		// view was never created.
		if (action.equals("broadcast_key_change_warehouse_success") || action.equals(SessionActionConstants.SESSION_LOGIN_SUCCESS)) {
			getBrandTypes();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// With a null parent, the inflater does not apply the XML root's layout params.
		root = inflater.inflate(R.layout.type_select_layout, null);
		// The adapter exists before any data, but it is attached to the list only once the cache
		// has content, in onActivityCreated or businessSuccess.
		typeListAdapter = new TypeListAdapter();
		ButterKnife.inject(this, root);
		mInflater = LayoutInflater.from(getActivity());
		loadingLayout.setRefreshClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getBrandTypes();
			}
		});
		return root;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// If the cache already holds first-level models, the list shows them with no request. With
		// an empty cache, nothing is attached here and the list stays empty until a load succeeds.
		if(brandTypeSelectCacheBean.levelOneModels.size()==0){
			
		}else{
			typeList.setAdapter(typeListAdapter);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * root is only set in onCreateView, so calls made earlier do nothing. Only the first request
	 * receives the loading layout. businessStart and businessSuccess both clear isFirstLoadata, so
	 * later reloads run without it.
	 */
	public void getBrandTypes() {
		if(root == null){
			return ;
		}
		ServerController serverController = new ServerController(getActivity());
		if (isFirstLoadata) {
			serverController.setLoadingLayout(loadingLayout);
		}
		serverController.setCallBackInterface(new DefaultServerInterface() {

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
			}

			@Override
			public void businessSuccess() {
				super.businessSuccess();
				// After onDestroyView, ButterKnife.reset has nulled typeList, so a late response
				// is neither parsed nor shown.
				if (typeList != null && typeListAdapter != null) {
					brandTypeSelectCacheBean.parseDataList();
					// Setting the adapter again makes the list rebuild every row from the freshly
					// parsed adapterDataItems.
					typeList.setAdapter(typeListAdapter);
				}
				isFirstLoadata = false;
			}

			@Override
			public void businessStart() {
				super.businessStart();
				isFirstLoadata = false;
			}
		});
		SearchBrandManager.getInstance().requestTopCricleTypeADDatas(getActivity(), serverController);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls typeList and loadingLayout so callbacks that arrive later see the view as gone.
		ButterKnife.reset(this);
	}

	/**
	 * Each entry in adapterDataItems carries a type and data. For type 0 the data is a list of
	 * SalesADDataItem; for type 1 it is a TypeSelectLevelOneModel.
	 */
	private class TypeListAdapter extends BaseAdapter {

		@Override
        public int getItemViewType(int position) {
			return brandTypeSelectCacheBean.adapterDataItems.get(position)
	                .getType();
        }

		@Override
        public int getViewTypeCount() {
			return LISTITEM_VIEW_TYPE.length;
        }
		
		@Override
        public int getCount() {
	        // A null list gives zero rows. The other methods index the list directly, so they rely
	        // on it existing whenever the count was positive.
	        return brandTypeSelectCacheBean.adapterDataItems == null ? 0
	                : brandTypeSelectCacheBean.adapterDataItems.size();
        }

		@Override
		public Object getItem(int position) {
			return brandTypeSelectCacheBean.adapterDataItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A type other than the two constants returns convertView unchanged.
			int type = getItemViewType(position);
			switch (type) {
			case TYPE_NORMAL_DATA://正常数据的ViewHolder
				convertView = getNormalTypeView(position, convertView);
				break;
			case TYPE_AD_CYCLE://广告数据
				convertView = getCycleADView(position, convertView);
				break;
			default:
				break;
			}
			return convertView;
		}

		private View getNormalTypeView(int position, View convertView) {
			ViewHolder viewHolder;
			// ListView recycles views per view type, so a reused view here carries the ViewHolder
			// tag set below.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
				        R.layout.type_select_item_layout, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			TypeSelectLevelOneModel levelOneModel = (TypeSelectLevelOneModel) ((TypeSelectLevelOneModel) brandTypeSelectCacheBean.adapterDataItems
			        .get(position).getData());
			// When ads exist, the list also holds an ad row, so the image index is one less than
			// the position. For example, position 3 uses imgIds[2]. imgIds has five entries; the
			// index wraps, so the sixth row uses imgIds[0] again.
			int imgIndex = position;
			if(brandTypeSelectCacheBean.adDatas !=null && brandTypeSelectCacheBean.adDatas.size()>0){
				imgIndex -= 1;
			}
			viewHolder.image.setBackgroundResource(imgIds[imgIndex % imgIds.length]);
			viewHolder.typeText.setText(levelOneModel.name);
			viewHolder.image.setTag(position);
			// A recycled row still holds the previous row's labels, so they are removed before
			// this row's second-level labels are added.
			viewHolder.level2Container.removeAllViews();

			viewHolder.level2Container.setVisibility(View.VISIBLE);
			int levelTwoTypes = levelOneModel.typeSelectLevelTwoModels.size();
			for (int i = 0; i < levelTwoTypes; i++) {
				TypeSelectLevelTwoModel levelTwoModel = levelOneModel.typeSelectLevelTwoModels
				        .get(i);
				// Passing the container with attachToRoot false applies the FlowLayout's layout
				// params, while addView below attaches the label exactly once.
				TextView textView = (TextView) getActivity()
				        .getLayoutInflater()
				        .inflate(
				                R.layout.type_select_item_level2_layout,
				                viewHolder.level2Container, false);
				// The model rides on the tag so that typeTwoClickListener can open the result list
				// for it.
				textView.setTag(levelTwoModel);
				textView.setOnClickListener(typeTwoClickListener);
				textView.setText(levelTwoModel.name);
				viewHolder.level2Container.addView(textView);
			}
			return convertView;

		}

		private View getCycleADView(int position, View convertView) {
			TOPViewHolder viewHolder;
			// The banner height is the screen width divided by this ratio. For example, a 1080 px
			// wide screen gives (int)(1080 / 3.08) = 350 px.
			float ratio = 3.08f;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.select_type_adapter_cell_sale_main_ad, null);
				viewHolder = new TOPViewHolder(convertView);
				viewHolder.adViewPager.setAspectRatio(ratio);
				ViewGroup.LayoutParams layoutParams = viewHolder.adViewPager
						.getLayoutParams();
				layoutParams.height = (int) (DeviceUtil.getScreenWidth() / ratio);
				// The ad adapter is created only when the banner row is first inflated. initADData
				// reuses it when the row is bound again.
				mADAdapter = new TypeCircleADAdapter(getActivity());
				mADAdapter.setAdIVScaleRatio(ratio);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (TOPViewHolder) convertView.getTag();
			}
			initADData(viewHolder, position);

			return convertView;
		}

		private void initADData(TOPViewHolder viewHolder, int position) {
			ArrayList<SalesADDataItem> adDatas = (ArrayList<SalesADDataItem>) brandTypeSelectCacheBean.adapterDataItems
					.get(position).getData();
			// On the first bind, the adapter is attached. On later binds, the pager is detached
			// and reattached only when the ad list differs by equals, so an unchanged list keeps
			// its current pages.
			if (viewHolder.adViewPager.getAdapter() == null) {
				mADAdapter.setAdDataItems(adDatas);
				viewHolder.adViewPager.setAdapter(mADAdapter);
			} else {
				if (!mADAdapter.getAdDataItems().equals(adDatas)) {
					viewHolder.adViewPager.setAdapter(null);
					mADAdapter.setAdDataItems(adDatas);
					viewHolder.adViewPager.setAdapter(mADAdapter);
				}
			}
			
			// With zero or one ad, the indicator is hidden but still takes its space. With two or
			// more ads, it is shown.
			if (adDatas.size() <= 1) {
				viewHolder.adVPIndicator.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.adVPIndicator.setVisibility(View.VISIBLE);
			}
			// The indicator link, scroll factor, offscreen limit and auto-scroll are applied again
			// on every bind, including for recycled rows.
			viewHolder.adVPIndicator.setViewPager(viewHolder.adViewPager);
			viewHolder.adViewPager.setScrollFactgor(5d);
			viewHolder.adViewPager.setOffscreenPageLimit(4);
			viewHolder.adViewPager.startAutoScroll(3000);
		}
	}

	/**
	 * Holds the banner row's pager and indicator, which the constructor fills through ButterKnife.
	 */
	static class TOPViewHolder {

		@InjectView(R.id.vp_sale_main_ad)
		AutoScrollViewPager adViewPager;

		@InjectView(R.id.vp_sale_main_ad_indicator)
		CirclePageIndicator adVPIndicator;

		public TOPViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	static class ViewHolder {

		@InjectView(R.id.image)
		SimpleDraweeView image;

		@InjectView(R.id.type_text)
		TextView typeText;

		@InjectView(R.id.level_2_container)
		FlowLayout level2Container;

		ViewHolder(View contentView) {
			ButterKnife.inject(this, contentView);
			// The fixed ratio is set once per inflated row, so recycled rows keep it.
			image.setAspectRatio(1.72f);
		}

	}

	/**
	 * Opens the result list for the tagged second-level model and logs an event whose payload
	 * holds classify_name. A missing or empty name is logged as "unKnown".
	 */
	private View.OnClickListener typeTwoClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String typeName = null;
			Object tag = v.getTag();
			if (tag instanceof TypeSelectLevelTwoModel) {
				goBrandListWithTypeLevel2((TypeSelectLevelTwoModel) tag);
				typeName = ((TypeSelectLevelTwoModel) tag).name;
			}
			String eventName = CpConfig.event_prefix + "second_classification";
			CpEvent.trig(eventName, "{\"classify_name\": \""
					+ (StringUtil.isEmpty(typeName) ? "unKnown" : typeName)
					+ "\"}");
		}
	};

	private View.OnClickListener typeOneClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String typeName = null;
			Object tag = v.getTag();
			if (tag instanceof Integer) {
				int index = (Integer) tag;
				if (selectIndex != index) {
					selectIndex = index;
				} else {
					selectIndex = -1;
				}
				Object item = typeListAdapter.getItem(index);
				if (item != null) {
					TypeSelectLevelOneModel model = (TypeSelectLevelOneModel) item;
					typeName = model.name;
				}
				typeListAdapter.notifyDataSetChanged();
				typeList.setSelection(index);
			}
			String eventName = CpConfig.event_prefix + "frist_classification";
			CpEvent.trig(eventName, "{\"classify_name\": \""
					+ (StringUtil.isEmpty(typeName) ? "unKnown" : typeName)
					+ "\"}");
		}
	};

	private int selectIndex = -1;
	private boolean isShowing = true;
	/**
	 * Stays true until the first request starts or succeeds. Only while it is true does
	 * getBrandTypes give the loading layout to the ServerController.
	 */
	private boolean isFirstLoadata = true;

	/**
	 * Builds a new TypeSelectResultListCacheBean with the chosen second-level model and page_orign
	 * 1, then passes it to ActivityExchangeController to open TypeSelectResultListActivity.
	 */
	private void goBrandListWithTypeLevel2(TypeSelectLevelTwoModel levelTwoModel) {
		TypeSelectResultListCacheBean typeSelectResultListCacheBean = new TypeSelectResultListCacheBean();
		typeSelectResultListCacheBean.currentLevelTwoModel = levelTwoModel;
		typeSelectResultListCacheBean.page_orign = 1;
		ActivityExchangeController.goActivity(getActivity(),
		        TypeSelectResultListActivity.class,
		        typeSelectResultListCacheBean);
	}

	@Override
	public void onDestroy() {
		// Clears the shared singleton before the superclass teardown. A later instance of this
		// fragment therefore starts with an empty cache, and onActivityCreated attaches nothing
		// until a reload succeeds.
		brandTypeSelectCacheBean.clear();
		super.onDestroy();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
