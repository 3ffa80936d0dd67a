/*
 * Flattens banner ads, notices and question items into one list of CircleListModelWrapper rows and
 * renders each row by its type. setData rebuilds listModelWrappers from the shared
 * CircleQuestionListCacheBean banners and items plus noticeModelWrappers, which only setNoticeData
 * fills, so notices persist across setData calls until replaced. getView dispatches on the wrapper
 * type to a notice, item or banner builder. The banner row hosts an auto-scrolling pager fed by
 * the mADAdapter field.
 */
package com.jalsalia.vsmei.circle.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.widget.vp_autoscroll.AutoScrollViewPager;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;
import com.jalsalia.vsmei.circle.model.CircleListModelType;
import com.jalsalia.vsmei.circle.model.CircleListModelWrapper;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleQuestionListCacheBean;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.search.adapter.TypeCircleADAdapter;

import java.util.ArrayList;

public class CircleQuestionListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<CircleListModelWrapper> itemlist = new ArrayList<CircleListModelWrapper>();
	private BannerIndexClickListener mBannerClickListener;
	/**
	 * Created when a banner row view is inflated and reused by initADData on later binds.
	 */
	private TypeCircleADAdapter mADAdapter;
	private String mSelectType;
	private ArrayList<CircleListModelWrapper> noticeModelWrappers = new ArrayList<CircleListModelWrapper>();
	// 其他数据的拆分，用于指明每个item的position
	private ArrayList<CircleListModelWrapper> listModelWrappers = new ArrayList<CircleListModelWrapper>();
	private Activity activity;
	/**
	 * Paddings of 10, 5 and 15 dp are converted to pixels once and applied by getItemView.
	 */
	private int paddingTop = DeviceUtil.dip2px(10);
	private int paddingForSingleItem = DeviceUtil.dip2px(5);
	private int paddingTopForNormal = DeviceUtil.dip2px(15);
	
    /**
     * Type of category.
     */
    public static final int TYPE_IMG_NOTICE = 0;
    /**
     * Returned by getItemViewType, so each value must stay below getViewTypeCount.
     */
    public static final int TYPE_IMG_ITEM = 1;
    public static final int TYPE_TOP_BANNER = 2;
	
	public CircleQuestionListAdapter(Activity activity) {
	    this.activity = activity;
		mInflater = LayoutInflater.from(activity);
	}
	
	/**
	 * Rows are ordered as one banner row, then notices, then items; with 2 banners, 1 notice and 3
	 * items the list has 5 rows: banner at 0, notice at 1, items at 2 to 4.
	 */
	public void setData() {
	    ArrayList<SalesADDataItem> bannerList=CircleQuestionListCacheBean.getInstance().bannerADs;
        ArrayList<CircleListItemModel> itemList=CircleQuestionListCacheBean.getInstance().listitems;
	    listModelWrappers.clear();
	    listModelWrappers.remove(listModelWrappers);
	    // The whole banner list becomes a single row, and no row is added when there are no
	    // banners.
	    if (bannerList != null && bannerList.size() > 0) {
	        listModelWrappers.add(new CircleListModelWrapper(CircleListModelType.AD_BANNER, bannerList));
	    }
	    listModelWrappers.addAll(noticeModelWrappers);
	    if (itemList != null && itemList.size() > 0) {
	        for (CircleListItemModel norItem : itemList) {
	            listModelWrappers.add(new CircleListModelWrapper(CircleListModelType.LIST_ITEM, norItem));
	        }
	    }
	    notifyDataSetChanged();
	}
	
	/**
	 * Notices show between the banner and the questions, one row each.
	 */
	public void setNoticeData(ArrayList<CircleListItemModel> noticeList) {
	    // noticeList must be non-null, since the for-each loop would throw on null.
	    noticeModelWrappers.clear();
	    for (CircleListItemModel notice : noticeList) {
	        noticeModelWrappers.add(new CircleListModelWrapper(CircleListModelType.QUESTION_NOTICE, notice));
	    }
	    setData();
	}

    public void setBannerIndexClickListener(BannerIndexClickListener listener) {
        this.mBannerClickListener = listener;
    }

	@Override
	public int getCount() {
	    return listModelWrappers.size();
	}

	@Override
	public CircleListModelWrapper getItem(int position) {
		return listModelWrappers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CircleListModelWrapper listModelWrapper = listModelWrappers.get(position);
		switch (listModelWrapper.type) {
		case LIST_ITEM:
		    // Passing the adapter position means the zero top padding applies to an item only when
		    // no banner or notice row precedes it.
		    convertView = getItemView(listModelWrapper.model, convertView, position);
		    break;
		case QUESTION_NOTICE:
		    convertView = getNoticeView(listModelWrapper.model, convertView);
		    break;
        case AD_BANNER:
            convertView = getCycleADView(listModelWrapper.model, position,convertView);
            break;
        }
		return convertView;
	}
	
    private View getNoticeView(final Object data, View convertView) {

        // The list hands back a recycled view of the same view type, so a non-null view already
        // uses the notice layout.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.circle_question_notice_layout, null);
        }
        CircleListItemModel model = (CircleListItemModel) data;
        SimpleDraweeView imageView = (SimpleDraweeView)convertView.findViewById(R.id.image);
        // Width-to-height ratio of 2.17 for the notice image.
        imageView.setAspectRatio(2.17f);
        // A notice with no image URL hides the image instead of showing an empty frame.
        if (TextUtils.isEmpty(model.imgurl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            FrescoImageUtil.displayImgFromNetwork(imageView, model.imgurl);
        }
        TextView title = (TextView)convertView.findViewById(R.id.title);
        title.setText("[公告] " + model.title);
        TextView summary = (TextView)convertView.findViewById(R.id.summary);
        summary.setText(model.summary);
        TextView notice_time = (TextView)convertView.findViewById(R.id.notice_time);
        notice_time.setText(model.time);
        return convertView;
    }
    
    /**
     * 显示轮播广告
     */
    private View getCycleADView(final Object adData, final int position,
            View convertView) {
        TOPViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_type_adapter_cell_sale_main_ad, null);
            viewHolder = new TOPViewHolder(convertView);
            // Pager height is derived from screen width divided by 3.2; a 1080 px wide screen
            // gives 337.5, truncated to 337 px.
            viewHolder.adViewPager.setAspectRatio(3.20f);
            ViewGroup.LayoutParams pa = viewHolder.adViewPager
                    .getLayoutParams();
            pa.height = (int) (DeviceUtil.getScreenWidth() / 3.2);
            // Each newly inflated banner view replaces the shared ad adapter.
            mADAdapter = new TypeCircleADAdapter(activity);
            mADAdapter.setAdIVScaleRatio(3.20f);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TOPViewHolder) convertView.getTag();
        }
        // 设置广告的数据
        initADData(adData, viewHolder , position);
        return convertView;
    }

	private void initADData(Object adData, TOPViewHolder viewHolder , int position) {
	    ArrayList<SalesADDataItem> adDatas = (ArrayList<SalesADDataItem>) adData;

        // An empty or null ad list returns before indicator and auto-scroll setup.
        if (adDatas == null || adDatas.size() <= 0) {
            return;
        } else {
            // On the first bind the adapter is attached. Later binds re-attach only when the ad
            // list differs, and clearing the adapter first makes the pager rebuild its pages.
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
            // A single ad hides the page indicator.
            if (adDatas.size() <= 1) {
                viewHolder.adVPIndicator.setVisibility(View.GONE);
            } else {
                viewHolder.adVPIndicator.setVisibility(View.VISIBLE);
            }
        }
        // Indicator binding and auto-scroll with a 3000 delay are repeated on every bind of the
        // banner row.
        viewHolder.adVPIndicator.setViewPager(viewHolder.adViewPager);
        viewHolder.adViewPager.setScrollFactgor(5);
        viewHolder.adViewPager.setOffscreenPageLimit(4);
        viewHolder.adViewPager.startAutoScroll(3000);
    
    }
	
	@Override
	public int getItemViewType(int position) {
	    // Notice rows match no case and keep the default 0, equal to TYPE_IMG_NOTICE.
	    int viewType = 0;
	    CircleListModelWrapper listModelWrapper = listModelWrappers.get(position);
	    switch(listModelWrapper.type) {
        case LIST_ITEM:
            viewType = TYPE_IMG_ITEM;
            break;
        case AD_BANNER:
            viewType = TYPE_TOP_BANNER;
            break;
	    }
		return viewType;
	}
	
	@Override
	public int getViewTypeCount() {
		// Three types cover the constants 0 to 2.
		return 3;
	}

	public View getItemView(final Object item, View convertView, final int position) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.question_list_item_layout, null);
		}

		View answerLayout = convertView.findViewById(R.id.answer_layout);
		View content_frame = convertView.findViewById(R.id.content_frame);
		CircleListItemModel model = (CircleListItemModel)item;
		// A row with an answer shows the answer block with 15 dp top padding. Otherwise it
		// collapses the block and uses 5 dp.
		if (model.commentData != null) {
		    content_frame.setPadding(0, paddingTopForNormal, 0, paddingForSingleItem);
		    answerLayout.setVisibility(View.VISIBLE);
		    TextView answer_name = (TextView)convertView.findViewById(R.id.answer_name);
		    answer_name.setText(model.commentData.user_name);
		    TextView answer_content = (TextView)convertView.findViewById(R.id.answer_content);
		    answer_content.setText(model.commentData.content);
		    TextView answer_zan = (TextView)convertView.findViewById(R.id.answer_zan);
		    answer_zan.setText(model.commentData.like_count + " 点赞");
		} else {
		    content_frame.setPadding(0, paddingForSingleItem, 0, paddingForSingleItem);
		    answerLayout.setVisibility(View.GONE);
		}
		TextView title = (TextView)convertView.findViewById(R.id.title);
		// A title type is shown as a bracketed prefix, such as "[X] title".
		if (model.titleType != null) {
		    title.setText("[" + model.titleType + "] " + model.title);
		} else {
		    title.setText(model.title);
		}
		View hot_icon = convertView.findViewById(R.id.tag_icon);
		// isCream toggles the tag icon.
		if (model.isCream) {
		    hot_icon.setVisibility(View.VISIBLE);
		} else {
		    hot_icon.setVisibility(View.GONE);
		}
		if (position == 0) {
		    convertView.setPadding(0, 0, 0, 0);
		} else {
            convertView.setPadding(0, paddingTop, 0, 0);
		}
	    return convertView;
	}
	

    /**
     * Its fields are package-private so the generated injector can assign them during
     * ButterKnife.inject.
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
	
	/**
	 * Listener contract for filter selection and banner clicks by picture id.
	 */
	public interface BannerIndexClickListener {
	    public void onFilterSelect(String selectType);
	    public void onBannerIndexClick(int pic_id);
	}
}
