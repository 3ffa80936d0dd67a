/*
 * Feeds a ListView with a mixed sales feed: each SalesAdapterDataItem carries a type code and a
 * payload, and getView routes it to a per-type builder that inflates a layout once, keeps a
 * ButterKnife-bound holder in the view's tag and rebinds data on every call. Payloads differ by
 * type: a list of SalesADDataItem for the carousel, 2-1 operation, tag grid and showcase rows, one
 * SalesADDataItem for single ads, and a CircleListItemModel for news rows. Ad taps fire a CpEvent
 * ad_click event with the zone id, then hand the item to AdDispatchManager. News taps go to the
 * host's ItemClickListener, and hashtag taps open HotDetailActivity.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.androidquery.AQuery;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.manager.AdDispatchManager;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.SessionUtil;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.base.widget.vp_autoscroll.AutoScrollViewPager;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;
import com.jalsalia.vsmei.circle.control.CircleSpecialListController;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.mine.widget.CircleImageView;
import com.jalsalia.vsmei.sale.fragment.SalesFragment;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.sale.model.SalesAdapterDataItem;
import com.jalsalia.vsmei.search.activity.HotDetailActivity;
import com.jalsalia.vsmei.search.model.cachebean.HotKeySelectCacheBean;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SalesMainAdapter extends BaseAdapter {

    /**
     * Type codes double as view-type indices for ListView recycling, so they must stay distinct
     * and within 0 to _VIEW_TYPE.length - 1; codes 2 to 5 have no branch in getView.
     */
    public static final int TYPE_AD_CYCLE = 0;
    public static final int TYPE_AD_SINGLE = 1;
    public static final int TYPE_BRAND = 2;
    public static final int TYPE_AD_OPERATION_3 = 3;
    public static final int TYPE_AD_OPERATION_4 = 4;
    public static final int TYPE_AD_SHOW_PMS = 5;
    public static final int TYPE_AD_OPERATION_2_1 = 6;
    public static final int TYPE_NEWS_WW = 7;
    public static final int TYPE_NATIVE_TAGS = 8;
    public static final int TYPE_PERFECT_PRODUCT = 9;


    /**
     * Its length, 10, is what getViewTypeCount reports, so a new type code has to be added here
     * too.
     */
    public static final int _VIEW_TYPE[] = {TYPE_AD_CYCLE, TYPE_AD_SINGLE, TYPE_BRAND, TYPE_AD_OPERATION_3, TYPE_AD_OPERATION_4,
                        TYPE_AD_SHOW_PMS, TYPE_AD_OPERATION_2_1, TYPE_NEWS_WW, TYPE_NATIVE_TAGS, TYPE_PERFECT_PRODUCT};

    /**
     * Activity used for inflation and resources, and passed as the context to ad dispatch and
     * activity switches.
     */
    private Activity mContext;

    /**
     * Backing rows; setmSalesListData copies elements into this separate list, so later changes to
     * the caller's list object do not reach the adapter.
     */
    private List<SalesAdapterDataItem> mSalesListData = new ArrayList<SalesAdapterDataItem>();
    private LayoutInflater mInflater;

    /**
     * Shared AQuery, used only to load the expert avatar in news rows.
     */
    AQuery mAquery = new AQuery(com.jalsalia.vsmei.base.BeautyApplication.getAppContext());

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Optional; news rows check it for null before calling, so with no listener, taps on news rows
     * do nothing.
     */
    private ItemClickListener mItemClickListener;

    /**
     * Callbacks for news rows: onImgClick fires for a tap on the cover image and onDescClick for a
     * tap elsewhere on the row; both receive the adapter position.
     */
    public interface ItemClickListener {
        public void onDescClick(int position);

        void onImgClick(int position);

    }

    public SalesMainAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces all rows but does not call notifyDataSetChanged, so the caller must do that to
     * redraw; a null argument throws in addAll after the old rows are already cleared.
     */
    public void setmSalesListData(List<SalesAdapterDataItem> salesListData) {
        mSalesListData.clear();
        this.mSalesListData.addAll(salesListData);
    }

    @Override
    public int getCount() {
        return mSalesListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mSalesListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is the id, so ids follow positions and change when setmSalesListData reorders
        // the rows.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return _VIEW_TYPE.length;
    }

    @Override
    public int getItemViewType(int position) {
        return mSalesListData.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // Each builder receives the recycled convertView and returns it. ListView passes only a
        // view from a row of the same type, which is what makes the holder casts in the builders
        // valid. Types without a case return convertView as it was passed.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_AD_CYCLE:
                convertView = getCycleADView(position, convertView, parent);
                break;

            case TYPE_AD_SINGLE:
                convertView = getSingleADView(position, convertView, parent);
                break;

            case TYPE_AD_OPERATION_2_1:
                convertView = getThreeOperationView_2_1(position, convertView, parent);
                break;

            case TYPE_NATIVE_TAGS:
                convertView = get3TagsView(position, convertView, parent);
                break;

            case TYPE_NEWS_WW:
                CircleListItemModel cicleItemModel = (CircleListItemModel) mSalesListData.get(position).getData();
                convertView = getNewsWWList1(cicleItemModel, convertView, position);
                break;

            case TYPE_PERFECT_PRODUCT:
                convertView = getPerfectProduct(position, convertView, parent);
            default:
                break;

        }
        return convertView;
    }

    /**
     * Showcase row: the holder is created only when a view is inflated, and initPerfectView
     * rebuilds the contents on every call.
     */
    private View getPerfectProduct(int position, View convertView, ViewGroup parent) {
        PerfectViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_cell_perfect_product_ad, null);
            viewHolder = new PerfectViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PerfectViewHolder) convertView.getTag();
        }

        // ad data binding
        initPerfectView(viewHolder, position);
        return convertView;
    }

    /**
     * The item with the highest numeric weight goes into the large top image, and each other item
     * with an image becomes a tile. Below 4 items the tiles share the fixed row parentContainer_1;
     * from 4 up they go into the horizontal strip parentContainer. Both containers are emptied
     * first because the holder is recycled and tiles are always added fresh.
     */
    private void initPerfectView(PerfectViewHolder viewHolder,int position) {
        final float ratio = 0.8f;
        viewHolder.parentContainer.removeAllViews();
        viewHolder.parentContainer_1.removeAllViews();

        // Raw cast: the payload for this type must be an ArrayList of SalesADDataItem, or this
        // throws ClassCastException.
        ArrayList<SalesADDataItem> adDatas = (ArrayList)mSalesListData.get(position).getData();
        final int iSize = adDatas.size();

        final  int screenWidth = DeviceUtil.getScreenWidth();
        final int margin = DeviceUtil.dip2px(9);

        float everyWidth = 0;
        final int stand = 2;
        final int offset = 5;
        final int temp = 4;
        boolean isFull = false;
        // With more than 2 items, the tile width is the screen minus 5 margins, times 2/5: a 1080
        // px screen with a 27 px margin gives (1080 - 135) * 0.4 = 378 px. With 1 or 2 items each
        // tile takes an equal share minus a margin on each side, using integer math: (1080 - 27 *
        // 2 * 2) / 2 = 486. With 0 items the width stays 0 and both loops are skipped.
        if(iSize > stand)
        {
            isFull = true;
            everyWidth = (screenWidth - margin * offset) * ((float) stand / offset);
        }
        else if (iSize > 0)
        {
            everyWidth = (screenWidth - margin * iSize * 2) / iSize;
        }

        float realHeight = everyWidth * ratio;
        int weight = 0;
        int weightMaxPosition = 0;
        // Only numeric weights count, and only a strictly greater weight replaces the pick. Ties
        // keep the earliest item: weights 3, 7, 7 pick index 1. If no weight is above 0, item 0
        // becomes the top image.
        for (int i = 0; i < iSize; i++) {

            String weightStr = adDatas.get(i).weight;
            if (StringUtil.isNumString(weightStr) != 0) {
                int temptoW = Integer.valueOf(weightStr);
                if(weight < temptoW)
                {
                    weight = temptoW;
                    weightMaxPosition = i;
                }
            }
        }
        viewHolder.topImage.setImageURI(FrescoImageUtil.getUriFromNet(""));

        // Under 4 items the fixed row is shown and the strip hidden, and from 4 up the reverse.
        // The addView step below uses the same threshold, so both places must change together.
        if(iSize < temp)
        {
            viewHolder.scrollview.setVisibility(View.GONE);
            viewHolder.parentContainer_1.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.scrollview.setVisibility(View.VISIBLE);
            viewHolder.parentContainer_1.setVisibility(View.GONE);


        }


        for (int i = 0; i < iSize; i++) {
            final SalesADDataItem model = adDatas.get(i);
            // The top item gets no tile; its tap logs ad_click and dispatches with the item's
            // gomethod and url.
            if(i == weightMaxPosition)
            {
                FrescoImageUtil.displayImgFromNetwork(viewHolder.topImage, model.imgFullPath);
                viewHolder.topImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CpEvent.trig(CpConfig.event_prefix + "ad_click", "{\"ad_id\":\"" + model.zone_id + "\"}");
                        AdDispatchManager.dispatchAd(mContext, model.gomethod, model.url, false, 3);
                    }
                });

            }
            else {

                View topView = mInflater.inflate(R.layout.image_simpledraw_item, null);
                SimpleDraweeView imageView = (SimpleDraweeView) topView.findViewById(R.id.image);
                // Items with an empty image path are skipped entirely, so the row can show fewer
                // tiles than there are items.
                if(!StringUtil.isEmpty(model.imgFullPath))
                {
                    LinearLayout.LayoutParams imagelayout = new LinearLayout.LayoutParams((int)everyWidth, (int)realHeight);
                    imagelayout = new LinearLayout.LayoutParams((int)everyWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    imagelayout.gravity = Gravity.CENTER_HORIZONTAL;
                    imageView.setAspectRatio(ratio);
                    imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                    FrescoImageUtil.displayImgFromNetwork(imageView, model.imgFullPath);

                    // With 1 or 2 items the tile drops the fixed width and takes layout weight 1,
                    // so the tiles split the fixed row equally.
                    if(!isFull)
                    {
                        imagelayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
                    }
                    imageView.setLayoutParams(imagelayout);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CpEvent.trig(CpConfig.event_prefix + "ad_click", "{\"ad_id\":\"" + model.zone_id + "\"}");
                            AdDispatchManager.dispatchAd(mContext, model.gomethod, model.url, false, 3);
                        }
                    });



                    LinearLayout.LayoutParams viewLayoutParamter = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The minimum width keeps each tile's container at least everyWidth wide even
                    // if its content measures smaller.
                    topView.setMinimumWidth((int) everyWidth);
                    viewLayoutParamter.setMargins(margin,0,margin,0);

                    // 由于一个是横向滑动,一个是等分,所以布局不同
                    if(iSize < temp)
                    {
                        viewHolder.parentContainer_1.addView(topView,viewLayoutParamter);
                    }
                    else {
                        viewLayoutParamter.gravity = Gravity.CENTER_VERTICAL;
                        viewHolder.parentContainer.addView(topView,viewLayoutParamter);
                    }
                }


            }
        }


    }

    /**
     * Tag-grid row: the holder is created only on inflation, and init3TagsOperationADData sets the
     * grid's column count, height and adapter on every bind.
     */
    private View get3TagsView(int position, View convertView,
                              ViewGroup parent) {
        TagsViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_cell_sale_main_operation_3tags, null);
            viewHolder = new TagsViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TagsViewHolder) convertView.getTag();
        }

        // ad data binding
        init3TagsOperationADData(viewHolder, position);
        return convertView;
    }

    /**
     * Wraps each model as a TYPE_NEWS_WW row, appends it after the existing rows and redraws;
     * earlier rows keep their positions, and an empty list still triggers a redraw.
     */
    public void refreshMoreNews(ArrayList<CircleListItemModel> datas) {
        Iterator<CircleListItemModel> it = datas.iterator();
        while (it.hasNext()) {
            CircleListItemModel cirModel = it.next();
            SalesAdapterDataItem saleBean = new SalesAdapterDataItem();
            saleBean.setData(cirModel);
            saleBean.setType(TYPE_NEWS_WW);
            mSalesListData.add(saleBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Pager aspect 2.08 gives a height of screen width / 2.08, e.g. 1080 / 2.08 is 519 px after
     * truncation. A new SalesADAdapter goes into the shared mADAdapter field only when a row is
     * inflated, and initADData relies on that field being set.
     */
    private View getCycleADView(int position, View convertView, ViewGroup parent) {
        ADViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_cell_sale_main_ad, null);
            viewHolder = new ADViewHolder(convertView);
            viewHolder.adViewPager.setAspectRatio(2.08f);
            ViewGroup.LayoutParams pa = viewHolder.adViewPager.getLayoutParams();
            pa.height = (int) (DeviceUtil.getScreenWidth() / 2.08);
            mADAdapter = new SalesADAdapter(mContext);
            mADAdapter.setAdIVScaleRatio(2.08f);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ADViewHolder) convertView.getTag();
        }

        // ad data binding
        initADData(viewHolder, position);
        return convertView;
    }

    /**
     * Shared by all carousel rows; each newly inflated carousel row replaces the adapter stored
     * here.
     */
    SalesADAdapter mADAdapter;

    // 广告的获取与处理
    private void initADData(ADViewHolder viewHolder, int position) {

        // The first bind attaches the adapter. Later binds detach and reattach only when the list
        // differs by equals, so rebinding the same list leaves the pager untouched.
        List<SalesADDataItem> adDatas = (List<SalesADDataItem>) mSalesListData.get(position).getData();
        if (viewHolder.adViewPager.getAdapter() == null) {
            mADAdapter.setAdDataItems(adDatas);
            viewHolder.adViewPager.setAdapter(mADAdapter);
        } else if (!mADAdapter.getAdDataItems().equals(adDatas)) {
            // 重新加载数据,否则不会刷新
            viewHolder.adViewPager.setAdapter(null);
            mADAdapter.setAdDataItems(adDatas);
            viewHolder.adViewPager.setAdapter(mADAdapter);
        }

        if (adDatas.size() <= 1) {//只有一个则不要小点点
            viewHolder.adVPIndicator.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.adVPIndicator.setVisibility(View.VISIBLE);
        }
        // Set after any adapter swap above, so the indicator is linked to the pager's current
        // adapter.
        viewHolder.adVPIndicator.setViewPager(viewHolder.adViewPager);

        viewHolder.adViewPager.setScrollFactgor(5.0);
        //设置预加载
        viewHolder.adViewPager.setOffscreenPageLimit(4);
        //设置滑动间隔时间
        viewHolder.adViewPager.startAutoScroll(3000);

    }

    /**
     * Row with three operation images; the holder fixes their aspect ratios once, and
     * initOperationADData2_1 binds the data each time.
     */
    private View getThreeOperationView_2_1(int position, View convertView, ViewGroup parent) {
        ThreeAdViewHolder2_1 viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_cell_sale_main_operation_2_1, null);
            viewHolder = new ThreeAdViewHolder2_1(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ThreeAdViewHolder2_1) convertView.getTag();
        }

        // ad data binding
        initOperationADData2_1(viewHolder, position);
        return convertView;
    }

    /**
     * 资讯的获取与处理
     * 用的是circle数据格式
     *
     * @param model
     * @param view
     * @param position
     */
    public View getNewsWWList1(CircleListItemModel model, View view, final int position) {
        // A recycled row may come from another news item, so the bind resets row state first: the
        // tag width counter is zeroed and the expert block is hidden before any user-type check.
        final ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_news, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Running width of the tags added to this row; addTag grows it, and the loop below stops
        // adding once it reaches the screen width.
        viewHolder.linlayTagWidth = 0;
        String imgUrl = model.imgurl;
        boolean isVideo = model.isVideo;
        String titleType = model.titleType;
        String newsTitle = model.title;
        String pv = model.weiguan;
        String sh = model.zan;
        int status = model.status;
        int userType = model.userType;
        viewHolder.daren_view.setVisibility(View.GONE);
        // User type 3 shows the expert block with name, fan count and avatar; for other rows it
        // stays hidden from the line above.
        if (userType == 3) {
            //是达人
            viewHolder.daren_view.setVisibility(View.VISIBLE);
            // 达人名称
            if (!StringUtil.isEmpty(model.userName)) {
                String s = "";
                // Names longer than 7 characters are cut to 7 plus "...", so a 10-character name
                // shows only its first 7.
                if (model.userName.length() > 7) {
                    s = model.userName.substring(0, 7) + "...";
                } else {
                    s = model.userName;
                }
                viewHolder.username.setText(s);
            } else {
                viewHolder.username.setText("");
            }

            // 达人粉丝数
            if (model.userFans > 0) {
                String fansTitle;
                // Counts under 10000 are shown as is. From 10000 up the count is shown in
                // ten-thousands with the 万 suffix, rounded by Math.rint (half to even): 12345
                // gives 1, 15000 gives 2, 25000 gives 2. A count of 0 or less hides the label but
                // keeps its space.
                float countFans = (float) model.userFans / (float) 10000;
                if (countFans < 1.0f) {
                    fansTitle = mContext.getResources().getString(R.string.fans_count_title) + model.userFans;
                } else {
                    fansTitle = mContext.getResources().getString(R.string.fans_count_title) + (int) Math.rint(countFans) + "万";
                }
                viewHolder.fans_count.setText(fansTitle);
                viewHolder.fans_count.setVisibility(View.VISIBLE);
            } else {
                viewHolder.fans_count.setVisibility(View.INVISIBLE);
            }

            // 用户头像
            AQuery ak = mAquery.id(viewHolder.usericon);
            // The two true flags ask AQuery to cache the avatar in memory and on file.
            ak.image(model.userIcon, true, true);

        }

        if (isVideo) {
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.videoIcon.setVisibility(View.GONE);
        }
        // The promotion image replaces the cover only when a promotion start is set and the server
        // time has reached it; model.extData must be non-null here.
        boolean hasStart = !TextUtils.isEmpty(model.extData.weimei_promote_start) && model.system_time >= DateUtil.getTimeStampSertime(model.extData.weimei_promote_start);

        if(hasStart)
        {
            FrescoImageUtil.displayImgWithProgressive(viewHolder.img, model.extData.weimei_promote_start_url);
        }
        else
        {
            FrescoImageUtil.displayImgWithProgressive(viewHolder.img, imgUrl);
        }


        // An empty title, view count or like count shows the placeholder text instead of leaving
        // the field blank.
        viewHolder.titIntro.setText(TextUtils.isEmpty(newsTitle) ? "未知" : newsTitle);
        viewHolder.pvNum.setText(TextUtils.isEmpty(pv) ? "未知" : pv);
        viewHolder.huaNum.setText(TextUtils.isEmpty(sh) ? "未知" : sh);

        // Listeners are replaced on every bind so the captured position matches the current row;
        // the image tap and the row tap go to different callbacks.
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onImgClick(position);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onDescClick(position);
            }
        });
        int typeHeadImg = CircleSpecialListController.getArticleTypeResId(model.titleType);
        if (typeHeadImg != 0) {
            viewHolder.articleTypeIcon.setImageResource(typeHeadImg);
            viewHolder.articleTypeIcon.setVisibility(View.GONE);
        } else {
            viewHolder.articleTypeIcon.setVisibility(View.GONE);
        }
        viewHolder.linlayTag.removeAllViews();
        // Tag elements are cast to TagListEntity, so an element of another type throws
        // ClassCastException; a null or empty tag list hides the strip.
        if (model.getTag() == null || model.getTag().size() == 0) {
            viewHolder.linlayTag.setVisibility(View.GONE);
        } else {
            viewHolder.linlayTag.setVisibility(View.VISIBLE);
            for (int i = 0; i < model.getTag().size(); i++) {
                if (i < 3) {
                    //使热词最多显示3个，且不超过一行。
                    if (viewHolder.linlayTagWidth < DeviceUtil.getScreenWidth()) {
                        addTag((HotKeyResult.DataEntity.TagListEntity) model.getTag().get(i), viewHolder);
                    }
                } else {
                    break;
                }
            }
        }
        return view;
    }

    /**
     * Adds one hashtag to the row's strip. Only the attributes "hot" and "common" map to a layout;
     * any other attribute, or one Utils.isNull rejects, adds nothing. The tag is measured
     * unconstrained to get its natural width. If margin plus width pushes the total to the screen
     * width, the tag is dropped and the total is pinned there, which also stops the caller's loop.
     */
    private void addTag(final HotKeyResult.DataEntity.TagListEntity tag, ViewHolder viewHolder) {
        TextView tv = null;
        LinearLayout layout = viewHolder.linlayTag;
        if (!Utils.isNull(tag.getAttribute())) {
            LinearLayout.LayoutParams camerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            camerParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_10);
            if (tag.getAttribute().equals("hot")) {
                tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.news_hotkey_highlight, null);
            }
            if (tag.getAttribute().equals("common")) {
                tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.news_hotkey_normal, null);
            }
            if (tv == null) {
                return;
            }
            tv.setText("#" + tag.getName());
            tv.measure(0, 0);
            // For example, on a 1080 px screen with a 30 px margin, tags 200, 300 and 500 px wide
            // bring the total to 230, 560 and 1090, so the third tag is not added.
            viewHolder.linlayTagWidth += camerParams.leftMargin + tv.getMeasuredWidth();
            if (viewHolder.linlayTagWidth >= DeviceUtil.getScreenWidth()) {
                viewHolder.linlayTagWidth = DeviceUtil.getScreenWidth();
            } else {
                tv.setOnClickListener(hotkeyClickListener);
                // The entity is stored under the key "entity".hashCode(), and hotkeyClickListener
                // reads it back with the same key.
                tv.setTag("entity".hashCode(), tag);
                layout.addView(tv, camerParams);
            }
        }
    }

    /**
     * Shared by all tag views: it sets cp_from to 2 on the tapped entity object itself, then opens
     * the hot-key detail screen with it.
     */
    private View.OnClickListener hotkeyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag("entity".hashCode()) != null) {
                HotKeySelectCacheBean cacheBean = new HotKeySelectCacheBean();
                cacheBean.data = (HotKeyResult.DataEntity.TagListEntity) v.getTag("entity".hashCode());
                cacheBean.data.cp_from = 2;
                ActivityExchangeController.goActivity(mContext, HotDetailActivity.class, cacheBean);
            }
        }
    };

    /**
     * Binds the first three items at most, in order, to the three image views; a null item is
     * skipped, and that view keeps the image and click handler it had before.
     */
    private void initOperationADData2_1(ThreeAdViewHolder2_1 viewHolder, int position) {
        final List<SalesADDataItem> dataItems = (List<SalesADDataItem>) mSalesListData.get(position).getData();

        SimpleDraweeView[] mOperationViews = {viewHolder.ad01ASIV, viewHolder.ad02ASIV, viewHolder.ad03ASIV};
        for (int i = 0; i < Math.min(3, dataItems.size()); i++) {
            final SalesADDataItem adDataItem1 = dataItems.get(i);

            if (adDataItem1 != null) {
                mOperationViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        CpEvent.trig(CpConfig.event_prefix + "ad_click", "{\"ad_id\":\"" + adDataItem1.zone_id + "\"}");
                        AdDispatchManager.dispatchAd(mContext, adDataItem1, 5, "-99");
                    }
                });
                FrescoImageUtil.displayImgFromNetwork(mOperationViews[i], adDataItem1.imgFullPath);

            }
        }
    }

    /**
     * 标签广告用GridView显示,最多8个
     */
    @SuppressWarnings({"unchecked"})
    private void init3TagsOperationADData(TagsViewHolder viewHolder, int position) {

        // Nothing is set for a null or empty list.
        List<SalesADDataItem> adDatas = (List<SalesADDataItem>) mSalesListData.get(position).getData();
        if (adDatas == null || adDatas.size() == 0) {
            return;
        }
        int dataSize = adDatas.size();
        // Layout uses at most 8 items. 1 to 3, 5 or 6 items use 3 columns, while 4, 7 and 8 use 4.
        // Rows are the ceiling of items over columns at 76 dp each: 5 items give 3 columns, 2 rows
        // and 152 dp; 8 give 4 columns and 2 rows. The grid adapter still receives the whole list.
        if (dataSize > 8) {
            dataSize = 8;
        }

        // 每行平分
        final int COL_NUM = 4;
        final int COL_NUM1 = 3;
        int columnCount = COL_NUM;
        if (dataSize == 1 || dataSize == 2 || dataSize == 3) {
            columnCount = COL_NUM1;
            viewHolder.gridView.setNumColumns(COL_NUM1);
        } else if (dataSize == 5 || dataSize == 6) {
            columnCount = COL_NUM1;
            viewHolder.gridView.setNumColumns(COL_NUM1);
        } else {
            columnCount = COL_NUM;
            viewHolder.gridView.setNumColumns(COL_NUM);
        }
        int rowCount = 0;
        if (dataSize % columnCount != 0) {
            rowCount = (dataSize / columnCount) + 1;
        } else {
            rowCount = dataSize / columnCount;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(76) * (rowCount));
        viewHolder.gridView.setLayoutParams(layoutParams);

        // A fresh AdTagsAdapter on each bind also starts with an empty imgList, so the
        // guide-position capture inside it can run again.
        viewHolder.gridView.setAdapter(new AdTagsAdapter(adDatas));

    }

    /**
     * Single-ad row; the payload is one SalesADDataItem, not a list. The click handler is rebuilt
     * on each bind and reports the row item's position field plus one, so position 0 is reported
     * as "1".
     */
    private View getSingleADView(final int position, View convertView, ViewGroup parent) {
        final SalesADDataItem adDataItem = (SalesADDataItem) mSalesListData.get(position).getData();

        SingleADViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_cell_sale_normal_ad, null);

            viewHolder = new SingleADViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SingleADViewHolder) convertView.getTag();
        }


        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CpEvent.trig(CpConfig.event_prefix + "ad_click", "{\"ad_id\":\"" + adDataItem.zone_id + "\"}");
                AdDispatchManager.dispatchAd(mContext, adDataItem, 2, String.valueOf(mSalesListData.get(position).position + 1));
            }
        });

        FrescoImageUtil.displayImgWithProgressive(viewHolder.imageView, adDataItem.imgFullPath);
        return convertView;
    }


    /**
     * Carousel holder; the pager's aspect ratio and height are set in getCycleADView, not here.
     */
    static class ADViewHolder {
        @InjectView(R.id.vp_sale_main_ad)
        AutoScrollViewPager adViewPager;

        @InjectView(R.id.vp_sale_main_ad_indicator)
        CirclePageIndicator adVPIndicator;

        public ADViewHolder(View v) {
            ButterKnife.inject(this, v);

        }

    }


    /**
     * News-row holder with the cover fixed at aspect 1.34; linlayTagWidth is per-row state for
     * addTag, not a bound view.
     */
    static class ViewHolder {

        @InjectView(R.id.video_icon_flag)
        ImageView videoIcon;
        @InjectView(R.id.image)
        SimpleDraweeView img;
        @InjectView(R.id.news_title_introduce)
        TextView titIntro;
        @InjectView(R.id.item_zan_num)
        TextView pvNum;
        @InjectView(R.id.item_hua_num)
        TextView huaNum;
        @InjectView(R.id.article_type_icon)
        ImageView articleTypeIcon;
        @InjectView(R.id.linlaytag)
        LinearLayout linlayTag;
        int linlayTagWidth = 0;

        @InjectView(R.id.daren_view)
        RelativeLayout daren_view;
        @InjectView(R.id.fans_count)
        TextView fans_count;
        @InjectView(R.id.username)
        TextView username;
        @InjectView(R.id.usericon)
        CircleImageView usericon;


        public ViewHolder(View v) {
            ButterKnife.inject(this, v);
            img.setAspectRatio(1.34f);
        }
    }

    /**
     * Holder for one tag-grid cell, created by AdTagsAdapter; the image uses aspect 0.65.
     */
    class AdTagsItemViewHolder {
        @InjectView(R.id.ad_img)
        SimpleDraweeView imgView;

        public AdTagsItemViewHolder(View view) {
            ButterKnife.inject(this, view);
            imgView.setAspectRatio(0.65f);

        }
    }

    static class SingleADViewHolder {

        @InjectView(R.id.iv_sales_ad_image)
        SimpleDraweeView imageView;

        public SingleADViewHolder(View v) {
            ButterKnife.inject(this, v);
            imageView.setAspectRatio(1.34f);

        }
    }

    /**
     * Ratios 2.01, 2.01 and 3.9 are set once at creation, so recycled rows keep them.
     */
    static class ThreeAdViewHolder2_1 {


        @InjectView(R.id.asiv_sale_operation_01)
        SimpleDraweeView ad01ASIV;
        @InjectView(R.id.asiv_sale_operation_02)
        SimpleDraweeView ad02ASIV;
        @InjectView(R.id.asiv_sale_operation_03)
        SimpleDraweeView ad03ASIV;


        public ThreeAdViewHolder2_1(View v) {
            ButterKnife.inject(this, v);
            ad01ASIV.setAspectRatio(2.01f);
            ad02ASIV.setAspectRatio(2.01f);
            ad03ASIV.setAspectRatio(3.9f);
        }
    }


    static class TagsViewHolder {

        @InjectView(R.id.cell_3tags_layout)
        GridView gridView;


        public TagsViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Showcase holder: the top image at aspect 1.34, the scroll strip with its container, and the
     * fixed-row container; initPerfectView decides which container is visible.
     */
    static class PerfectViewHolder {

        @InjectView(R.id.top_image)
        SimpleDraweeView topImage;
        @InjectView(R.id.scrollview)
        HorizontalScrollView scrollview;
        @InjectView(R.id.parent_container)
        LinearLayout parentContainer;
        @InjectView(R.id.parent_container_1)
        LinearLayout parentContainer_1;

        public PerfectViewHolder(View v) {
            ButterKnife.inject(this, v);
            topImage.setAspectRatio(1.34f);

        }

    }


    /**
     * Grid adapter for tag ads; imgList holds at most one view and works as a once-per-adapter
     * flag for capturing the usage-guide position.
     */
    class AdTagsAdapter extends BaseAdapter {
        List<SalesADDataItem> adDatas = null;
        ArrayList<View> imgList = new ArrayList<View>();

        public AdTagsAdapter(List<SalesADDataItem> adDatas) {
            this.adDatas = adDatas;
            imgList.clear();
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid; getItem and getView assume the list is non-null.
            return adDatas == null ? 0 : adDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return adDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AdTagsItemViewHolder holder;
            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(R.layout.sale_main_3tags_item, null);

                holder = new AdTagsItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AdTagsItemViewHolder) convertView.getTag();

            }
            final SalesADDataItem item = adDatas.get(position);
            final AdTagsItemViewHolder holder1 = holder;
            // The first bind of position 1 in this adapter loads through a controller with this
            // listener. When the final image is set, the listener records the cell in imgList. If
            // the guide preference, default true, is still set, it stores the image's on-screen
            // center in the session under SalesFragment.TRY_USE_POSITION_KEY and broadcasts that
            // key.
            ControllerListener listenerMy = new BaseControllerListener() {

                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    Log.i("onFinalImageSet", "onFinalImageSet");
                    // Checked again here because several binds of position 1 can each start a load
                    // before any finishes; only the first completed load records and broadcasts.
                    if (position == 1 && imgList.size() == 0) {
                        imgList.add(holder1.imgView);

                        boolean isShowUseGuide = SharePreferencesUtil.getBoolean("fist_show_sale_fragment_guide", true);
                        if (isShowUseGuide && holder1 != null && holder1.imgView != null) {
                            int[] location = new int[2];
                            holder1.imgView.getLocationOnScreen(location);
                            holder1.imgView.getWidth();
                            // Center is top-left plus half the size, e.g. (100, 400) with a 200 by
                            // 300 image gives (200, 550).
                            location[0] = location[0] + holder1.imgView.getWidth() / 2;
                            location[1] = location[1] + holder1.imgView.getHeight() / 2;
                            SessionUtil.getSession().putAttribute(SalesFragment.TRY_USE_POSITION_KEY, location);
                            LocalBroadcasts.sendLocalBroadcast(SalesFragment.TRY_USE_POSITION_KEY);
                        }
                    }

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    super.onIntermediateImageFailed(id, throwable);
                }
            };
            // Every other cell, and position 1 once its position is recorded, loads without the
            // listener.
            if (position == 1 && imgList.size() == 0) {
                DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(item.imgFullPath).setControllerListener(listenerMy).build();
                holder.imgView.setController(controller);
            } else {
                FrescoImageUtil.displayImgFromNetwork(holder.imgView, item.imgFullPath);
            }


            // The item travels in the view tag so the one shared myTagsLis can read it back.
            holder.imgView.setTag(item);
            holder.imgView.setOnClickListener(myTagsLis);


            return convertView;
        }

    }

    /**
     * Ad click for grid cells: reads the SalesADDataItem that AdTagsAdapter.getView put in the
     * tag, logs ad_click and dispatches the item.
     */
    private View.OnClickListener myTagsLis = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SalesADDataItem item = (SalesADDataItem) v.getTag();
            CpEvent.trig(CpConfig.event_prefix + "ad_click", "{\"ad_id\":\"" + item.zone_id + "\"}");
            AdDispatchManager.dispatchAd(mContext, item);
        }
    };

}
