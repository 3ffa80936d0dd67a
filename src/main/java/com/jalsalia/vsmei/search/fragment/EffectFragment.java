/*
 * Shows a top advertising carousel and a two-column grid of effect icons, and each icon opens
 * EffectResultListActivity filtered by that icon's name. A load starts from onActivityCreated, the
 * retry button, or a login or warehouse-change broadcast, and all of these go through requestData.
 * getAdDataTypes clears the shared EffectCacheBean and requests the ads; on success it refreshes
 * the carousel, and on success or failure it then requests the icon list, whose success builds the
 * grid rows. Both refresh methods read their data from EffectCacheBean, and the callbacks
 * null-check views because onDestroyView releases them.
 */
package com.jalsalia.vsmei.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.vp_autoscroll.AutoScrollViewPager;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.search.activity.EffectResultListActivity;
import com.jalsalia.vsmei.search.adapter.TypeCircleADAdapter;
import com.jalsalia.vsmei.search.manager.SearchBrandManager;
import com.jalsalia.vsmei.search.model.cachebean.EffectCacheBean;
import com.jalsalia.vsmei.search.model.cachebean.EffectSelectResultListCacheBean;
import com.jalsalia.vsmei.search.model.response.EffectIconListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class EffectFragment extends BaseFragment {

    /**
     * Set in onCreateView; requestData checks it so that a broadcast arriving before the view
     * exists sends no request.
     */
    View root;

    private final String SCROLL_POINT_KEY = "SCROLL_POINT_KEY";

    @InjectView(R.id.scrollview)
    ScrollView mScrollview;
    @InjectView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @InjectView(R.id.circle_container)
    RelativeLayout mCircleContainer;
    @InjectView(R.id.vp_sale_main_ad)
    AutoScrollViewPager mCircleViewPager;
    @InjectView(R.id.vp_sale_main_ad_indicator)
    CirclePageIndicator mAdIndicator;
    @InjectView(R.id.linlay_zhuti_container)
    LinearLayout linlayZhutiContainer;

    private TypeCircleADAdapter mADAdapter;

    /**
     * Instance from getInstance that both refresh methods read after a request succeeds; it is
     * cleared at the start of each load and in onDestroy.
     */
    EffectCacheBean mEffectCacheBean = EffectCacheBean.getInstance();

    @Override
    public String[] listReceiveActions() {
        return new String[]{SessionActionConstants.SESSION_LOGIN_SUCCESS,
                "broadcast_key_change_warehouse_success"};
    }

    @Override
    protected void onMessageReceive(String action, int what, String msgName,
                                    Serializable extra) {
        super.onMessageReceive(action, what, msgName, extra);
        if (action.equals("broadcast_key_change_warehouse_success")
                || action.equals(SessionActionConstants.SESSION_LOGIN_SUCCESS)) {
            requestData(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection must follow the inflate and come before initView, which dereferences the
        // injected loadingLayout and mCircleViewPager.
        root = inflater.inflate(R.layout.effect_fragment_layout, null);
        ButterKnife.inject(this, root);
        initView();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestData(true);
    }

    public void requestData(boolean isUserSelect) {
        // The page entry is recorded on every call, even when root is null and no data is
        // requested.
        CpPage page = new CpPage(CpConfig.page_prefix + "brand_efficacy");
        CpPage.enter(page);
        if (root != null) {
            getAdDataTypes();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initView() {
        // Retry reruns the full chain, ads first and then icons.
        loadingLayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(true);
            }
        });

        // Banner height is derived from screen width: a 1080-pixel-wide screen gives 1080 / 3.2 =
        // 337.5, cut to 337 by the int cast; the adapter gets the same ratio so its images fit
        // that box.
        float ratio = 3.2f;
        mCircleViewPager.setAspectRatio(ratio);
        ViewGroup.LayoutParams layoutParams = mCircleViewPager.getLayoutParams();
        layoutParams.height = (int) (DeviceUtil.getScreenWidth() / ratio);
        mADAdapter = new TypeCircleADAdapter(getActivity());
        mADAdapter.setAdIVScaleRatio(ratio);
    }

    private void getAdDataTypes() {
        // Cleared before requesting so that the later reads do not pick up data from a previous
        // load.
        mEffectCacheBean.clear();
        ServerController controller = new ServerController(getActivity());
        controller.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                Log.i("lubo", "getAdDataTypesfail");
                getEffectIconList();
            }

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                Log.i("lubo", "getAdDataTypesSuccess");
                refreshADData();
                // The icon request starts only after the ad request has answered, so within one
                // load the two requests run one after the other, carousel first.
                getEffectIconList();
            }
        });
        SearchBrandManager.getInstance().requestEffectTopCricleADDatas(getActivity(), controller);
    }

    /**
     * Shows the carousel only when the cached ad list is non-empty and the view is still bound.
     * The adapter is attached on first use and replaced only when the new list differs element by
     * element from the one it holds. It calls setAdapter(null) first so the pager drops its old
     * pages; an equal list keeps the current pages.
     */
    private void refreshADData() {
        ArrayList<SalesADDataItem> ads = mEffectCacheBean.adDatas;
        if (ads != null && ads.size() > 0 && mCircleContainer != null) {
            mCircleContainer.setVisibility(View.VISIBLE);
            if (mCircleViewPager.getAdapter() == null) {
                mADAdapter.setAdDataItems(ads);
                mCircleViewPager.setAdapter(mADAdapter);
            } else if (!mADAdapter.getAdDataItems().equals(ads)) {
                mCircleViewPager.setAdapter(null);
                mADAdapter.setAdDataItems(ads);
                mCircleViewPager.setAdapter(mADAdapter);
            }
            // A single ad hides the indicator with INVISIBLE, which keeps its space in the layout;
            // two or more ads show it.
            if (ads.size() <= 1) {
                mAdIndicator.setVisibility(View.INVISIBLE);
            } else {
                mAdIndicator.setVisibility(View.VISIBLE);
            }
            mAdIndicator.setViewPager(mCircleViewPager);
            mCircleViewPager.setScrollFactgor(5);
            mCircleViewPager.setOffscreenPageLimit(4);
            mCircleViewPager.startAutoScroll(3 * 1000);

        } else if (mCircleContainer != null) {
            // A null or empty ad list hides the whole carousel area.
            mCircleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 请求功效类别列表
     */
    private void getEffectIconList() {
        ServerController controller = new ServerController(getActivity());
        // Only this request's controller is given loadingLayout; the ad request's controller is
        // not.
        controller.setLoadingLayout(loadingLayout);
        controller.setCallBackInterface(new DefaultServerInterface() {

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                refreshEffectGridView();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                Log.i("lubo", "getEffectIconListFail");
                // loadingLayout is null once onDestroyView has reset the injections, so a late
                // callback skips the error view.
                if (loadingLayout != null) {
                    loadingLayout.showError();
                }
            }
        });
        SearchBrandManager.getInstance().requestEffectIconList(getActivity(), controller);
    }

    /**
     * Turns each cached icon model into a map, keyed image for its icon URL and data for the
     * model, and lays the maps out two per row; a null or empty list shows the no-data state
     * instead.
     */
    void refreshEffectGridView() {
        ArrayList<EffectIconListResponse.EffectIconModel> iconModels = mEffectCacheBean.mEffectIconList;
        if (iconModels != null && iconModels.size() > 0) {
            ArrayList<HashMap<String, Object>> mDataList = new ArrayList<>();
            for (int i = 0; i < iconModels.size(); i++) {
                EffectIconListResponse.EffectIconModel model = iconModels.get(i);
                initGrid(model, mDataList);
            }
            GirdAdapter adapter = new GirdAdapter(getActivity(), mDataList);
            addItem2Container(mDataList);
        } else {
            if (loadingLayout != null) {
                loadingLayout.showNoDataError();
                // The error_text view inside loadingLayout gets a fixed message in place of its
                // default text; the lookup is null-checked in case that view is absent.
                TextView tvTip = (TextView) loadingLayout.findViewById(R.id.error_text);
                if (tvTip != null) {
                    tvTip.setText("当前网络问题，请稍后再试吧~");
                }
            }
        }
    }

    /**
     * 以2列排版
     */
    private void addItem2Container(ArrayList<HashMap<String, Object>> mDataList) {
        // Nothing is drawn for an empty list or after onDestroyView has released the container.
        if (mDataList == null || mDataList.size() == 0 || linlayZhutiContainer == null) {
            return;
        }
        // Row count is n / 2 rounded up: 5 icons give 2 + 1 = 3 rows, holding indices (0,1), (2,3)
        // and (4) alone.
        int commonLines = mDataList.size() / 2;
        int itemCount = commonLines + mDataList.size() % 2;
        // Old rows are removed first so a reload replaces the grid instead of appending to it.
        linlayZhutiContainer.removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            View itemTitle = LayoutInflater.from(getActivity()).inflate(
                    R.layout.effect_gridview_item_two, null);
            SimpleDraweeView item_img_left = (SimpleDraweeView) itemTitle
                    .findViewById(R.id.item_img_left);
            SimpleDraweeView item_img_right = (SimpleDraweeView) itemTitle
                    .findViewById(R.id.item_img_right);
            item_img_left.setAspectRatio(1f);
            // The left cell takes index i*2, which always exists because i stays below n / 2
            // rounded up; for n = 5, i = 2 gives index 4.
            final String pic_url = (String) mDataList.get(i * 2).get("image");
            final EffectIconListResponse.EffectIconModel model = (EffectIconListResponse.EffectIconModel) mDataList.get(i * 2).get("data");
            FrescoImageUtil.displayImgFromNetwork(item_img_left, pic_url);
            // Each tap builds a fresh EffectSelectResultListCacheBean whose tags is the tapped
            // model's name and hands it to EffectResultListActivity; the model is captured per row
            // through the final local.
            item_img_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EffectSelectResultListCacheBean cacheBean = new EffectSelectResultListCacheBean();
                    cacheBean.tags = model.name;
                    ActivityExchangeController.goActivity(getActivity(),
                            EffectResultListActivity.class, cacheBean);
                }
            });

            /**
             * 如果列表项是单数，则最后一个没有后面的一项
             */
            if (i * 2 + 1 <= mDataList.size() - 1) {
                // Reached only when index i*2+1 exists: for n = 5, row 2 checks 5 <= 4, which
                // fails, so its right image gets no picture and no listener.
                item_img_right.setAspectRatio(1f);
                final String pic_url2 = (String) mDataList.get(i * 2 + 1).get("image");
                final EffectIconListResponse.EffectIconModel model2 = (EffectIconListResponse.EffectIconModel) mDataList.get(i * 2 + 1).get("data");
                FrescoImageUtil.displayImgFromNetwork(item_img_right, pic_url2);
                item_img_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EffectSelectResultListCacheBean cacheBean = new EffectSelectResultListCacheBean();
                        cacheBean.tags = model2.name;
                        ActivityExchangeController.goActivity(getActivity(),
                                EffectResultListActivity.class, cacheBean);
                    }
                });
            }
            linlayZhutiContainer.addView(itemTitle);
        }

    }

    /**
     * The keys image and data written here are the ones addItem2Container and GirdAdapter read
     * back, cast to String and EffectIconModel.
     */
    void initGrid(EffectIconListResponse.EffectIconModel model, ArrayList<HashMap<String, Object>> mDataList) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("image", model.icon);
        map.put("data", model);

        mDataList.add(map);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected field; the null checks on loadingLayout, mCircleContainer and
        // linlayZhutiContainer in the callbacks depend on this.
        ButterKnife.reset(EffectFragment.this);
    }

    /**
     * Sets the grid's height from measured item heights: with 10 items it measures items 0 to 2
     * (10 / 4 + 1 = 3) and adds (10 / 4) * 4 = 8 pixels. It sets margins of 10 on each side, which
     * needs the grid's layout params to be MarginLayoutParams. A grid without an adapter is left
     * unchanged.
     */
    public void setListViewHeightBasedOnChildren(GridView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount() / 4 + 1; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = totalHeight + ((listAdapter.getCount() / 4) * 4);
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);

        listView.setLayoutParams(params);

    }

    /**
     * Adapter over the same image/data maps. A cell is inflated only when no convertView is given,
     * and its ViewHolder is stored as the view's tag for reuse. The image and click listener are
     * rebound on every getView, so a reused cell opens its current model.
     */
    public class GirdAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private ArrayList<HashMap<String, Object>> list;

        public GirdAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
            this.list = list;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (layoutInflater == null)
                return convertView;

            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.effect_gridview_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.img.setAspectRatio(1f);
            final String pic_url = (String) list.get(position).get("image");
            final EffectIconListResponse.EffectIconModel model = (EffectIconListResponse.EffectIconModel) list.get(position).get("data");
            FrescoImageUtil.displayImgFromNetwork(viewHolder.img, pic_url);
            viewHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EffectSelectResultListCacheBean cacheBean = new EffectSelectResultListCacheBean();
                    cacheBean.tags = model.name;
                    ActivityExchangeController.goActivity(getActivity(),
                            EffectResultListActivity.class, cacheBean);
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the cell's image view, which ButterKnife binds from the ItemImage id in the
     * constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.ItemImage)
        SimpleDraweeView img;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class GridViewItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HashMap<String, Object> itemAtPosition = (HashMap<String, Object>) parent.getItemAtPosition(position);
        }
    }

    @Override
    public void onDestroy() {
        // Empties the shared cache when the fragment is destroyed; getAdDataTypes is the only
        // other place it is cleared.
        mEffectCacheBean.clear();
        super.onDestroy();
    }
}
