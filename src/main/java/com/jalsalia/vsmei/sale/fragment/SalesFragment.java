/*
 * Shows the home sales feed: a pull-to-refresh list, a page counter with go-to-top controls, a
 * section entry icon and a loading layout. onActivityCreated builds the adapter and calls
 * refreshSalesData, which requests the list through SalesMainController and the section data
 * through SalesManager. List results land in adapterDataItems and reach the adapter in
 * updateDataToUI, while onLoadMore fetches further items through CircleSpecialListManager. Scroll
 * callbacks keep fenzi and fenmu in the counter text. Item taps open a video or web detail page,
 * sometimes after a floating image animation.
 */
package com.jalsalia.vsmei.sale.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.SessionUtil;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.cart.controller.CartManager;
import com.jalsalia.vsmei.circle.CircleSpecialListManager;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleSpectialListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleVideoDetailCacheBean;
import com.jalsalia.vsmei.circle.model.entity.VideoEntity;
import com.jalsalia.vsmei.others.activity.VideoActivity;
import com.jalsalia.vsmei.sale.activity.FirstGuideActivity;
import com.jalsalia.vsmei.sale.activity.MainSectionActivity;
import com.jalsalia.vsmei.sale.adapter.SalesMainAdapter;
import com.jalsalia.vsmei.sale.manager.SalesMainController;
import com.jalsalia.vsmei.sale.manager.SalesManager;
import com.jalsalia.vsmei.sale.model.Point;
import com.jalsalia.vsmei.sale.model.SalesAdapterDataItem;
import com.jalsalia.vsmei.sale.model.bean.MainSectionCacheBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acting as the XListView listener means a pull-down calls onRefresh and a pull-up calls
 * onLoadMore.
 */
public class SalesFragment extends BaseFragment implements XListView.IXListViewListener {

    @InjectView(R.id.rltitid)
    RelativeLayout rlTitID;
    @InjectView(R.id.rootlinlayout)
    LinearLayout rootLinLayout;

    @InjectView(R.id.sale_main_lv)
    XListView saleListView;

    @InjectView(R.id.iv_go_top)
    ImageView flowRod1_arrow;
    @InjectView(R.id.rl_page)
    View flowRod2_page;

    @InjectView(R.id.toptv)
    TextView topTv;
    @InjectView(R.id.bomtv)
    TextView bomTv;

    @InjectView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @InjectView(R.id.main_secion_icon)
    ImageView sectionIcon;

    private SalesMainAdapter mAdapter;
    /**
     * Holds DateUtil.getExactlyCurrentTime() divided by 1000, taken at the last loadData call. It
     * stays 0 until then, so onResume skips its staleness check before the first load.
     */
    private long lastUpdateTime;
    /**
     * Only read in updateDataToUI, where a value above 1 makes the list jump to the first
     * TYPE_NEWS_WW item. Nothing in this class changes it from 0.
     */
    int typeIndex = 0;
    /**
     * Stays null in this class and is passed as is to both list requests.
     */
    private String enameType = null;

    /**
     * fenmu is the total shown under the counter, taken from the controller's totalCount on each
     * successful load. fenzi is the position shown above it, set by refreshPageUI. While fenzi is
     * below 6, onScrollStateChanged keeps both go-top views hidden.
     */
    private int fenmu = 1;
    private int fenzi = 1;

    /**
     * loadData clears and refills this same list on each success, and this is the list handed to
     * the adapter.
     */
    private List<SalesAdapterDataItem> adapterDataItems = new ArrayList<SalesAdapterDataItem>();
    boolean isOnTaskTop = false;
    /**
     * Broadcast locally every time updateDataToUI runs and listed among the received actions. It
     * is also the key passed with the loading layout to addLoadLayout.
     */
    public static final String mLocalNotify = "hide_error_view";
    /**
     * False while the fragment is hidden. onResume records a page view only when it is true.
     */
    private boolean isShowing = true;

    private boolean isShowGuideAnim = true;
    /**
     * Re-read from preferences each time the try-use action arrives. It decides between showing
     * the guide and sending the warehouse broadcast.
     */
    private boolean isShowUseGuide = true;
    private boolean isTitleArrowAnimLoaded = false;

    /**
     * Used both as a broadcast action and as the session attribute key that holds the guide's
     * target point.
     */
    public static String TRY_USE_POSITION_KEY = "position_key";

