/*
 * Shows one brand's sale page: a header with the brand banner, countdown and sort bar above a
 * paged product list, plus favoriting and sharing of the brand. onCreate binds views, builds the
 * list headers and, given an intent, runs initData, which chains getBrandDetailInfo and then
 * getProductList. The success callback of getProductList fills the adapter and calls showBrandData
 * to lay out the warm-up or on-sale state. Requests and callbacks share mProductListCacheBean for
 * results, while both ChooseView copies share the outer sort fields that become param.sort. A
 * scroll listener swaps the in-list sort bar for a pinned copy and fades the title bar in, and
 * favorite changes arrive as action strings in onMessageReceive.
 */
package com.jalsalia.vsmei.sale.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.WeimeiConstants;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.interfaces.IFaverInterface;
import com.jalsalia.vsmei.base.manager.ShareManager;
import com.jalsalia.vsmei.base.model.FaverNativeModel;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.model.ShareInfoBundle;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.base.utils.FaverNativeNotificationUtil;
import com.jalsalia.vsmei.base.widget.AutoScrollListView;
import com.jalsalia.vsmei.base.widget.CustomToast;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.MarqueeTextView;
import com.jalsalia.vsmei.base.widget.TimeReleaseTextView;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;
import com.jalsalia.vsmei.sale.adapter.BagView;
import com.jalsalia.vsmei.sale.adapter.ProductListAdapter;
import com.jalsalia.vsmei.sale.controller.BrandDetailControler;
import com.jalsalia.vsmei.sale.manager.ProductListManager;
import com.jalsalia.vsmei.sale.model.PMSModel;
import com.jalsalia.vsmei.sale.model.WMBrand;
import com.jalsalia.vsmei.sale.model.bean.ProductListCacheBean;
import com.jalsalia.vsmei.sale.model.request.ProductListParam;
import com.jalsalia.vsmei.sale.model.response.BrandInfoModel;
import com.jalsalia.vsmei.sale.model.response.SupplierModel;

import java.io.Serializable;
import java.util.List;

/**
 * Implements the list's load-more and refresh callbacks, clicks for go-to-top and both collect
 * buttons, the Weibo share response and the countdown's time-over callback.
 */