    public SalesFragment newInstance() {
        SalesFragment fragment = new SalesFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale_main, null);
        // Injection fills every @InjectView field, so it must run before any of them is touched
        // below.
        ButterKnife.inject(this, view);

        // Defaults to true when the preference has never been stored.
        isShowGuideAnim = SharePreferencesUtil.getBoolean("first_sales_title_arrow_anim", true);

        saleListView.setPullLoadEnable(true);
        saleListView.setPullRefreshEnable(true);
        saleListView.setFooterHintText("上拉加载更多资讯");
        saleListView.setXListViewListener(this);
        saleListView.setSupportFootAnimationEnable(true);
        saleListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Until fenzi reaches 6, both go-top views stay hidden whatever the scroll state.
                // After that the arrow shows at rest and the page counter shows while the list
                // moves.
                if (fenzi < 6) {
                    flowRod1_arrow.setVisibility(View.INVISIBLE);
                    flowRod2_page.setVisibility(View.INVISIBLE);
                } else {
                    switch (scrollState) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                            flowRod1_arrow.setVisibility(View.VISIBLE);
                            flowRod2_page.setVisibility(View.INVISIBLE);
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                            flowRod1_arrow.setVisibility(View.INVISIBLE);
                            flowRod2_page.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Within the first six rows both controls hide. Further down, every scroll
                // callback shows the page counter and hides the arrow.
                if (firstVisibleItem < 6) {
                    flowRod1_arrow.setVisibility(View.INVISIBLE);
                    flowRod2_page.setVisibility(View.INVISIBLE);

                } else {
                    if (!isTitleArrowAnimLoaded) {
                        isTitleArrowAnimLoaded = true;
                    }
                    flowRod1_arrow.setVisibility(View.INVISIBLE);
                    flowRod2_page.setVisibility(View.VISIBLE);
                }

                // The counter position is the last visible row index, capped at the adapter count.
                // For example, first visible 8 with 5 rows showing gives 12, but with only 10
                // items it gives 10.
                if (mAdapter.getCount() < firstVisibleItem + visibleItemCount - 1) {
                    refreshPageUI(mAdapter.getCount());
                } else {
                    refreshPageUI(firstVisibleItem + visibleItemCount - 1);
                }
            }
        });
        sectionIcon.setOnClickListener(sectionIconClickListener);
        return view;
    }

    /**
     * fenzi is stored even when there is no data, but the counter texts are written only once
     * adapterDataItems holds items.
     */
    private void refreshPageUI(int listCurrentPosition) {
        fenzi = listCurrentPosition;
        if (adapterDataItems != null && adapterDataItems.size() > 0) {
            topTv.setText(fenzi + "");
            bomTv.setText(fenmu + "");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scroll listener calls mAdapter.getCount, so it depends on this adapter having been
        // created here.
        mAdapter = new SalesMainAdapter(getActivity());
        mAdapter.setItemClickListener(new SalesMainAdapter.ItemClickListener() {
            @Override
            public void onImgClick(int index) {
                onClickItemImage(index);
            }

            @Override
            public void onDescClick(int index) {
                // A description tap opens a video item directly, with no Wi-Fi check or animation.
                // Other items take the same path as an image tap.
                SalesAdapterDataItem salesModel = (SalesAdapterDataItem) mAdapter.getItem(index);
                CircleListItemModel circleModel = (CircleListItemModel) salesModel.getData();
                if (circleModel.isVideo && !TextUtils.isEmpty(circleModel.videoId)) {
                    goDetailPage(index);
                } else {
                    onClickItemImage(index);
                }

            }
        });
        saleListView.setAdapter(mAdapter);
        // The retry button on the loading layout repeats the full load, including the loading
        // layout itself.
        mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshSalesData();
            }
        });
        refreshSalesData();
    }

    /**
     * Both outcomes update the section icon from whatever the section cache now holds, so a failed
     * request still reflects any earlier cached data.
     */
    private void requestMainSectionData() {
        SalesManager.getInstance().requestMainSectionData(new DefaultServerInterface() {

            @Override
            public void businessSuccess() {
                setUpSecionView();
                super.businessSuccess();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                setUpSecionView();
                super.businessFail(data);
            }
        });
    }

    private void setUpSecionView() {
        MainSectionCacheBean sectionDataCacheBean = MainSectionCacheBean.getInstance();
        // The icon shows only when both section lists are present. INVISIBLE keeps its layout
        // space.
        if (sectionDataCacheBean.sectionDatas != null && sectionDataCacheBean.sectionHotkeyList != null) {
            sectionIcon.setVisibility(View.VISIBLE);
        } else {
            sectionIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void onClickItemImage(final int realPosition) {
        SalesAdapterDataItem salesModel = (SalesAdapterDataItem) mAdapter.getItem(realPosition);
        CircleListItemModel circleModel = (CircleListItemModel) salesModel.getData();
        // A video item with an id plays after the rising animation on Wi-Fi, or after the user
        // confirms on other networks. All other items open the detail page at once, with no
        // animation.
        if (circleModel.isVideo && !TextUtils.isEmpty(circleModel.videoId)) {
            if (Utils.isWifi())
                startPageAnimation(realPosition, true);
            else
                showVideoWarning(realPosition);
        } else {
            goDetailPage(realPosition);
        }
    }

    // Floats a snapshot of the item image up to the top of the screen, then opens the target page.
    private void startPageAnimation(final int realPosition, final boolean isVideo) {
        // Video sets full screen on the activity window, and onResume clears it again when the
        // fragment returns.
        if (isVideo) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Maps the adapter position to a child among the visible rows. For example, with one
        // header and first visible item 3, position 5 maps to child 5 - (3 - 1) = 3. The row must
        // be on screen, or getChildAt returns null.
        ImageView imageitem = (ImageView) saleListView
                .getChildAt(realPosition - (saleListView.getFirstVisibleItem() - saleListView.getHeaderViewsCount()))
                .findViewById(R.id.image);

        // The overlay spans the screen width, matches the image height and starts at the image's
        // on-screen top.
        int[] position = new int[2];
        imageitem.getLocationOnScreen(position);
        final WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams wLayoutParams = new WindowManager.LayoutParams();
        wLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wLayoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch modal, so touches outside the overlay still reach the
        // activity beneath.
        wLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wLayoutParams.width = DeviceUtil.getScreenWidth();
        wLayoutParams.height = imageitem.getHeight();
        wLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        wLayoutParams.x = 0;
        // For video, the start y moves up by twice the status bar height. For example, an image
        // top of 600 with a 50 px bar starts at 500; otherwise it starts at the image top.
        final int yPosition = isVideo ? (position[1] - DeviceUtil.getStatusBarHeight() * 2) : position[1];
        wLayoutParams.y = yPosition;

        final ImageView img = new ImageView(getActivity());
        // Turning the drawing cache off and then on discards any old cache, so the snapshot
        // reflects the image as currently drawn.
        imageitem.setDrawingCacheEnabled(false);
        imageitem.setDrawingCacheEnabled(true);
        Bitmap bitmap = imageitem.getDrawingCache();

        img.setImageBitmap(bitmap);
        windowManager.addView(img, wLayoutParams);

        // On newer SDKs the overlay slides from its start y to 0 over 500 ms. Otherwise the target
        // page opens right away, with no overlay movement.
        if (DeviceUtil.isHigherThanSDK11()) {
            if (isVideo) {
                final ValueAnimator animator = ValueAnimator.ofInt(yPosition, 0);
                animator.setDuration(500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int value = (Integer) valueAnimator.getAnimatedValue();
                        // If the activity finishes mid-animation, the overlay is removed and the
                        // animator is cancelled.
                        if (((Activity) img.getContext()).isFinishing()) {
                            windowManager.removeView(img);
                            animator.cancel();
                        } else {
                            wLayoutParams.y = value;
                            windowManager.updateViewLayout(img, wLayoutParams);
                            // At y 0 the listener detaches itself, so the page opens only once.
                            // The overlay then stays 500 ms longer before removal, and removal
                            // errors are only printed.
                            if (value == 0) {
                                valueAnimator.removeUpdateListener(this);
                                goVideoPage(realPosition);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (((Activity) img.getContext()).isFinishing()) {
                                            windowManager.removeView(img);
                                        } else
                                            try {
                                                windowManager.removeView(img);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                    }
                                }, 500);
                            }
                        }
                    }
                });
                animator.start();
            } else {
                // Same slide as the video branch, but ending in the detail page.
                final ValueAnimator animator = ValueAnimator.ofInt(yPosition, 0);
                animator.setDuration(500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int value = (Integer) valueAnimator.getAnimatedValue();
                        if (((Activity) img.getContext()).isFinishing()) {
                            windowManager.removeView(img);
                            animator.cancel();
                        } else {
                            wLayoutParams.y = value;
                            windowManager.updateViewLayout(img, wLayoutParams);
                            if (value == 0) {
                                valueAnimator.removeUpdateListener(this);
                                goDetailPage(realPosition);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (((Activity) img.getContext()).isFinishing()) {
                                            windowManager.removeView(img);
                                        } else
                                            try {
                                                windowManager.removeView(img);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                    }
                                }, 500);
                            }
                        }
                    }
                });
                animator.start();
            }

        } else {
            if (isVideo) {
                goVideoPage(realPosition);
            } else {
                goDetailPage(realPosition);
            }
        }
    }

    private void goVideoPage(int position) {
        // Ignores positions at or past the adapter count. Builds a video cache bean from the
        // item's ratio and id, and sets cp_from by item type: types 0, 1 and 6 give 2, type 7
        // gives 7 and any other type gives 0.
        if (position < mAdapter.getCount()) {
            SalesAdapterDataItem salesModel = (SalesAdapterDataItem) mAdapter.getItem(position);
            CircleListItemModel currentListItemModel = (CircleListItemModel) salesModel.getData();
            CircleVideoDetailCacheBean circleVideoDetailCacheBean = new CircleVideoDetailCacheBean();
            circleVideoDetailCacheBean.save(currentListItemModel);
            VideoEntity videoModel = new VideoEntity();
            videoModel.ratio = currentListItemModel.videoRatio;
            videoModel.vu = currentListItemModel.videoId;
            circleVideoDetailCacheBean.videomodel = videoModel;
            switch (salesModel.getType()) {
                case 0:
                    circleVideoDetailCacheBean.cp_from = 2;
                    break;
                case 1:
                    circleVideoDetailCacheBean.cp_from = 2;
                    break;
                case 6:
                    circleVideoDetailCacheBean.cp_from = 2;
                    break;
                case 7:
                    circleVideoDetailCacheBean.cp_from = 7;
                    break;
                default:
                    circleVideoDetailCacheBean.cp_from = 0;
                    break;
            }

            CpEvent.trig(CpConfig.event_prefix + "video_info");

            ActivityExchangeController.goActivity(getActivity(), VideoActivity.class,
                    circleVideoDetailCacheBean);
            getActivity().overridePendingTransition(R.anim.alpha_in_fragment, R.anim.alpha_out_fragment);
        }
    }

    private void showVideoWarning(final int position) {
        // Cancel just closes the dialog. The right button runs the same video animation used on
        // Wi-Fi.
        Dialog dialog = new CustomDialogBuilder(getActivity())
                .text("当前为非wifi网络环境,看视频会消耗较多流量哦")
                .leftBtn("取消", null)
                .rightBtn("任性一下", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startPageAnimation(position, true);
                    }
                })
                .build();
        dialog.show();
    }

    private void goDetailPage(int position) {
        // Same bounds check as goVideoPage. Fills a detail bean from the item, including the
        // promotion start image and time from extData, with page_origin fixed at 5.
        if (position < mAdapter.getCount()) {
            SalesAdapterDataItem saleModel = (SalesAdapterDataItem) mAdapter.getItem(position);
            CircleListItemModel circleModel = (CircleListItemModel) saleModel.getData();
            CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
            circleDetailCacheBean.save(circleModel);
            circleDetailCacheBean.page_origin = 5;
            circleDetailCacheBean.headImgUrl = circleModel.imgurl;
            circleDetailCacheBean.summary = circleModel.summary;
            circleDetailCacheBean.activityStartImg = circleModel.extData.weimei_promote_start_url;
            circleDetailCacheBean.system_time = circleModel.system_time;
            circleDetailCacheBean.activityStartTime = DateUtil.getTimeStampSertime(circleModel.extData.weimei_promote_start);

            // The event payload is a hand-built JSON object holding the bean's postId and sequence
            // as string values.
            CpEvent.trig(CpConfig.event_prefix + "banner_click",
                    "{\"information_id\": \"" + circleDetailCacheBean.postId + "\",\"recommended_number\": \""
                            + circleDetailCacheBean.sequence + "\"}");

            ActivityExchangeController.goActivity(getActivity(), CircleWebViewActivity.class,
                    circleDetailCacheBean);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.anim_fragment_close_left_out);
        }
    }

    private void refreshSalesData() {
        // Shows the loading layout, then sends both requests. onRefresh repeats only the two
        // requests, without the loading layout.
        addLoadLayout(mLocalNotify, mLoadingLayout);
        loadData();
        requestMainSectionData();
    }

    @OnClick({R.id.rl_page})
    public void goTopByPage() {
        gotoTop();
    }

    @OnClick({R.id.iv_go_top})
    public void gotoTop() {
        if (saleListView != null) {
            // From far down, the list first jumps to row 10 so the smooth scroll only covers ten
            // rows. For example, from row 40 it snaps to 10, then glides to 0.
            if (saleListView.getFirstVisibleItem() > 10) {
                saleListView.setSelection(10);
            }
            saleListView.smoothScrollToPositionFromTop(0, 0);
        }
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        // A warehouse reset or login success reloads the feed, and also fetches the cart when
        // logged in. The try-use action shows the guide on first use and otherwise broadcasts
        // START_LOCATION_WAREHOUSE.
        if ("REST_WARE_HOUSE".equals(action) || SessionActionConstants.SESSION_LOGIN_SUCCESS
                .equals(action)) {
            refreshSalesData();
            if (Session.isLogin()) {
                CartManager.getsInstance().getCartListData(getActivity(), new ServerController(getActivity()));
            }
        } else if (TRY_USE_POSITION_KEY.equalsIgnoreCase(action)) {

            // Defaults to true, so the guide shows until this key holds false.
            isShowUseGuide = SharePreferencesUtil.getBoolean("fist_show_sale_fragment_guide", true);
            if (isShowUseGuide) {
                showNewGuide();
            } else {
                LocalBroadcasts.sendLocalBroadcast("START_LOCATION_WAREHOUSE");
            }
        }
    }

    @Override
    public String[] listReceiveActions() {
        return new String[]{SessionActionConstants.SESSION_LOGIN_SUCCESS, "REST_WARE_HOUSE", mLocalNotify,
                TRY_USE_POSITION_KEY};
    }

    private void loadData() {
        // The time is recorded before the request, so a failed or pending request still counts as
        // an update for onResume's staleness check.
        lastUpdateTime = DateUtil.getExactlyCurrentTime() / 1000;
        SalesMainController.getMainController().requestSalesData(new VipAPICallback() {

            @Override
            public void onSuccess(Object data) {
                // A null result leaves the list, counter and loading state as they were. Otherwise
                // the items are replaced, fenmu is set, and pull-up is enabled only while the
                // circle list cache reports more.
                if (data != null) {
                    adapterDataItems.clear();
                    adapterDataItems.addAll((List<SalesAdapterDataItem>) data);
                    fenmu = SalesMainController.getMainController().totalCount;
                    if (CircleSpectialListCacheBean.getInstance().hasMore) {
                        saleListView.setPullLoadEnable(true);
                    } else {
                        saleListView.setPullLoadEnable(false);
                    }
                    updateDataToUI();
                }
            }
        }, getActivity(), enameType);
    }

    private void updateDataToUI() {
        // Stops the pull-down spinner and broadcasts mLocalNotify before deciding what to show.
        saleListView.stopRefresh();
        LocalBroadcasts.sendLocalBroadcast(mLocalNotify);
        if (adapterDataItems.isEmpty()) {
            // The no-data error appears only when both the new result and the adapter are empty.
            // An empty result over existing adapter data leaves that data shown.
            if (mAdapter.isEmpty()) {
                mLoadingLayout.showNoDataError();
            }
        } else {
            saleListView.setVisibility(View.VISIBLE);
            mAdapter.setmSalesListData(adapterDataItems);
            mAdapter.notifyDataSetChanged();
            int selection = 0;
            // With typeIndex above 1, the list starts at the first TYPE_NEWS_WW item within the
            // first fenmu items. For example, index 3 with one header selects row 4. Otherwise it
            // returns to the first row below the headers.
            if (typeIndex > 1) {
                for (int i = 0; i < fenmu && i < adapterDataItems.size(); i++) {
                    SalesAdapterDataItem item = adapterDataItems.get(i);
                    if (item.getType() == SalesMainAdapter.TYPE_NEWS_WW) {
                        selection = i;
                        break;
                    }
                }
            }
            saleListView.setSelection(saleListView.getHeaderViewsCount() + selection);
        }
    }

    @Override
    public void onRefresh() {
        loadData();
        requestMainSectionData();
    }

    @Override
    public void onLoadMore() {
        // Success passes the cache's listitems to refreshMoreNews, redraws the counter and keeps
        // pull-up on only while more remain. Failure only stops the footer spinner.
        ServerController controller = new ServerController(getActivity()).setCallBackInterface
                (new DefaultServerInterface() {

                    @Override
                    public void businessSuccess() {
                        super.businessSuccess();
                        ArrayList<CircleListItemModel> listitems = CircleSpectialListCacheBean.getInstance().listitems;
                        // Redraws the counter with the current fenzi. Load-more does not update
                        // fenmu.
                        refreshPageUI(fenzi);
                        mAdapter.refreshMoreNews(listitems);
                        saleListView.stopLoadMore();
                        if (CircleSpectialListCacheBean.getInstance().hasMore) {
                            saleListView.setPullLoadEnable(true);
                        } else {
                            saleListView.setPullLoadEnable(false);
                        }
                    }

                    @Override
                    public void businessFail(ServerErrorResult data) {
                        super.businessFail(data);
                        saleListView.stopLoadMore();
                    }
                });
        CircleSpecialListManager.getMoreSpecialList(getActivity(), controller, enameType);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown it records a page view and redraws the list. Hiding only
        // clears isShowing.
        super.onHiddenChanged(hidden);
        isShowing = !hidden;
        if (!hidden) {
            CpPage page = new CpPage(CpConfig.page_prefix + "channel");
            CpPage.property(page, "首页");
            CpPage.enter(page);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the full-screen and no-limits flags, including the full-screen flag that the
        // video animation sets.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setAttributes(attrs);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        isOnTaskTop = true;
        if (isShowing) {
            // When CpFrontBack.num is 1, the method returns here, so neither the page view nor the
            // staleness refresh runs.
            if (CpFrontBack.num == 1) {
                return;
            }
            CpPage page = new CpPage(CpConfig.page_prefix + "channel");
            CpPage.property(page, "首页");
            CpPage.enter(page);
        }
        // Auto-refresh runs only after a first load, and only when DateUtil judges lastUpdateTime
        // stale.
        if (lastUpdateTime > 0) {
            if (DateUtil.shouldUpdateData(lastUpdateTime)) {
                saleListView.autoRefresh();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isOnTaskTop = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    void loadTypeData() {
        // Resets the footer text and scroll position, then repeats the full load.
        saleListView.setFooterHintText("上拉加载更多资讯");
        saleListView.setSelection(0);
        refreshSalesData();
    }

    /**
     * Returns the view's screen bounds. For example, a 100x40 view at (20, 300) gives left 20, top
     * 300, right 120 and bottom 340. It returns null for a null view or when the location lookup
     * throws a NullPointerException.
     */
    public static Rect locateView(View v) {
        int[] loc_int = new int[2];
        if (v == null) return null;
        try {
            v.getLocationOnScreen(loc_int);
        } catch (NullPointerException npe) {
            return null;
        }
        Rect location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        return location;
    }

    public void showNewGuide() {
        int[] point = (int[]) SessionUtil.getSession().getAttribute(
                TRY_USE_POSITION_KEY);
        // Returns quietly when the session holds no point or an empty array.
        if (point == null || point.length < 1) {
            return;
        }
        // Pairs two guide images with two points: the stored try-use point and the section icon's
        // centre, shifted 5 px left.
        int[] imgIds = new int[]{R.drawable.try_use, R.drawable.filter_type};
        Point point1 = new Point(point[0], point[1], 0);

        int[] locations = new int[2];
        sectionIcon.getLocationOnScreen(locations);
        int width = sectionIcon.getWidth();
        int height = sectionIcon.getHeight();
        // For example, an icon at x 600, y 40 with size 60x60 gives (625, 70).
        Point point2 = new Point(locations[0] - 5 + width / 2, locations[1] + height / 2, 0);
        // When the icon reports an x of 0, the point falls back to (80, 80).
        if (locations[0] == 0) {
            point2 = new Point(80, 80, 0);
        }
        Point[] pointArray = {point1, point2};

        FirstGuideActivity.entryGallery(getActivity(), imgIds, pointArray, 0);
    }

    /**
     * Opens the section activity with a top-in enter animation and no exit animation.
     */
    private View.OnClickListener sectionIconClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), MainSectionActivity.class);
            ActivityExchangeController.goActivity(getActivity(), intent);
            getActivity().overridePendingTransition(R.anim.activity_top_in, 0);
        }
    };

}