public class ProductListActivity extends BaseActivity implements XListView.OnScrollEndListener,
        XListView.IXListViewListener, View.OnClickListener, IWeiboHandler.Response,
        TimeReleaseTextView.CountListerer {

    @InjectView(R.id.aslv_product_list)
    AutoScrollListView productsLV;
    @InjectView(R.id.iv_products_go_top)
    ImageView goTopIV;
    @InjectView(R.id.vipheader_title)
    TextView headerTitleView;
    @InjectView(R.id.chooseViewContainer)
    LinearLayout chooseViewContainer;

    @InjectView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Passed to the adapter with each data set; the sort listener sets it true only when a click
     * returns the list to no sort, and false while a price or discount sort is active.
     */
    private boolean isShowHuangguan = true;
    private int[] filtViewlocation = new int[2];
    private int[] chooseViewlocation = new int[2];
    private View brandStoryFiltView;
    /**
     * Replaced in onCreate by the intent's brand extra; its bid is the brand id for every request
     * and for page tracking.
     */
    private WMBrand brandData = new WMBrand();
    /**
     * Set from mProductListCacheBean.brandInfoModel once the brand request succeeds; it starts as
     * an empty model, so null checks on it pass even before data arrives.
     */
    BrandInfoModel brandDetailInfo = new BrandInfoModel();
    private ProductListAdapter productListAdapter;
    /**
     * Whether the brand is in the user's favorites; set from the favor list and add/delete
     * results, and read by collectBrand to choose between a direct add and a confirmed delete.
     */
    private boolean isMyFavor = false;
    @InjectView(R.id.iv_brand_collect)
    ImageView mCollectButton;
    @InjectView(R.id.title_brand_share)
    ImageView shareIV;
    /**
     * Refers to the same sale_remain_text view as saleRainText; showBrandData writes the warm-up
     * time text into it.
     */
    private TextView mBottomCountTextView;
    @InjectView(R.id.rl_sales_main)
    View mBagLayout;
    @InjectView(R.id.bv_sales_main)
    BagView mBagView;
    private boolean needAnimation = false;
    /**
     * Request parameters reused by every product-list call; initData sets brand and stock, and the
     * sort listener rewrites stock and sort.
     */
    ProductListParam param = new ProductListParam();
    /**
     * Handed to each manager request; the callbacks then read the brand info, product items and
     * hasMore flag from it.
     */
    private ProductListCacheBean mProductListCacheBean;
    @InjectView(R.id.bottom_collect_layout)
    View mBottomCollectLayout;
    @InjectView(R.id.bottom_collect_button_frame)
    View mBottomCollectButtonFrame;
    @InjectView(R.id.bottom_collect_img)
    ImageView mBottomCollectImg;
    @InjectView(R.id.bottom_collect_text)
    TextView mBottomCollectText;

    TextView titleView;
    private MarqueeTextView pmsInfoTV;
    @InjectView(R.id.sale_remain_text)
    TextView saleRainText;
    private View bandStoryView;
    private SimpleDraweeView bandImage;
    private View timeTickView;
    private TimeReleaseTextView txt_time_broadcast;
    int pageOld = 0;
    private boolean isWakeUpBrand = false;
    private TextView mYuReTimeTxt;
    private LinearLayout hitaoLinlay;
    private SimpleDraweeView haitaoIconIV;
    private TextView haitaoIconTV;
    /**
     * Mirrors favorite changes into FaverNativeNotificationUtil's local store: adding saves a
     * record only for a warm-up brand, while deleting removes one by brand id whenever
     * sellTimeFrom is nonzero, warm-up or not.
     */
    IFaverInterface faverListener = new IFaverInterface() {
        @Override
        public void addFaverSuccess() {
            if (mProductListCacheBean.brandInfoModel != null && isWarmUpBrand()) {
                FaverNativeModel model = new FaverNativeModel();
                model.id = mProductListCacheBean.brandInfoModel.brandId;
                model.name = mProductListCacheBean.brandInfoModel.brandName;
                model.type = 7;
                model.sellTimeFrom = mProductListCacheBean.brandInfoModel.sellTimeFrom;
                model.sellTimeTo = mProductListCacheBean.brandInfoModel.sellTimeTo;
                FaverNativeNotificationUtil.getInstance(BeautyApplication.getBeautyApplication()).saveModeToDb(model);
            }
        }

        @Override
        public void deleteFaverSuccess() {
            if (mProductListCacheBean.brandInfoModel != null
                    && mProductListCacheBean.brandInfoModel.sellTimeFrom != 0) {
                FaverNativeNotificationUtil.getInstance(BeautyApplication.getBeautyApplication()).delete(
                        mProductListCacheBean.brandInfoModel.brandId);
            }
        }
    };
    /**
     * White background of the title bar; initView starts it at alpha 0 and the scroll code raises
     * it toward 255.
     */
    private Drawable headerDrawable;
    @InjectView(R.id.vipnew_header)
    View headerView;
    String brand_rank;
    /**
     * Window y of the title bar's bottom edge, measured on the first scroll while the brand header
     * is shown; 0 means not yet measured.
     */
    private int filtViewFirstPos;
    private LinearLayout chooseViewListContainer;
    /**
     * listChooseView scrolls inside the list as a header; stickyChooseView sits in
     * chooseViewContainer above the list and shows once the in-list copy scrolls under the title
     * bar.
     */
    private ChooseView listChooseView;
    ChooseView stickyChooseView;
    /**
     * Scroll distance over which the title bar fades in, measured on the first setHeaderAlpha
     * call; -1 means unmeasured.
     */
    private int anchorY = -1;
    /**
     * Origin code from the intent, -1 when absent; onResume reports it once and then sets it to 0.
     */
    int cp_from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Injection must precede initView and initListView, which use the bound fields at once.
        ButterKnife.inject(this);
        initView();
        initListView();
        // The cache bean must exist before initData sends requests, since every request and
        // callback shares it.
        mProductListCacheBean = new ProductListCacheBean();
        // The brand story header is added first, so the sort bar sits below it in the list.
        addHeadViewBandStory();
        addHeadViewChooseHead();
        autoScroll();
        Intent intent = getIntent();
        // Without an intent no data is requested and the page stays in its empty starting state.
        if (intent != null) {
            brandData = (WMBrand) intent.getSerializableExtra("brand");
            brand_rank = intent.getStringExtra("brand_rank");
            cp_from = intent.getIntExtra("cp_from", -1);
            initData();
        }
    }

    private void initView() {
        // Collect and share stay hidden until the product list returns items; getProductList and
        // showBrandData reveal them.
        mCollectButton.setVisibility(View.GONE);
        shareIV.setVisibility(View.GONE);
        mBottomCollectButtonFrame.setOnClickListener(this);
        mCollectButton.setOnClickListener(this);
        mBottomCountTextView = (TextView) findViewById(R.id.sale_remain_text);
        headerDrawable = new ColorDrawable(Color.WHITE);
        // Alpha 0 makes the title bar fully transparent over the banner until scrolling raises it.
        headerDrawable.setAlpha(0);
        headerView.setBackgroundDrawable(headerDrawable);
    }

    @Override
    protected void onMessageReceive(String action, int refreshType, String logMsg, Serializable resultServer) {
        super.onMessageReceive(action, refreshType, logMsg, resultServer);
        // The favor list result decides isMyFavor for this brand and syncs both the top icon and
        // the bottom collect bar.
        if ("GET_MY_FAVOR_BRAND_LIST".equals(action)) {
            if (brandDetailInfo != null) {

                isMyFavor = MyFavorListManager.getInstance().isMyFavorBrand(brandDetailInfo.brandId);

                if (mCollectButton != null) {
                    if (isMyFavor) {
                        mCollectButton.setImageResource(R.drawable.product_detail_favored);
                    } else {
                        mCollectButton.setImageResource(R.drawable.product_detail_favor);
                    }
                }
                refreshBottomCollectState();
            }
        } else if ("ADD_MY_FAVOR_BRAND_SUCCESS".equals(action)) {
            isMyFavor = true;
            // Warm-up brands get a custom toast promising word before the sale starts; other
            // brands get the plain success toast.
            if (brandDetailInfo != null && isWarmUpBrand()) {
                CustomToast.getCustomOperationToastStyle1(this, R.drawable.wakeup_collect_success_icon, "品牌收藏成功",
                        "开售前第一时间告诉你哦").show();
            } else {
                Toast.makeText(this, getString(R.string.collect_success_text), Toast.LENGTH_SHORT).show();
            }
            mCollectButton.setImageResource(R.drawable.product_detail_favored);
            refreshBottomCollectState();
        } else if ("DEL_MY_FAVOR_BRAND_SUCCESS".equals(action)) {
            isMyFavor = false;
            mCollectButton.setImageResource(R.drawable.product_detail_favor);
            refreshBottomCollectState();
        } else if ("ADD_MY_FAVOR_BRAND_FAILED".equals(action)) {
            // The text depends on isMyFavor, so this one action reports both a failed add and a
            // failed removal.
            Toast.makeText(this, isMyFavor ? getString(R.string.un_collect_status_tip_fail)
                    : getString(R.string.collect_failed_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String[] listReceiveActions() {
        return new String[]{"GET_PRODUCT_LIST_BRAND_INFO_RESULT",
                "GET_MY_FAVOR_BRAND_LIST", "ADD_MY_FAVOR_BRAND_SUCCESS",
                "DEL_MY_FAVOR_BRAND_SUCCESS", "ADD_MY_FAVOR_BRAND_FAILED"};
    }

    private void initListView() {
        // Load-more starts on and pull-to-refresh off; hasMore results later switch load-more.
        productsLV.setPullLoadEnable(true);
        productsLV.setPullRefreshEnable(false);
        productsLV.setXListViewListener(this);
        goTopIV.setOnClickListener(this);
        productsLV.setSupportFootAnimationEnable(true);
        productsLV.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > 10) {
                    goTopIV.setVisibility(View.GONE);
                } else {
                    goTopIV.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the loading layout after an error retries from the brand request, which reruns
        // the whole chain.
        mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getBrandDetailInfo();
            }
        });
    }



    private void addHeadViewBandStory() {
        // Inflated without a parent and added as the first list header, so it scrolls with the
        // products.
        bandStoryView = LayoutInflater.from(this).inflate(R.layout.product_list_brand_stroy_head, null);
        bandImage = (SimpleDraweeView) bandStoryView.findViewById(R.id.bandImage);
        titleView = (TextView) bandStoryView.findViewById(R.id.product_list_brand_title);
        // Keeps the banner at 208:100 width to height, e.g. 416 pixels wide gives 200 high.
        bandImage.setAspectRatio(208f / 100);
        brandStoryFiltView = bandStoryView.findViewById(R.id.brandStoryFiltView);
        txt_time_broadcast = (TimeReleaseTextView) bandStoryView.findViewById(R.id.txt_time_broadcast);
        // The activity receives onTimeOver when this countdown ends.
        txt_time_broadcast.setmCountListerer(this);
        mYuReTimeTxt = (TextView) bandStoryView.findViewById(R.id.yure_time);

        timeTickView = bandStoryView.findViewById(R.id.timeTickView);

        pmsInfoTV = (MarqueeTextView) bandStoryView.findViewById(R.id.tv_brand_pms_info);

        haitaoIconIV = (SimpleDraweeView) bandStoryView.findViewById(R.id.iv_product_list_haitao_icon);
        // Keeps the badge icon at 16:10, e.g. 32 pixels wide gives 20 high.
        haitaoIconIV.setAspectRatio(16f / 10);
        haitaoIconTV = (TextView) bandStoryView.findViewById(R.id.tv_product_list_haitao_icon);
        hitaoLinlay = (LinearLayout) bandStoryView.findViewById(R.id.hitaoLinlay);
        productsLV.addHeaderView(bandStoryView);
    }

    private void addHeadViewChooseHead() {
        // The sort bar is wrapped in a LinearLayout so autoScroll can track the wrapper's window
        // position.
        chooseViewListContainer = new LinearLayout(this);
        listChooseView = new ChooseView(this);
        chooseViewListContainer.addView(listChooseView.getView());
        productsLV.addHeaderView(chooseViewListContainer);
        initStickyChooseView();
    }

    private void initStickyChooseView() {
        // A second instance with its own views; both read the same outer sort fields, so
        // refreshViewsState on either shows the current state.
        stickyChooseView = new ChooseView(this);
        chooseViewContainer.addView(stickyChooseView.getView());
        // Hidden until autoScroll finds the in-list bar under the title bar.
        chooseViewContainer.setVisibility(View.GONE);
    }

    private void initData() {
        mCollectButton.setVisibility(View.GONE);
        // Both collect controls start hidden; showBrandData shows the one that matches the brand's
        // state.
        mBottomCollectLayout.setVisibility(View.GONE);
        param.brandId = brandData.bid;
        // Stock filter off; the sort listener later sends 1 when the have-stock toggle is on.
        param.stock = "0";
        productListAdapter = new ProductListAdapter(this, 2);
        // The headers were added before this call, which older ListView versions require.
        productsLV.setAdapter(productListAdapter);
        getBrandDetailInfo();
    }

    private void getBrandDetailInfo() {
        // The progress stays up across both requests; the callbacks in getProductList remove it.
        mLoadingLayout.showProcess();
        ServerController mServerController = new ServerController(this);
        mServerController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // The brand model is copied out of the shared bean before the product request
                // starts, because later UI code reads brandDetailInfo.
                brandDetailInfo = mProductListCacheBean.brandInfoModel;
                getProductList();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // ButterKnife.reset in onDestroy can null bound fields while a request is still in
                // flight, hence the check.
                if (mLoadingLayout != null) {
                    mLoadingLayout.removeProcess();
                }
            }
        });
        ProductListManager.getInstance().requestBrandInfo(this, brandData.bid, mProductListCacheBean, mServerController);
    }

    private void getProductList() {
        ServerController getListServerController = new ServerController(this);
        getListServerController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                if (mLoadingLayout != null) {
                    mLoadingLayout.removeProcess();
                }
                // A null list means the activity was destroyed and its fields reset, so the result
                // is dropped.
                if (null != productsLV) {
                    productsLV.stopRefresh();
                    productsLV.stopLoadMore();

                    // Collect and share appear only when at least one product came back.
                    if (mProductListCacheBean.productDataItems.size() > 0) {
                        mCollectButton.setVisibility(View.VISIBLE);
                        shareIV.setVisibility(View.VISIBLE);
                    }
                    productListAdapter.setDataItemList(mProductListCacheBean.productDataItems, isShowHuangguan,
                            isWarmUpBrand());
                    if (mProductListCacheBean.hasMore) {
                        productsLV.setPullLoadEnable(true);
                    } else {
                        productsLV.setPullLoadEnable(false);
                    }
                    // The bag shows first and showBrandData, called after, hides it again for
                    // warm-up brands, so this order decides the final state.
                    mBagLayout.setVisibility(View.VISIBLE);
                    setPMSInfo();
                    showBrandData();
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                if (mLoadingLayout != null) {
                    // Switches to the error state, whose click retries through getBrandDetailInfo.
                    mLoadingLayout.showError();
                    mLoadingLayout.removeProcess();
                }
            }
        });
        // Page 1 with the shared param; results go into the same cache bean the callback reads.
        ProductListManager.getInstance().requestProductLists(this, param, 1, getListServerController,
                mProductListCacheBean);
    }

    private void setPMSInfo() {
        // Each message is followed by two spaces so they run together in the marquee, e.g.
        // messages A and B give "A  B  ". With no messages the view's visibility is left as it
        // was.
        List<PMSModel> pmsModels = ProductListManager.getInstance().getPmsModels();
        StringBuilder sBuilder = new StringBuilder();
        if (pmsModels != null && pmsModels.size() > 0) {
            pmsInfoTV.setVisibility(View.VISIBLE);
            for (PMSModel model : pmsModels) {
                sBuilder.append(model.msg);
                sBuilder.append("  ");
            }
            pmsInfoTV.setText(sBuilder.toString());
        }
    }

    private boolean isWarmUpBrand() {
        // False when no brand info exists; otherwise the controller decides from the sale start
        // time and the warm-up flag.
        return brandDetailInfo != null ? BrandDetailControler.isProductWakeUpBrand(brandDetailInfo.sellTimeFrom,
                brandDetailInfo.isWarmup) : false;
    }

    private void showBrandData() {
        if (brandDetailInfo != null) {
            if (titleView != null) {
                titleView.setText(brandDetailInfo.brandName);
            }
            if (headerTitleView != null) {
                headerTitleView.setText(brandDetailInfo.brandName);
            }
            // Blurs the banner image as Fresco decodes it.
            Postprocessor blurPostprocessor = new BasePostprocessor() {
                @Override
                public String getName() {
                    return "blurPostprocessor";
                }

                @Override
                public void process(Bitmap bitmap) {
                    // RenderScript's intrinsic blur needs API 17; on older systems the banner is
                    // shown unblurred.
                    if (Build.VERSION.SDK_INT >= 17) {
                        RenderScript rs = null;
                        rs = RenderScript.create(ProductListActivity.this);
                        // output is typed like input, so it matches the bitmap's size and format
                        // for the copy back.
                        Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                                Allocation.USAGE_SCRIPT);
                        Allocation output = Allocation.createTyped(rs, input.getType());
                        ScriptIntrinsicBlur script = null;
                        script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                        // Radius 20 lies within the 0-to-25 range ScriptIntrinsicBlur accepts.
                        float f = (float) 20f;
                        script.setRadius(f);
                        script.setInput(input);
                        script.forEach(output);
                        // The blurred pixels are written back into the same bitmap, which is the
                        // result this in-place form of process gives.
                        output.copyTo(bitmap);
                    }
                }

                // Both remaining overloads only delegate to the base class.
                @Override
                public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
                    super.process(destBitmap, sourceBitmap);
                }

                @Override
                public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                    return super.process(sourceBitmap, bitmapFactory);
                }
            };
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(FrescoImageUtil.getUriFromNet(brandDetailInfo.mobileImageOne))
                    .setPostprocessor(blurPostprocessor).build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setOldController(bandImage.getController()).build();
            bandImage.setController(controller);

            // Cross-border brands show a badge from the first superscript entry; a null or empty
            // list leaves the badge row visible with its text and icon unset.
            if (brandDetailInfo.hiTao) {
                hitaoLinlay.setVisibility(View.VISIBLE);
                if (brandDetailInfo.superScriptList != null && brandDetailInfo.superScriptList.size() > 0) {
                    SupplierModel model = brandDetailInfo.superScriptList.get(0);
                    if (model != null) {
                        // 右上标示
                        haitaoIconTV.setText(model.title);
                        FrescoImageUtil.displayImgFromNetwork(haitaoIconIV, model.icon);
                    }
                }

            } else {
                hitaoLinlay.setVisibility(View.GONE);
            }

            if (isWarmUpBrand()) {
                // 预热品牌：显示开售时间和底部收藏按钮
                mBagLayout.setVisibility(View.GONE);
                timeTickView.setVisibility(View.VISIBLE);
                mYuReTimeTxt.setVisibility(View.VISIBLE);

                // sellTimeFrom is multiplied by 1000L, widening to long before the product so
                // large values cannot overflow int, e.g. 86400 becomes 86400000.
                mYuReTimeTxt.setText("开售时间: "

                        + DateUtil.timeStamp2Date(brandDetailInfo.sellTimeFrom * 1000L, "yyyy年M月d日"));

                txt_time_broadcast.setVisibility(View.GONE);

                isWakeUpBrand = true;
                mBottomCollectLayout.setVisibility(View.VISIBLE);

                mCollectButton.setVisibility(View.GONE);
                shareIV.setVisibility(View.VISIBLE);

                // This refresh lets the GET_MY_FAVOR_BRAND_LIST branch in onMessageReceive set the
                // collect icons; logged-out users keep the default icon.
                if (Session.isLogin()) {
                    MyFavorListManager.getInstance().getFavorBrandList();
                }
                mBottomCountTextView.setText(DateUtil.getTimeStringForWakeup(brandDetailInfo.sellTimeFrom));

            } else {

                mYuReTimeTxt.setVisibility(View.GONE);

                // On sale, a countdown to sellTimeTo runs only while time is left; when it ends,
                // onTimeOver hides the tick view.
                if (DateUtil.getTimeLeft(brandDetailInfo.sellTimeTo) > 0) {
                    timeTickView.setVisibility(View.VISIBLE);
                    txt_time_broadcast.init(DateUtil.getTimeLeft(brandDetailInfo.sellTimeTo));
                    txt_time_broadcast.start();
                } else {
                    timeTickView.setVisibility(View.GONE);
                }

                isWakeUpBrand = false;
                mCollectButton.setVisibility(View.VISIBLE);
                shareIV.setVisibility(View.VISIBLE);

                if (Session.isLogin()) {
                    MyFavorListManager.getInstance().getFavorBrandList();
                }
            }

        }
    }

    /**
     * Reloads page 1 with the current param; unlike getProductList it leaves load-more, collect
     * and brand views untouched and adds nothing of its own on failure.
     */
    private void pullrefreshProductListData() {
        ServerController getListServerController = new ServerController(this);
        getListServerController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                if (null != productsLV) {
                    productsLV.stopRefresh();
                    productsLV.stopLoadMore();
                    setPMSInfo();
                    productListAdapter.setDataItemList(mProductListCacheBean.productDataItems, isShowHuangguan,
                            isWarmUpBrand());
                    mLoadingLayout.removeProcess();
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }
        });
        ProductListManager.getInstance().requestProductLists(this, param, 1, getListServerController,
                mProductListCacheBean);
    }

    /**
     * Runs after a sort or stock toggle: reloads page 1 with the new param and resets load-more
     * from hasMore.
     */
    private void refreshProductListByFilter() {
        ServerController getListServerController = new ServerController(this);
        // The controller is asked to show progress here, as mLoadingLayout is not touched on this
        // path.
        getListServerController.setbShowProcess(true);
        getListServerController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                if (null == productsLV) {
                    return;
                }
                productsLV.stopRefresh();
                productsLV.stopLoadMore();
                setPMSInfo();
                productListAdapter.setDataItemList(mProductListCacheBean.productDataItems, isShowHuangguan,
                        isWarmUpBrand());
                if (mProductListCacheBean.hasMore) {
                    productsLV.setPullLoadEnable(true);
                } else {
                    productsLV.setPullLoadEnable(false);
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }
        });
        ProductListManager.getInstance().requestProductLists(this, param, 1, getListServerController,
                mProductListCacheBean);
    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onRefresh() {
        pageOld = 0;
        // Re-enables load-more before reloading page 1.
        productsLV.setPullLoadEnable(true);
        pullrefreshProductListData();
    }

    @Override
    public void onLoadMore() {
        // Requests the page after param.start; the page number goes to the manager separately from
        // param.
        getMoreProductList(param.start + 1);
    }

    private void getMoreProductList(int page) {
        ServerController getListServerController = new ServerController(this);
        getListServerController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                if (null != productsLV) {
                    productsLV.stopRefresh();
                    productsLV.stopLoadMore();
                    productListAdapter.setDataItemList(mProductListCacheBean.productDataItems, isShowHuangguan,
                            isWarmUpBrand());
                    if (mProductListCacheBean.hasMore) {
                        productsLV.setPullLoadEnable(true);
                    } else {
                        productsLV.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                // Failure only closes the footer, so earlier pages stay and load-more remains
                // available for another try.
                super.businessFail(data);
                if (null != productsLV) {
                    productsLV.stopLoadMore();
                }
            }
        });
        ProductListManager.getInstance().requestProductLists(this, param, page, getListServerController,
                mProductListCacheBean);
    }

    @OnClick(R.id.btn_back)
    public void backFinish() {
        finish();
    }

    @OnClick(R.id.title_brand_share)
    public void shareBrand() {
        // Nothing is shared until brand info exists. The three channel properties share one
        // pattern, 1_<brandId>_0_<channel label>, e.g. brand 42 on Weibo gives 1_42_0_ followed by
        // the Weibo label.
        if (brandDetailInfo != null) {
            ShareInfoBundle shareInfoBundle = new ShareInfoBundle();
            shareInfoBundle.setContent(brandDetailInfo.brandName + "专场,全场" + brandDetailInfo.agio + "折起,正品放心购");
            shareInfoBundle.setImgurl(brandDetailInfo.mobileImageOne);
            shareInfoBundle.setTitle(brandDetailInfo.brandName);
            // BRAND_SHARE_URL is a format pattern filled with the brand id.
            shareInfoBundle.setUrl(String.format(WeimeiConstants.BRAND_SHARE_URL, brandDetailInfo.brandId));
            shareInfoBundle.setWeiboProperty("1_" + brandDetailInfo.brandId + "_0_微博");
            shareInfoBundle.setWeixinProperty("1_" + brandDetailInfo.brandId + "_0_微信");
            shareInfoBundle.setWeixinCircleProperty("1_" + brandDetailInfo.brandId + "_0_朋友圈");
            ShareManager.startShare(ProductListActivity.this, shareInfoBundle);
        }
    }

    public void collectBrand() {
        // Login comes first; the callback re-checks Session.isLogin before acting, so nothing
        // happens while the user is still logged out.
        Session.startNormalLogin(ProductListActivity.this, new SessionCallback() {
            @Override
            public void callback(UserEntity userEntity) {
                if (Session.isLogin()) {
                    // The like event is tracked only when adding.
                    if (!isMyFavor) {
                        CpEvent.trig(CpConfig.event_prefix + "brand_like", brandDetailInfo.brandId);
                    }

                    // Removing needs confirmation in a dialog; adding goes straight through.
                    if (isMyFavor) {
                        Dialog dialog = new CustomDialogBuilder(ProductListActivity.this)
                                .text(getString(R.string.collect_cancel_text_remind)).leftBtn("取消", null)
                                .rightBtn("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (brandDetailInfo != null) {
                                            // isMyFavor is still true when passed in and is
                                            // flipped right after, together with the icon, without
                                            // waiting for the result.
                                            MyFavorListManager.getInstance().addOrDelToMyFavor(
                                                    brandDetailInfo.brandStoreSn, isMyFavor, faverListener);
                                            isMyFavor = false;
                                            mCollectButton.setImageResource(R.drawable.product_detail_favor);
                                        }
                                    }
                                }).build();
                        dialog.show();
                    } else {
                        MyFavorListManager.getInstance().addOrDelToMyFavor(brandDetailInfo.brandStoreSn, isMyFavor,
                                faverListener);
                    }
                }
            }
        });
    }

    /**
     * Pins the sort bar and fades the title bar as the list scrolls.
     */
    private void autoScroll() {
        productsLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (brandStoryFiltView.isShown()) {
                    // Measured once: the bottom of the title bar in window coordinates, the line
                    // the in-list sort bar is compared against.
                    if (filtViewFirstPos == 0) {
                        int topPos[] = new int[2];
                        headerView.getLocationInWindow(topPos);
                        filtViewFirstPos = topPos[1] + headerView.getMeasuredHeight();
                    }
                    bandStoryView.getLocationInWindow(filtViewlocation);
                }
                chooseViewListContainer.getLocationInWindow(chooseViewlocation);
                // Once the in-list bar's top passes above the title bar's bottom, the pinned copy
                // and title appear and the bar goes opaque. Each switch refreshes the copy being
                // shown, so it reflects sort clicks made on the other one.
                if (chooseViewlocation[1] < filtViewFirstPos) {
                    if (!chooseViewContainer.isShown()) {
                        chooseViewContainer.setVisibility(View.VISIBLE);
                        headerTitleView.setVisibility(View.VISIBLE);
                        headerView.getBackground().setAlpha(255);
                        stickyChooseView.refreshViewsState();
                    }
                } else {
                    if (chooseViewContainer.isShown()) {
                        chooseViewContainer.setVisibility(View.GONE);
                        headerTitleView.setVisibility(View.GONE);
                        listChooseView.refreshViewsState();
                    }
                }
                // The distance between the in-list bar and the title bar's bottom drives the fade.
                setHeaderAlpha(chooseViewlocation[1] - filtViewFirstPos);
            }
        });
    }

    /**
     * anchorY is the distance from the title bar's bottom to the sort bar's top on the first call.
     * Alpha falls linearly from 255 at distance 0 to 0 at anchorY: with anchorY 400 and currentY
     * 100 it is (1 - 0.25) * 255, truncated to 191. Distances outside 0..anchorY leave the alpha
     * unchanged.
     */
    private void setHeaderAlpha(float currentY) {
        if (anchorY == -1) {
            int topPos[] = new int[2];
            chooseViewListContainer.getLocationInWindow(chooseViewlocation);
            headerView.getLocationInWindow(topPos);

            anchorY = chooseViewlocation[1] - (topPos[1] + headerView.getMeasuredHeight());
        }
        if (currentY < 0 || currentY > anchorY) {
            return;
        }
        headerView.getBackground().setAlpha((int) Math.min(255f, (1 - currentY / anchorY) * 255f));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the bag each time the page returns.
        mBagView.updateBagView();
        // Page tracking is skipped when CpFrontBack.num equals 1.
        if (!(1 == CpFrontBack.num)) {
            CpPage page = new CpPage(CpConfig.page_prefix + "commodity_list");
            CpPage.property(page, brandData.bid + "_" + brand_rank);
            if(-1 != cp_from){
                CpPage.origin(cp_from);
                CpPage.setOrigin(String.valueOf(cp_from),page);
            }
            // cp_from is cleared after the first report, so later resumes pass origin 0 rather
            // than the intent value.
            cp_from = 0;
            CpPage.enter(page);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown, then releases the bag view and clears the bound fields, after
        // which pending callbacks see null views.
        if (txt_time_broadcast != null) {
            txt_time_broadcast.cancel();
        }
        mBagView.destory();
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_products_go_top:
                // Position 0 is the brand story header, so this jumps to the very top.
                productsLV.setSelection(0);
                break;
            // Both collect buttons lead to the same login-then-toggle flow.
            case R.id.bottom_collect_button_frame:
                collectBrand();
                break;
            case R.id.iv_brand_collect:
                collectBrand();
                break;
            default:
                break;
        }
    }

    private void refreshBottomCollectState() {
        if (isMyFavor) {
            // Padding is saved and restored because setBackgroundResource can replace a view's
            // padding with that of the new drawable.
            int bottom = mBottomCollectButtonFrame.getPaddingBottom();
            int top = mBottomCollectButtonFrame.getPaddingTop();
            int left = mBottomCollectButtonFrame.getPaddingLeft();
            int right = mBottomCollectButtonFrame.getPaddingRight();
            mBottomCollectButtonFrame.setBackgroundResource(R.drawable.weimei_btn_bg_3);
            mBottomCollectText.setTextColor(this.getResources().getColorStateList(R.drawable.weimei_text_selector_3));
            mBottomCollectText.setText("已收藏品牌");
            mBottomCollectImg.setImageResource(R.drawable.icon_bottom_favored);
            mBottomCollectButtonFrame.setPadding(left, top, right, bottom);
        } else {
            int bottom = mBottomCollectButtonFrame.getPaddingBottom();
            int top = mBottomCollectButtonFrame.getPaddingTop();
            int left = mBottomCollectButtonFrame.getPaddingLeft();
            int right = mBottomCollectButtonFrame.getPaddingRight();
            mBottomCollectButtonFrame.setBackgroundResource(R.drawable.weimei_btn_bg_1);
            mBottomCollectText.setTextColor(this.getResources().getColorStateList(R.drawable.weimei_text_selector_1));
            mBottomCollectText.setText("  收藏品牌");
            mBottomCollectImg.setImageResource(R.drawable.icon_bottom_unfavor);
            mBottomCollectButtonFrame.setPadding(left, top, right, bottom);
        }
    }

    /**
     * hasFavor is the item's current state, so true removes the goods id from the local favorites
     * and false adds it.
     */
    public void onItemCollectClick(String goodid, boolean hasFavor) {
        boolean goodsFavor = !hasFavor;
        if (goodsFavor) {
            MyFavorListManager.getInstance().addLocalFavorGoods(goodid);
        } else {
            MyFavorListManager.getInstance().delLocalFavorGoods(goodid);
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Toasts the Weibo share result; other error codes show nothing.
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                Toast.makeText(this, "ok", Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                Toast.makeText(this, "Error Message: " + baseResponse.errMsg, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onTimeOver(View view) {

        // The header countdown ending only hides its row; any other counting view ending reloads
        // the page through initData.
        if (view == txt_time_broadcast) {
            timeTickView.setVisibility(View.GONE);
        } else {
            initData();
        }
    }

    /**
     * One sort-and-filter bar; the activity builds two, one inside the list and one pinned above
     * it, and both read and write the outer sort fields.
     */
    private class ChooseView {
        private View haveProductsView;
        ImageView haveProductsIV;
        TextView haveProductsTV;

        private View sortByPriceView;
        ImageView sortByPriceIV;
        TextView sortByPriceTV;

        private View sortByDiscountView;
        ImageView sortByDiscountIV;
        TextView sortByDiscountTV;
        private Context context;

        public ChooseView(Context context) {
            this.context = context;
        }

        private View getView() {
            View chooseView = LayoutInflater.from(context).inflate(R.layout.product_list_sticky_header, null);
            chooseView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));

            haveProductsView = chooseView.findViewById(R.id.club_sort_haveproduct);
            haveProductsIV = (ImageView) chooseView.findViewById(R.id.radio_products_haveproduct);
            haveProductsTV = (TextView) chooseView.findViewById(R.id.text_products_haveproduct);

            sortByPriceView = chooseView.findViewById(R.id.club_sort_price);
            sortByPriceIV = (ImageView) chooseView.findViewById(R.id.updown_sort_price);
            sortByPriceTV = (TextView) chooseView.findViewById(R.id.text_sort_price);

            sortByDiscountView = chooseView.findViewById(R.id.club_sort_discount);
            sortByDiscountIV = (ImageView) chooseView.findViewById(R.id.updown_sort_discount);
            sortByDiscountTV = (TextView) chooseView.findViewById(R.id.text_sort_discount);

            // All three areas share one listener, which tells them apart by view id.
            haveProductsView.setOnClickListener(selectOnclickListener);
            sortByPriceView.setOnClickListener(selectOnclickListener);
            sortByDiscountView.setOnClickListener(selectOnclickListener);
            // Applies the current shared state, so a bar built later starts in sync.
            refreshViewsState();
            return chooseView;
        }

        private void refreshViewsState() {
            int stockResId;
            // has_stock picks the highlighted or plain stock icon and selects the label.
            if (has_stock) {
                stockResId = R.drawable.youhuo_hover_v1;
            } else {
                stockResId = R.drawable.youhuo_v1;
            }
            haveProductsIV.setBackgroundDrawable(context.getResources().getDrawable(stockResId));
            haveProductsTV.setSelected(has_stock);
            // Each sort shows a neutral icon when off, or an up or down arrow for ascending or
            // descending, with the label selected.
            if (price_asc_none) {
                sortByPriceIV.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.normol));
                sortByPriceTV.setSelected(false);
            } else {
                int i = price_asc ? R.drawable.up : R.drawable.down;
                sortByPriceIV.setBackgroundDrawable(context.getResources().getDrawable(i));
                sortByPriceTV.setSelected(true);
            }

            if (discount_asc_none) {
                sortByDiscountIV.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.normol));
                sortByDiscountTV.setSelected(false);
            } else {
                int i = discount_asc ? R.drawable.up : R.drawable.down;
                sortByDiscountIV.setBackgroundDrawable(context.getResources().getDrawable(i));
                sortByDiscountTV.setSelected(true);
            }
        }

        /**
         * Price cycles none, ascending, descending, none, and discount does the same. Starting one
         * sort sets the other to none, so at most one sort is active and param.sort carries at
         * most one key. Rank codes sent through getFilterProperty: 1 no sort, 2 and 3 price up and
         * down, 4 and 5 discount up and down.
         */
        View.OnClickListener selectOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.club_sort_haveproduct:
                        CpEvent.trig(CpConfig.event_prefix + "product_have_pro");
                        // The stock toggle leaves the sort state as it is.
                        has_stock = !has_stock;
                        break;
                    case R.id.club_sort_price:

                        if (price_asc_none) {
                            isShowHuangguan = false;
                            discount_asc_none = true;
                            price_asc_none = false;
                            price_asc = true;
                            needAnimation = false;
                            CpEvent.trig(CpConfig.event_prefix + "sort_fliter_click", getFilterProperty("2"));
                        } else if (price_asc) {
                            isShowHuangguan = false;
                            needAnimation = true;
                            price_asc = false;
                            CpEvent.trig(CpConfig.event_prefix + "sort_fliter_click", getFilterProperty("3"));
                        } else if (!price_asc) {
                            isShowHuangguan = true;
                            price_asc_none = true;
                            needAnimation = true;
                            CpEvent.trig(CpConfig.event_prefix + "sort_fliter_click", getFilterProperty("1"));
                        }
                        break;
                    case R.id.club_sort_discount:
                        if (discount_asc_none) {
                            isShowHuangguan = false;
                            price_asc_none = true;
                            discount_asc_none = false;
                            discount_asc = true;
                            needAnimation = false;
                            CpEvent.trig(CpConfig.event_prefix + "sort_fliter_click", getFilterProperty("4"));
                        } else if (discount_asc) {
                            isShowHuangguan = false;
                            discount_asc = false;
                            needAnimation = true;
                            CpEvent.trig(CpConfig.event_prefix + "sort_fliter_click", getFilterProperty("5"));

                        } else if (!discount_asc) {
                            isShowHuangguan = true;
                            discount_asc_none = true;
                            needAnimation = true;
                            CpEvent.trig(CpConfig.event_prefix + "sort_fliter_click", getFilterProperty("1"));
                        }
                        break;

                }
                // Redraws only this bar; the other copy catches up when autoScroll switches to it.
                refreshViewsState();
                // Stock is sent as "1" when the filter is on and "0" otherwise.
                param.stock = has_stock ? "1" : "0";
                String price_sort_str = "\"vipshopPrice\":\"%s\"";
                String discount_sort_str = "\"discount\":\"%s\"";
                StringBuilder sortBuilder = new StringBuilder();
                sortBuilder.append("{");
                // Examples: price ascending builds {"jalsaliaPrice":"asc"}, discount descending
                // builds {"discount":"desc"}, and no sort builds "{}".
                if (!price_asc_none) {
                    String priceSort;
                    if (price_asc) {
                        priceSort = "asc";
                    } else {
                        priceSort = "desc";
                    }
                    sortBuilder.append(String.format(price_sort_str, priceSort));
                }
                if (!discount_asc_none) {
                    String discountSort;
                    if (discount_asc) {
                        discountSort = "asc";
                    } else {
                        discountSort = "desc";
                    }
                    sortBuilder.append(String.format(discount_sort_str, discountSort));
                }
                sortBuilder.append("}");
                param.brandId = brandData.bid;
                param.sort = sortBuilder.toString();
                // Jumps back to the top before the filtered list replaces the items.
                productsLV.setSelection(0);
                refreshProductListByFilter();
            }
        };

        /**
         * Joins brand id, brand_rank, the rank code and two zeros with underscores, e.g. brand 42,
         * rank 3 and code 2 give 42_3_2_0_0; without brand info it returns an empty string.
         */
        private String getFilterProperty(String rankValue) {
            String propertyValue = "";
            if (brandDetailInfo != null) {
                propertyValue = brandDetailInfo.brandId + "_" + brand_rank + "_" + rankValue + "_" + "0" + "_"
                        + "0";
            }
            return propertyValue;
        }
    }

    /**
     * Shared by both sort bars; true sends stock 1 with the next filtered request.
     */
    private boolean has_stock = false;
    /**
     * price_asc_none 是否是不对价格进行排序 price_asc 安照升序排序，否则安照降序排序
     */
    private boolean price_asc_none = true;
    /**
     * Read only while price_asc_none is false: true sends asc, false sends desc.
     */
    private boolean price_asc = true;

    /**
     * Discount counterpart of the price pair; the listener keeps at most one of the two none flags
     * false.
     */
    private boolean discount_asc_none = true;
    private boolean discount_asc = true;
}
