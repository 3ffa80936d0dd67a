/*
 * Shows one product's detail page. onCreate takes the ProductDetailCacheBean passed in as
 * mViewData, asks ProductManager for the full detail, and renders nothing until onMessageReceive
 * gets GET_PRODUCT_DETAIL_SUCCESS with flag 1. setViewData then fills the screen in a fixed order:
 * header scroll view, prices and countdowns, promotion tips, description web views, guarantee tab
 * and bottom bar. Along the way it starts side requests for brand coupons, brand info, the
 * authorization image and, for some products, the stock and size table. The bean is the shared
 * state those requests fill and the renderers read. User actions such as add to cart, favorite,
 * share and size picks go out through manager classes, and their results come back as the
 * broadcast actions named in listReceiveActions.
 */
package com.jalsalia.vsmei.sale.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.cart.control.CartActionConstants;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.StringHelper;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.vippms.model.CouponItem;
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
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.FaverNativeNotificationUtil;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.widget.BeautyWebView;
import com.jalsalia.vsmei.base.widget.CustomProgressDialog;
import com.jalsalia.vsmei.base.widget.CustomToast;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.MSTimeTickerLinlay;
import com.jalsalia.vsmei.base.widget.MSTimeTickerView;
import com.jalsalia.vsmei.base.widget.ProductDescriptionView;
import com.jalsalia.vsmei.base.widget.TimeReleaseTextView;
import com.jalsalia.vsmei.base.widget.pulltozoom.PullToZoomScrollViewEx;
import com.jalsalia.vsmei.base.widget.viewpage.MultiPageFragment;
import com.jalsalia.vsmei.base.widget.viewpage.MultiViewPager;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;
import com.jalsalia.vsmei.cart.model.cachebean.CartCachebean;
import com.jalsalia.vsmei.circle.activity.CirclePicsListActivity;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.sale.adapter.BagView;
import com.jalsalia.vsmei.sale.adapter.NoBeautyCircleADAdapter;
import com.jalsalia.vsmei.sale.adapter.StockAdapter;
import com.jalsalia.vsmei.sale.controller.BrandDetailControler;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.helper.CommandHelperUtil;
import com.jalsalia.vsmei.sale.manager.AddToCartManager;
import com.jalsalia.vsmei.sale.manager.ProductListController;
import com.jalsalia.vsmei.sale.manager.ProductListManager;
import com.jalsalia.vsmei.sale.manager.ProductManager;
import com.jalsalia.vsmei.sale.manager.SalesManager;
import com.jalsalia.vsmei.sale.model.PMSModel;
import com.jalsalia.vsmei.sale.model.SizeModel;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;
import com.jalsalia.vsmei.sale.model.bean.ProductStockCachebean;
import com.jalsalia.vsmei.sale.model.response.AuthorizationResult;
import com.jalsalia.vsmei.sale.model.response.CouponCacheBean;
import com.jalsalia.vsmei.sale.model.response.ProductStockResult;
import com.jalsalia.vsmei.sale.model.response.SupplierModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides click handling, the class answers the Weibo share response callback and the countdown
 * CountListerer, so a timer reaching zero reloads the product detail through onTimeOver.
 */
public class ProductDetailActivity extends BaseActivity implements
		View.OnClickListener, IWeiboHandler.Response, TimeReleaseTextView.CountListerer {

	/**
	 * The share icon, favorite icon and cart bar are looked up by id in onCreate. initViews hides
	 * them and setViewData or showBottomInfo shows them again once data has arrived.
	 */
	ImageView shareIV;
	private View mTitleBar;

	private View addToCartLayout;
	TextView addToCartTV;
	View bagTimeView;
	BagView mBagView;
    CustomProgressDialog mCustomProgressDialog;
    
	@InjectView(R.id.sv_product_detail_top)
	PullToZoomScrollViewEx scrollViewForVPTop;
	@InjectView(R.id.ttv_product_detail)
	MSTimeTickerView tickerView;
	@InjectView(R.id.ttv_product_detail_zsz)
	MSTimeTickerLinlay tickerViewLinlay;
	
	@InjectView(R.id.over_twodays_ticker)
	MSTimeTickerView overTwodayTicker;
	
	@InjectView(R.id.iv_product_detail)
	SimpleDraweeView productIV;
	@InjectView(R.id.tv_product_detail_name)
	TextView productNameTV;
	@InjectView(R.id.tv_product_detail_vip_price)
	TextView vipPriceTV;
	@InjectView(R.id.tv_product_detail_market_price)
	TextView marketPriveTV;
	@InjectView(R.id.tv_product_detail_discount)
	TextView discountTV;
	@InjectView(R.id.product_detail_listitem_num_inc_iv)
	ImageView productDetailListitemNumIncIv;
	@InjectView(R.id.product_detail_listitem_num_red_iv)
	ImageView productDetailListitemNumRedIv;
	@InjectView(R.id.product_detail_listitem_num_show_tv)
	TextView productDetailListitemNumShowTv;
	@InjectView(R.id.product_detail_listitem_num_modify_ll)
	LinearLayout productDetailListitemNumModifyLl;
	@InjectView(R.id.n_left_title)
	TextView nLeftTitle;
	@InjectView(R.id.iv_product_detail_country)
	SimpleDraweeView countryIV;
	@InjectView(R.id.ll_product_detail_price)
	RelativeLayout norContainer;
	@InjectView(R.id.rl_product_detail_counter_zsz)
	View mReleaseTimerContainer;
	@InjectView(R.id.ll_product_detail_haitao_arrive_time)
	LinearLayout haitaoArriveTimeLL;
	@InjectView(R.id.rl_product_detail_counter)
	View counterLayout;
	@InjectView(R.id.over_twodays_container)
	LinearLayout overTwodayContainer;

	@InjectView(R.id.product_authorize_frame)
	View authoriztionFrame;
	
	@InjectView(R.id.ll_product_detail_price_zsz)
	LinearLayout zszContainer;
	@InjectView(R.id.tv_product_detail_vip_price_zsz)
	TextView zszSalePriceTV;
	@InjectView(R.id.tv_product_detail_market_price_zsz)
	TextView zszMarketProceTV;
	@InjectView(R.id.pms_info_container)
	LinearLayout zszPMSInfoBigContainer;
	@InjectView(R.id.pms_info_msg)
	LinearLayout zszPMSInfoSmallContainer;
	
	@InjectView(R.id.asiv_product_authorize)
	SimpleDraweeView authoriztionIV;
	@InjectView(R.id.tv_product_detail_haitao_arrive_time)
	TextView haitaoArriveTimeTV;
	@InjectView(R.id.rl_product_detail_haitao_baozheng)
	LinearLayout haitaoBZView;
	@InjectView(R.id.rl_product_detail_baozheng)
	LinearLayout baozhengVIew;
	@InjectView(R.id.ll_product_detail_price_market)
	LinearLayout priceMarketLL;
	

	private ImageView mMyFavorView;
    
    View addCartAnimationView;

	@InjectView(R.id.product_detail_frame)
	LinearLayout productDetailFrame;
	@InjectView(R.id.product_guarantee_frame)
	View productGuaranteeFrame;
	@InjectView(R.id.product_guarantee_img_01)
	ImageView productGuaranteeImg1;
	@InjectView(R.id.product_guarantee_img_02)
	ImageView productGuaranteeImg2;
	@InjectView(R.id.product_detail_description)
	ProductDescriptionView productDescription;
	@InjectView(R.id.tv_product_detail_tab_show_faq_1)
	TextView mTabFap_1;
	@InjectView(R.id.big_imgview)
	BeautyWebView mLocalHaiTaoBigImage;
	@InjectView(R.id.good_detail_viewpager)
	MultiViewPager mCircleViewPager;
	
	@InjectView(R.id.go_brand_btn)
	Button goBrandButton;

	@InjectView(R.id.vp_sale_main_ad_indicator)
	CirclePageIndicator mAdIndicator;

	@InjectView(R.id.tv_product_detail_tab_show_faq)
	TextView mTabFap;
	@InjectView(R.id.good_detail_size_web)
	TextView mGoSeeSizeH5Page;
	@InjectView(R.id.good_detail_size_layout)
	RelativeLayout mStockSizeContainer;
	@InjectView(R.id.stock_size_gridview)
	GridView mSizeGridview;
	@InjectView(R.id.small_img)
	BeautyWebView smallWebview;
	@InjectView(R.id.big_img)
	BeautyWebView bigWebview;
	
	@InjectView(R.id.product_detail_limit)
	RelativeLayout productDetailLimit;
	
	@InjectView(R.id.baoyou)
	TextView mby;
	
	@InjectView(R.id.limit_buy_count_pretext)
	TextView limitBuyCountPre;
	@InjectView(R.id.limit_buy_count)
	TextView limitBuyCount;
	@InjectView(R.id.limit_buy_container)
	LinearLayout limitBuyContainer;

	@InjectView(R.id.circle_container)
	RelativeLayout mCircleContainer;

	@InjectView(R.id.right_indicator)
	View rightIndicator;
	@InjectView(R.id.right_indicator_1)
	View rightIndicator_1;
	@InjectView(R.id.indicator_layout_1)
	View indicatonView_1;
	@InjectView(R.id.left_indicator)
	View leftIndicator;
	@InjectView(R.id.left_indicator_1)
	View leftIndicator_1;
	@InjectView(R.id.size_bug_count_view)
	LinearLayout mSizeBuyCountView;
	@InjectView(R.id.under_size_line)
	View mUnderSizeLine;

	@InjectView(R.id.have_bug_chance)
	ImageView mHaveChance;
	@InjectView(R.id.indicator_layout)
	View indicatonView;
	
	boolean isFromProductFavouList;
	/**
	 * Mirrors the server's favorite state for this product. onMessageReceive updates it on add or
	 * remove success, and favororProduct-style callers read it to decide between adding and
	 * removing.
	 */
	private boolean isMyFavor = false;
	
	/**
	 * True between onResume and onStop. It gates the add-to-cart animation so it only plays while
	 * this screen is visible.
	 */
	private boolean isFront = false;
	/**
	 * URL of the first header image, chosen in showTopInfo from middleImageList or headImgList
	 * depending on makeUp. shareProduct uses it as the share thumbnail and gets an empty string if
	 * no image exists.
	 */
	String productUrl  = "";

	private TextView mBottomCountTextView;
	View mBottomCollectLayout;
	View mBottomCollectButtonFrame;
	TextView mBottomCollectText;
	ImageView mBottomCollectImg;
	/**
	 * Guards the first page-view tracking event in setViewData. After it flips to false, onResume
	 * sends the event on each return to the screen instead.
	 */
	boolean isFirstCreated = true;
	boolean isHaitao = false;
	private LoadingLayout mLoadingLayout;
	private View backToFinish;
	private ProductDetailCacheBean productDetailCacheBean;
	String goods_rank;
	int cp_from;
	/**
	 * Screen Y of the title bar's bottom edge. 0 means not measured yet; the scroll listener
	 * computes it lazily on the first scroll.
	 */
	private int filtViewFirstPos;
	/**
	 * Reused buffer for getLocationInWindow on every scroll callback, so no new array is allocated
	 * per frame.
	 */
	private int[] indicatonViewlocation = new int[2];
	/**
	 * Copied from the bean in setViewData. True selects the single header image and pull-to-zoom
	 * header; false selects the image carousel and the size grid, and requires a size pick before
	 * adding to cart.
	 */
	boolean makeUp = true;
	/**
	 * Filled by ProductManager.requestRealStockDetail in getProductStockSizeTable. Its first
	 * StockModel supplies the size list and the buy limits.
	 */
	ProductStockCachebean mSizeCachebean = new ProductStockCachebean();
	StockAdapter stockAdapter;
	/**
	 * The size sent with add to cart. It is set by a grid tap, by the first-size default after the
	 * stock request, or by a blank SizeModel for makeUp products.
	 */
	private SizeModel mCurrenetSelectSize;
	private NoBeautyCircleADAdapter mADAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before any findViewById or ButterKnife injection below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		
		// mViewData is supplied by the base activity. Without it there is no product to load, so
		// the activity closes before touching any views.
		if(mViewData == null ){
			this.finish();
			return;
		}
		productDetailCacheBean = (ProductDetailCacheBean) mViewData;
		
		// These lookups must come before initViews, which immediately changes their visibility and
		// only then injects the annotated fields.
		mTitleBar = findViewById(R.id.title_layout);
		shareIV = (ImageView) findViewById(R.id.title_product_share);
		mMyFavorView = (ImageView) findViewById(R.id.my_product_favor);
		addToCartLayout = findViewById(R.id.rl_product_detail_buy);
		mBagView = (BagView)findViewById(R.id.bv_product_detail);
		addToCartTV = (TextView)findViewById(R.id.tv_add_to_cart);
		backToFinish = findViewById(R.id.title_left);
		mLoadingLayout =  (LoadingLayout)findViewById(R.id.loading_layout);
		bagTimeView = findViewById(R.id.ttv_bag_timer);
		addCartAnimationView = findViewById(R.id.add_animation_view);
		getIntent();
		// goods_rank and cp_from feed the page-tracking property and origin. A cp_from of -1 skips
		// the origin call.
		goods_rank = productDetailCacheBean.goods_rank;
		cp_from = productDetailCacheBean.cp_from;
		initViews();
		initListeners();
		
		// Registers the loading layout under the same action name that onMessageReceive waits for.
		// The refresh listener repeats this pair plus the request, so a retry follows the same
		// path as the first load.
		addLoadLayout("GET_PRODUCT_DETAIL_SUCCESS",mLoadingLayout);
		mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				addLoadLayout("GET_PRODUCT_DETAIL_SUCCESS",mLoadingLayout);
				ProductManager.getInstance().requestProductDetail(productDetailCacheBean.gid,productDetailCacheBean);
			}
		});
		// The bean is passed to the request and later read by setViewData without being
		// reassigned, so the response is expected in the same object.
		ProductManager.getInstance().requestProductDetail(productDetailCacheBean.gid,productDetailCacheBean);
		
	}
	
	/**
	 * Fetches coupons for the product's brand. On success the list is read from the
	 * CouponCacheBean singleton rather than a callback argument, turned into tip strings, and
	 * passed to showPmsInfo, which redraws the tip rows with the coupons first. An empty result or
	 * a failure leaves the rows setViewData already drew.
	 */
	private void requestBrandIDCouponInfo(){
		ServerController serverController = new ServerController(this);
		serverController.setCallBackInterface(new DefaultServerInterface() {
			
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				List<CouponItem> showCouponTipList = CouponCacheBean.getInstance().couponResult.data;
				List<String> brandCouponList = parseCouponListData(showCouponTipList);
				if(brandCouponList != null && brandCouponList.size() > 0){
					showPmsInfo(brandCouponList);
				}
			}
			
			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
			}
		});
		
		VoucherManager.getInstance().requestYHQListByBrandID(serverController, productDetailCacheBean.brandId);
	}
	
	
	
	/**
	 * Returns null for a null or empty input, otherwise a list that may still be empty. Items with
	 * a missing type, or an unmatched type and field, are skipped.
	 */
	private List<String> parseCouponListData(List<CouponItem> list){
		List<String> brandCouponList = null;
		
		if(list == null || list.size() == 0){
			return brandCouponList;
		}
		
		brandCouponList = new ArrayList<String>();
		for(CouponItem couponItem : list){
			if(couponItem == null || TextUtils.isEmpty(couponItem.couponType)){
				continue;
			}
			
			// Type "4" gives the fixed free-shipping sentence. Type "2" gives a threshold coupon
			// line only when couponField is "3" or "5". For useLimit 199 and couponFav 20 the
			// string is "…满199可用@￥20". showPmsInfo and setTextType later split it at "@": the part
			// before becomes the title, "￥20" becomes the badge. Changing this wording or the "@"
			// breaks their matching.
			if(TextUtils.equals("4", couponItem.couponType)){
				brandCouponList.add("你有一张免邮券可用");
			}else if(TextUtils.equals("2", couponItem.couponType)){
				if(TextUtils.isEmpty(couponItem.couponField)){
					continue;
				}
				if(TextUtils.equals("3", couponItem.couponField)){
					brandCouponList.add("你有一张专场券，满"+couponItem.useLimit+"可用@￥"+couponItem.couponFav);
				}else if(TextUtils.equals("5", couponItem.couponField)){
					brandCouponList.add("你有一张全场券，满"+couponItem.useLimit+"可用@￥"+couponItem.couponFav);
				}
			}
		}
		
		return brandCouponList;
	}

	/**
	 * Hides the header icons, cart bar and bottom collect bar until data arrives. It also sets the
	 * collect label and injects the annotated fields.
	 */
	private void initViews(){
        mBottomCountTextView = (TextView)findViewById(R.id.sale_remain_text);
        addToCartLayout.setVisibility(View.GONE);
        shareIV.setVisibility(View.GONE);
        mMyFavorView.setVisibility(View.GONE);

        mBottomCollectLayout = findViewById(R.id.bottom_collect_layout);
        mBottomCollectLayout.setVisibility(View.GONE);
        mBottomCollectButtonFrame = findViewById(R.id.bottom_collect_button_frame);

        mBottomCollectImg = (ImageView) findViewById(R.id.bottom_collect_img);
        mBottomCollectText = (TextView) findViewById(R.id.bottom_collect_text);
        mBottomCollectText.setText("  收藏商品");
        // The title bar starts transparent over the header image. The scroll listener in
        // initScrollview sets alpha 255 once the sticky tab copy appears.
        mTitleBar.getBackground().setAlpha(0);
        mCustomProgressDialog = CustomProgressDialog.getInstance(this);
        // The two web views configured next are injected fields, so initWebView has to follow this
        // call.
        ButterKnife.inject(this);
        initWebView(smallWebview);
        initWebView(bigWebview);
	}

    /**
     * Used only for non-makeUp products. It swaps the single header image for the pager of middle
     * images and attaches the dot indicator.
     */
    private void initCircleView(){
        productIV.setVisibility(View.GONE);
        mCircleContainer.setVisibility(View.VISIBLE);
        mCircleViewPager.setAdapter(goodsAdapter);
        mAdIndicator.setViewPager(mCircleViewPager);
        mAdIndicator.setSnap(false);
        mAdIndicator.setExtraOffset(6.0f);
    }

	/**
	 * Created as a field initializer, so it exists before onCreate. Its count reads the bean at
	 * call time, so it reports 0 until data is present.
	 */
	private FragmentStatePagerAdapter goodsAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

		@Override
		public int getCount() {
			// Page count is middleImageList's size, or 0 when the bean or list is null or empty.
			return productDetailCacheBean != null && productDetailCacheBean.middleImageList != null && 	productDetailCacheBean.middleImageList.size() > 0 ? productDetailCacheBean.middleImageList.size() : 0;
		}

		@Override
		public Fragment getItem(int position) {
			MultiPageFragment fragment = new MultiPageFragment();
			Bundle bundle = new Bundle();
			// Each page gets its own middle image URL plus the whole headImgList and its position.
			// The cast requires headImgList to be an ArrayList (or null) at runtime.
			bundle.putString(MultiPageFragment.IMG_URL, productDetailCacheBean.middleImageList.get(position));
			bundle.putStringArrayList("imgList", (ArrayList<String>)productDetailCacheBean.headImgList);
			bundle.putInt("currentPoint", position);
			fragment.setArguments(bundle);
			return fragment;
		}
	};

    /**
     * notifyDataSetChanged makes the pager re-read getCount after the bean is filled. It is called
     * only when headImgList has entries, even though the page count comes from middleImageList.
     */
    private void refreshADData(){
        if(productDetailCacheBean.headImgList != null && productDetailCacheBean.headImgList.size() > 0){
            goodsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the size grid from the first StockModel's sizes. It returns early if any view or the
     * stock data is missing, or if that first model has no sizes.
     */
    private void initGoodStockSize(){
        //商品库存表格
        if(mStockSizeContainer == null || mSizeGridview == null || mSizeCachebean == null || mSizeCachebean.data == null || mSizeCachebean.data.size() <= 0 || mSizeCachebean.data.get(0).sizes.size() <= 0){
            return;
        }
        mStockSizeContainer.setVisibility(View.VISIBLE);
        if(mSizeBuyCountView != null){
            mSizeBuyCountView.setVisibility(View.VISIBLE);
        }
        // Rows are sizes divided by three and rounded up, each 56 units tall. For example, 7 sizes
        // give ceil(2.33) = 3 rows, so sp2px(168) pixels are set as a fixed grid height.
        float verSize = (float)(Math.ceil((mSizeCachebean.data.get(0).sizes.size() / 3.0)));
        int height = DeviceUtil.sp2px(this, 56 * verSize);
        ViewGroup.LayoutParams params = mSizeGridview.getLayoutParams();
        params.height = height;
        mSizeGridview.setLayoutParams(params);
        stockAdapter = new StockAdapter(this, mSizeCachebean);
        mSizeGridview.setAdapter(stockAdapter);
        // A tap on a size stores it in mCurrenetSelectSize, which the add-to-cart click requires
        // for non-makeUp products.
        stockAdapter.setOnSelectSizeListener(mOnSelectSizeListener);
    }

    /**
     * Copies the visibility of the in-content tab underlines onto the sticky copy. A
     * View.INVISIBLE source leaves the copy unchanged because only GONE and VISIBLE are matched.
     */
    private void refreshIndicatorView(){
        if(leftIndicator.getVisibility() == View.GONE){
            leftIndicator_1.setVisibility(View.GONE);
        }else if(leftIndicator.getVisibility() == View.VISIBLE){
            leftIndicator_1.setVisibility(View.VISIBLE);
        }
        if(rightIndicator.getVisibility() == View.GONE){
            rightIndicator_1.setVisibility(View.GONE);
        }else if(rightIndicator.getVisibility() == View.VISIBLE){
            rightIndicator_1.setVisibility(View.VISIBLE);
        }
    }

	
	private void initListeners(){
		backToFinish.setOnClickListener(this);
		addToCartTV.setOnClickListener(this);
		shareIV.setOnClickListener(this);
		mMyFavorView.setOnClickListener(this);
		mBottomCollectButtonFrame.setOnClickListener(this);
		mGoSeeSizeH5Page.setOnClickListener(this);
	}

	/**
	 * Every action handled here must also be listed in listReceiveActions, or it is never
	 * delivered.
	 */
	@Override
	protected void onMessageReceive(String action, int flag, String message,Serializable data){
		super.onMessageReceive(action, flag, message,data);
		if("GET_PRODUCT_DETAIL_SUCCESS".equals(action)){
			// Only flag 1 renders. Other flags leave the screen to the loading layout registered
			// under this action.
			if(flag == 1){
				if(productDetailCacheBean == null){
					this.finish();
					return;
				}
				// setViewData draws the tips without coupons first. The coupon request then
				// redraws them with coupon rows on top if any coupons come back.
				setViewData();
                requestBrandIDCouponInfo();
			}
		}else if("cart_add_success".equals(action)){
			// Cart additions made while the screen is hidden skip the animation. The bag view
			// still refreshes on CART_REFRESH.
			if(isFront){
				excuteAddAnimation();
			}
		}else if(CartActionConstants.CART_REFRESH.equals(action)){
			mBagView.updateBagView();
		}else if("ADD_MY_FAVOR_PRODUCT_DETAIL_SUCCESS".equals(action)){
			isMyFavor = true;
			mMyFavorView.setImageResource(R.drawable.product_detail_favored);
            // Products still in their warm-up window (per isProductWakeUpBrand) get the
            // reminder-style toast; others get the plain success toast.
            if(productDetailCacheBean != null && BrandDetailControler.isProductWakeUpBrand(productDetailCacheBean.sellTimeFrom,productDetailCacheBean.isWarmup)){
                CustomToast.getCustomOperationToastStyle1(this, R.drawable.wakeup_collect_success_icon, "商品收藏成功", "开售前第一时间告诉你哦").show();
            }else{
                Toast.makeText(this, getString(R.string.collect_success_text), Toast.LENGTH_SHORT).show();
            }
			// The local broadcast lets other screens refresh their favorite lists. The bottom
			// collect bar is redrawn for the new state.
			sendBroadForProductFav();
            refreshBottomCollectState();
		}else if("DEL_MY_FAVOR_DETAIL_PRODUCT_SUCCESS".equals(action)){
			isMyFavor = false;
			mMyFavorView.setImageResource(R.drawable.product_detail_favor);
			sendBroadForProductFav();
            refreshBottomCollectState();
		}else if("ADD_MY_FAVOR_PRODUCT_DETAIL_FAILED".equals(action)){
			// The failure action covers both add and remove. isMyFavor still holds the state
			// before the attempt, so false shows the collect-failed text and true shows the
			// uncollect-failed text.
			Toast.makeText(this, getString(!isMyFavor?R.string.collect_failed_text:R.string.un_collect_status_tip_fail), Toast.LENGTH_SHORT).show();
		}else if("FIND_PRODUCT_DETAIL_ISFAVOUR".equals(action)){
			// Answer to the isProductFavour query sent from showBottomInfo. setMyFavorIconView
			// also writes the state back into the bean.
			isMyFavor = ProductManager.getInstance().getFavour();
			setMyFavorIconView(isMyFavor);
            refreshBottomCollectState();
		}
	}

    /**
     * Records the tapped size for the add-to-cart click.
     */
    StockAdapter.OnSelectSizeListener mOnSelectSizeListener = new StockAdapter.OnSelectSizeListener() {

        @Override
        public void selectSizeClick(SizeModel size) {
            mCurrenetSelectSize = size;
        }
    };

	
	/**
	 * Buy quantity limits and the current quantity. They default to 1 and are replaced from the
	 * stock data in initMaxMinSellView. Only the haitao add-to-cart path sends curentBuyCount.
	 */
	private int buyNumMaxCount = 1;
	private int buyNumMinCount = 1;
	private int curentBuyCount = 1;
	/**
	 * requestBrandInfo shows the mby label when the brand's sale_style equals any value in
	 * ziyintype.
	 */
	private int[] ziyintype = new int[]{0,1,3,19,21};
	private int[] haitaotype = new int[]{12,13,17,18,20};
	/**
	 * Clamps curentBuyCount into [buyNumMinCount, buyNumMaxCount] and shows it. With min 2 and max
	 * 5, a count of 1 becomes 2 and toasts only when isClick is true, while a count of 6 becomes 5
	 * and always toasts. Values inside the range are shown unchanged.
	 */
	private void IncRedRefreshUI(boolean isClick){
		if(curentBuyCount < buyNumMinCount){
			curentBuyCount = buyNumMinCount;
			productDetailListitemNumShowTv.setText(""+buyNumMinCount);  	
			if(isClick){
				ToastUtils.showToast("不能再少了");
			}
		}else if(curentBuyCount>=buyNumMinCount&&curentBuyCount<=buyNumMaxCount){
			productDetailListitemNumShowTv.setText(""+curentBuyCount);  	
		}else if (curentBuyCount > buyNumMaxCount){
			curentBuyCount = buyNumMaxCount;
			productDetailListitemNumShowTv.setText(""+buyNumMaxCount);  	
			ToastUtils.showToast("已达最大购买数量");
		}
	}
	
	/**
	 * Shared listener for the minus and plus buttons. It changes the count by one and lets
	 * IncRedRefreshUI undo a step that leaves the range.
	 */
	private class  IncRedListener implements View.OnClickListener {
	
		@Override
		public void onClick(View view) {
			if(view == productDetailListitemNumRedIv){
				curentBuyCount--;
				IncRedRefreshUI(true);
			}else if(view == productDetailListitemNumIncIv){
				curentBuyCount++;
				IncRedRefreshUI(true);
			}
		}
	}


	/**
	 * Plays the add-to-cart feedback: a hop and slide of the marker view, a one-time entrance of
	 * the bag timer, and a pulse of the cart frame.
	 */
	@SuppressLint("NewApi")
    private void excuteAddAnimation(){

		// Moves up by six times the view's own height over 250 ms.
		TranslateAnimation translateAnimationUp = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -6f);
		translateAnimationUp.setDuration(250);
		translateAnimationUp.setInterpolator(new DecelerateInterpolator());
		// Starts at 250 ms and moves down by the same six heights. AnimationSet(false) adds the
		// translations and keeps each interpolator, so the net vertical offset is zero at 500 ms.
		TranslateAnimation translateAnimationDown = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 6f);
		translateAnimationDown.setDuration(250);
		translateAnimationDown.setStartOffset(250);
		translateAnimationDown.setInterpolator(new AccelerateInterpolator());

		// The horizontal slide ends 30 dp from the parent's left edge. With getLeft() = 600 px and
		// dip2px(30) = 90 px, it moves -510 px over the same 500 ms as the hop.
		TranslateAnimation translateAnimationLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.ABSOLUTE, -(addCartAnimationView.getLeft()  - DeviceUtil.dip2px(30)),
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		translateAnimationLeft.setDuration(500);
		
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(translateAnimationUp);
		set.addAnimation(translateAnimationDown);
		set.addAnimation(translateAnimationLeft);

		// The marker is made visible just for the run and hidden again when the whole set ends.
		set.setAnimationListener(new Animation.AnimationListener()
			{
				public void onAnimationEnd(Animation paramAnimation)
				{
					addCartAnimationView.setVisibility(View.INVISIBLE);
				}
				public void onAnimationRepeat(Animation paramAnimation) {}
				public void onAnimationStart(Animation paramAnimation) {}
	
			});
		addCartAnimationView.setVisibility(View.VISIBLE);

		
		addCartAnimationView.startAnimation(set);
		
		// The bag timer's entrance plays only when it is hidden, which onResume arranges whenever
		// the cart total is 0. It waits 500 ms, then bounces in from one width to the left while
		// fading in.
		if(bagTimeView.getVisibility() == View.GONE){
			bagTimeView.setVisibility(View.VISIBLE);
		
			TranslateAnimation translateAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, -1f,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0);
			translateAnimation.setInterpolator(new BounceInterpolator());
			translateAnimation.setDuration(250);
			translateAnimation.setStartOffset(500);
		
			AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
			alphaAnimation.setDuration(250);
			alphaAnimation.setStartOffset(500);
		
			AnimationSet animationSet = new AnimationSet(false);
			animationSet.addAnimation(translateAnimation);
			animationSet.addAnimation(alphaAnimation);
		
			mBagView.findViewById(R.id.ttv_bag_timer).startAnimation(animationSet);
		}
		
		// A 10 % scale pulse around the center of the cart frame, running alongside the hop.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(250);
		findViewById(R.id.add_cart_anim_frame).startAnimation(scaleAnimation);
	}
	
	/**
	 * Sent after either add or remove succeeds, so listeners refresh their product favorites.
	 */
	private void sendBroadForProductFav(){
		Intent it = new Intent();
	    it.setAction("DEL_MY_FAVOR_PRODUCT_DETAIL_REFRESH_PRODUCTFAVOUR");
	    LocalBroadcasts.sendLocalBroadcast(it);
	}
	


	/**
	 * The base class delivers only these actions to onMessageReceive; keep the two in sync.
	 */
	@Override
	protected String[] listReceiveActions() {
		return new String[] { "GET_PRODUCT_DETAIL_SUCCESS" ,
				CartActionConstants.CART_REFRESH ,"cart_add_success","ADD_MY_FAVOR_PRODUCT_DETAIL_SUCCESS"
		,"ADD_MY_FAVOR_PRODUCT_DETAIL_FAILED","DEL_MY_FAVOR_DETAIL_PRODUCT_SUCCESS","FIND_PRODUCT_DETAIL_ISFAVOUR"};
	}

	/**
	 * Writes the state into the bean as well, so later reads of productDetailCacheBean.favoriate
	 * in showBottomInfo see it.
	 */
	private void setMyFavorIconView(boolean currentFavour) {
		isMyFavor = currentFavour;
		productDetailCacheBean.favoriate = currentFavour;
		mMyFavorView.setImageResource(currentFavour?R.drawable.product_detail_favored:R.drawable.product_detail_favor);
	}
	
	/**
	 * Renders the loaded bean. isHaitao and makeUp must be copied before initScrollview and the
	 * show methods, which branch on them.
	 */
	private void setViewData(){
        isHaitao = productDetailCacheBean.isHaitao;
        makeUp = productDetailCacheBean.makeUp;
        initScrollview();

		shareIV.setVisibility(View.VISIBLE);
		mMyFavorView.setVisibility(View.VISIBLE);
		
		// The page-view event is sent here once. onResume sends it on later returns.
		if(isFirstCreated){
			CpPage mCpPage = new CpPage(CpConfig.page_prefix + "commodity_detail");
			CpPage.property(mCpPage, productDetailCacheBean.brandId+"_"+productDetailCacheBean.gid+"_"+goods_rank);
			if(cp_from != -1){
				CpPage.origin(cp_from);
				CpPage.setOrigin(String.valueOf(cp_from), mCpPage);
			}
	        CpPage.enter(mCpPage);
			isFirstCreated = false;
		}

        // The stock and size table is fetched only for haitao products or non-makeUp products.
        // makeUp domestic products never load sizes.
        if(isHaitao || !makeUp){
            getProductStockSizeTable();
        }

        // The order matters. showTopInfo sets productUrl and starts the brand-info request, and
        // showBottomInfo may override visibilities set earlier.
        showTopInfo();
        showPmsInfo(null);
        showProductDetail();
        showProductGuarantee();
        showBottomInfo();
	}

    /**
     * Configures the pull-to-zoom header. Pull-head support follows makeUp, and the mask starts
     * transparent like the title bar.
     */
    private void initScrollview(){
        scrollViewForVPTop.setSupportPullHead(makeUp);
        scrollViewForVPTop.setParallax(true);
        scrollViewForVPTop.setmTitleBar(mTitleBar);
        View maskView = findViewById(R.id.product_detail_mask_view);
        maskView.getBackground().setAlpha(0);
        scrollViewForVPTop.setMaskView(maskView);
        // Header heights, for a 1080 px wide screen: makeUp uses width / 1.72 = 627 px; otherwise
        // width × 0.5833333 / 0.8 = 787 px plus 35 dp for the carousel indicator area.
        if(makeUp){
            scrollViewForVPTop.setHeaderViewSize(DeviceUtil.getScreenWidth(), (int)(DeviceUtil.getScreenWidth()/1.72f));
        }else{
            scrollViewForVPTop.setHeaderViewSize(DeviceUtil.getScreenWidth() , (int)(DeviceUtil.getScreenWidth()*0.5833333f/0.8f)+ DeviceUtil.dip2px(35));
        }
        scrollViewForVPTop.setZoomEnabled(true);
        scrollViewForVPTop.setOnScrollViewChangedListener(new PullToZoomScrollViewEx.OnScrollViewChangedListener() {
            @Override
            public void onInternalScrollChanged(int l, int t, int oldl, int oldt) {
                // Measured on the first scroll rather than in onCreate, because the title bar has
                // no measured height before layout.
                if(filtViewFirstPos == 0){
                    int[] viewTopLocation = new int[2];
                    mTitleBar.getLocationInWindow(viewTopLocation);
                    filtViewFirstPos = viewTopLocation[1] + mTitleBar.getMeasuredHeight();
                }
                indicatonView.getLocationInWindow(indicatonViewlocation);

                // When the in-content tab bar scrolls above the title bar's bottom, the sticky
                // copy appears and the title bar becomes opaque. Scrolling back hides the copy.
                // The isShown checks keep these changes to the moments of crossing.
                if (indicatonViewlocation[1] < filtViewFirstPos) {
                    if (!indicatonView_1.isShown()) {
                        indicatonView_1.setVisibility(View.VISIBLE);
                        mTitleBar.getBackground().setAlpha(255);
                        refreshIndicatorView();
                    }
                } else {
                    if (indicatonView_1.isShown()) {
                        indicatonView_1.setVisibility(View.GONE);
                        refreshIndicatorView();
                    }
                }
            }
        });
    }

    /**
     * Fills name, prices, the sale countdown and the header image, and starts the authorization
     * and brand-info requests. For haitao products a null countryIV returns before any of that
     * runs.
     */
    private void showTopInfo(){
        if(isHaitao){
            if(countryIV == null){
                return;
            }
            countryIV.setAspectRatio(1.6f);
            countryIV.setVisibility(View.VISIBLE);
            priceMarketLL.setVisibility(View.VISIBLE);
            baozhengVIew.setVisibility(View.GONE);
            haitaoBZView.setVisibility(View.VISIBLE);
            // Haitao strikes the market price through the paint flag, while the other branch uses
            // a strikethrough string built by StringHelper.
            marketPriveTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            marketPriveTV.setText("￥"+productDetailCacheBean.marketPrice+" ");
            if(!TextUtils.isEmpty(productDetailCacheBean.agio) && discountTV != null){
                discountTV.setText("(" + productDetailCacheBean.agio+")");
            }
            // The arrival text is derived from deliveryTime and targetDeliveryDate by
            // StringUtil.getHTArriveTime.
            haitaoArriveTimeTV.setText(StringUtil.getHTArriveTime(productDetailCacheBean.deliveryTime, productDetailCacheBean.targetDeliveryDate));
        } else if (productDetailCacheBean != null){
            if (marketPriveTV != null &&!TextUtils.isEmpty(productDetailCacheBean.marketPrice)) {
                marketPriveTV.setText(StringHelper.strikeThrough("￥"
                        + productDetailCacheBean.marketPrice + " "));
            }
            if (!TextUtils.isEmpty(productDetailCacheBean.agio) && discountTV != null) {
                discountTV.setText("(" + productDetailCacheBean.agio + ")");
            }
        }
        productNameTV.setText(productDetailCacheBean.name);
        vipPriceTV.setText(productDetailCacheBean.jalsaliaPrice);
        // The main countdown runs toward sellTimeTo. showBottomInfo stops it again for off-shelf
        // and isWakeUp products.
        tickerView.start(DateUtil.getTimeLeft(productDetailCacheBean.sellTimeTo));


        //品牌授权图
        ProductManager.getInstance().requestAuthoriztionInfo(productDetailCacheBean.brandId, new  SalesManager.SalesRequestResultCallBack(){
            @Override
            public void requestSuccess(Object data) {
                // Only the first authorization URL is shown, as a 3:1 image. A failure or an empty
                // list keeps the frame hidden.
                List<String> authoriztionUrls = ((AuthorizationResult)data).data;
                if (authoriztionUrls != null && authoriztionUrls.size() > 0 ){
                    String authoriztionUrl =authoriztionUrls.get(0);
                    authoriztionIV.setVisibility(View.VISIBLE);
                    authoriztionFrame.setVisibility(View.VISIBLE);
                    authoriztionIV.setAspectRatio(3f);
                    FrescoImageUtil.displayImgFromNetwork(authoriztionIV, authoriztionUrl);
                }
            }

            @Override
            public void requestFailed(Object data) {
            }
        });

        // The extra purchase-chance badge depends only on stockType, as judged by
        // CommandHelperUtil.isHaveBugChance.
        if(CommandHelperUtil.isHaveBugChance(productDetailCacheBean.stockType)){
            mHaveChance.setVisibility(View.VISIBLE);
        }else{
            mHaveChance.setVisibility(View.GONE);
        }

        // Non-makeUp products use the carousel and its first middle image as productUrl. makeUp
        // products show the first head image, which requires headImgList to be non-null.
        if(!makeUp){
			if(productDetailCacheBean.middleImageList != null && productDetailCacheBean.middleImageList.size() > 0 ){
				productUrl = productDetailCacheBean.middleImageList.get(0);
			}
            initCircleView();
            refreshADData();
        }else{
            if(productDetailCacheBean.headImgList.size() == 0){
                productIV.setVisibility(View.GONE);
            }else{
                productIV.setVisibility(View.VISIBLE);
				productUrl = productDetailCacheBean.headImgList.get(0);
                FrescoImageUtil.displayImgFromNetwork(productIV, productUrl);
            }
        }

        // Brand info decides the mby label for domestic products and the country icon for haitao
        // ones.
        requestBrandInfo();
    }
    
    /**
     * Sets up the bottom bar. The checks run in sequence, so later states override earlier ones: a
     * haitao product that is also sold out ends with the sold-out text.
     */
    private void showBottomInfo(){
        // Haitao products are bought directly, so the bag view's container and the cart animation
        // frame are hidden and the button reads as buy-now.
        if(isHaitao){
            ((ViewGroup)mBagView.getParent()).setVisibility(View.GONE);
            addToCartTV.setText("立即购买");
            findViewById(R.id.add_cart_anim_frame).setVisibility(View.GONE);
        }

        // Sold-out and off-shelf both disable the button with the same grey text. Off-shelf also
        // stops all three countdowns and hides the counter.
        if(productDetailCacheBean.saleOut){
            addToCartTV.setEnabled(false);
            addToCartTV.setText("已抢光");
            addToCartTV.setTextColor(getResources().getColor(R.color.app_text_gray));
        }

        if(productDetailCacheBean.offShelf){
            tickerView.stop();
            overTwodayTicker.stop();
            tickerViewLinlay.stop();
            counterLayout.setVisibility(View.INVISIBLE);

            addToCartTV.setEnabled(false);
            addToCartTV.setText("已抢光");
            addToCartTV.setTextColor(getResources().getColor(R.color.app_text_gray));

        }

        // For isWakeUp products the timers and cart bar give way to the bottom collect bar, which
        // shows a countdown text built from sellTimeFrom.
        if(productDetailCacheBean.isWakeUp){
            mReleaseTimerContainer.setVisibility(View.GONE);
            counterLayout.setVisibility(View.INVISIBLE);
            tickerView.stop();

            mMyFavorView.setVisibility(View.GONE);
            mBottomCollectLayout.setVisibility(View.VISIBLE);
            addToCartLayout.setVisibility(View.GONE);
            // If the bean already marks the product as favorited, that is used directly. Otherwise
            // the server is asked, and the answer arrives as FIND_PRODUCT_DETAIL_ISFAVOUR.
            // Logged-out users keep the default unfavorited look.
            if(Session.isLogin()){
				if(productDetailCacheBean.favoriate){
					isFromProductFavouList = true;
					isMyFavor = true;
					refreshBottomCollectState();
				}else
                ProductManager.getInstance().isProductFavour(productDetailCacheBean.gid);
            }
            mBottomCountTextView.setText(DateUtil.getTimeStringForWakeup(productDetailCacheBean
                    .sellTimeFrom));

        }else{
            // Normal products show the countdown, the header favorite icon and the cart bar. The
            // favorite state is resolved the same way as above.
            mReleaseTimerContainer.setVisibility(View.VISIBLE);
            counterLayout.setVisibility(View.VISIBLE);
            if(Session.isLogin()){
				if(productDetailCacheBean.favoriate){
					isFromProductFavouList = true;
					setMyFavorIconView(productDetailCacheBean.favoriate);
				}else
                	ProductManager.getInstance().isProductFavour(productDetailCacheBean.gid);
            }
            mMyFavorView.setVisibility(View.VISIBLE);
			addToCartLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Rebuilds the promotion tip rows from scratch, since removeAllViews makes it safe to call
     * twice. Coupon strings go first, then activity messages, then a fixed note for haitao
     * products. It also switches the price block to the activity-price layout when a typeId "3"
     * activity has an activePrice.
     */
    private void showPmsInfo(List<String> brandCouponList){
    	boolean isZSZ = false; // 主要用于截止到当前节点，判断是否需要按照折上折的形式进行展示
    	
    	// 定义商品活动Tips信息
    	List<PMSModel> pmsList = productDetailCacheBean.pmsList;
    	List<String> pmsInfoList = new ArrayList<String>();
    	String typeId;
    	// A typeId "3" entry with a non-empty activePrice is shown as the fixed
    	// limited-time-discount sentence and sets isZSZ. Any other entry shows its own msg.
    	if(pmsList != null && pmsList.size() > 0){
    		for(PMSModel pmsModel : pmsList){
    			typeId = pmsModel.typeId;
    			if(TextUtils.equals("3", typeId) && !TextUtils.isEmpty(productDetailCacheBean.activePrice)){
					pmsInfoList.add("限时折扣优惠活动中");
					isZSZ = true;
				}else{
					pmsInfoList.add(pmsModel.msg);
				}
    		}
    	}

    	// If injection left a container null, it is looked up by id instead, but it is not made
    	// visible on that call.
    	if(zszPMSInfoBigContainer != null){
    		zszPMSInfoBigContainer.setVisibility(View.VISIBLE);
    	}else{
    		zszPMSInfoBigContainer = (LinearLayout) findViewById(R.id.pms_info_container);
    	}

    	if(zszPMSInfoSmallContainer != null){
    		zszPMSInfoSmallContainer.setVisibility(View.VISIBLE);
    	}else{
    		zszPMSInfoSmallContainer = (LinearLayout) findViewById(R.id.pms_info_msg);
    	}
    	
    	
    	// 解析Tips数据，并予以展示
    	// 赠送券与商品活动型券都为空
    	if(pmsInfoList == null || pmsInfoList.size() == 0){
    		// Both branches build the rows the same way, so an empty activity list still shows
    		// coupon rows and the haitao note.
    		zszPMSInfoSmallContainer.removeAllViews();
			LayoutInflater inflater = getLayoutInflater();
			if(brandCouponList != null && brandCouponList.size() > 0){
				pmsInfoList.addAll(0, brandCouponList);
			}
			for(String pmsInfo : pmsInfoList) {
				View itemLayout = inflater.inflate(R.layout.product_detail_pmsinfo_item, null);
				TextView titleView = (TextView) itemLayout.findViewById(R.id.title_id);
				titleView.setText(pmsInfo);
				TextView leftIcon = (TextView) itemLayout.findViewById(R.id.left_icon);
				// Rows are classified by their text. The free-shipping sentence gets badge type 2.
				// Lines matching the coupon wording from parseCouponListData get type 1 and are
				// cut at "@". Anything else gets the generic promotion badge.
				if(pmsInfo.contains("你有一张免邮券可用")){
					//免邮
					setTextType(leftIcon,null,2);
				} else if(pmsInfo.contains("你有一张") && pmsInfo.contains("场券，满")){
					//满减券
					setTextType(leftIcon,pmsInfo,1);
					titleView.setText(pmsInfo.split("@")[0]);
				} else {
					//普通活动
					setTextType(leftIcon,pmsInfo,3);
				}
				zszPMSInfoSmallContainer.addView(itemLayout);
			}

			// Haitao products always end with one explanatory row carrying badge type 4.
			if(isHaitao){
				View layout = inflater.inflate(R.layout.product_detail_pmsinfo_item, null);
				TextView titleView = (TextView) layout.findViewById(R.id.title_id);
				TextView leftIcon = (TextView) layout.findViewById(R.id.left_icon);
				setTextType(leftIcon,null,4);
				titleView.setText("海外直采包邮包税，不与其他商品参与118包邮");
				zszPMSInfoSmallContainer.addView(layout);
			}
    	} else {
    		zszPMSInfoSmallContainer.removeAllViews();
			LayoutInflater inflater = getLayoutInflater();
			if(brandCouponList != null && brandCouponList.size() > 0){
				pmsInfoList.addAll(0, brandCouponList);
			}
			for(String pmsInfo : pmsInfoList) {
				View itemLayout = inflater.inflate(R.layout.product_detail_pmsinfo_item, null);
				TextView titleView = (TextView) itemLayout.findViewById(R.id.title_id);
				titleView.setText(pmsInfo);
				TextView leftIcon = (TextView) itemLayout.findViewById(R.id.left_icon);
				if(pmsInfo.contains("你有一张免邮券可用")){
					//免邮
					setTextType(leftIcon,null,2);
				} else if(pmsInfo.contains("你有一张") && pmsInfo.contains("场券，满")){
					//满减券
					setTextType(leftIcon,pmsInfo,1);
					titleView.setText(pmsInfo.split("@")[0]);
				} else {
					//普通活动
					setTextType(leftIcon,pmsInfo,3);
				}
				zszPMSInfoSmallContainer.addView(itemLayout);
			}

			if(isHaitao){
				View layout = inflater.inflate(R.layout.product_detail_pmsinfo_item, null);
				TextView titleView = (TextView) layout.findViewById(R.id.title_id);
				TextView leftIcon = (TextView) layout.findViewById(R.id.left_icon);
				setTextType(leftIcon,null,4);
				titleView.setText("海外直采包邮包税，不与其他商品参与118包邮");
				zszPMSInfoSmallContainer.addView(layout);
			}
    	}
    	
    	// For the activity price, the layout picks between two countdown styles: overTwodayTicker
    	// when more than two days remain by DateUtil.isOverTwoDays, otherwise tickerViewLinlay.
    	if(isZSZ){
    		norContainer.setVisibility(View.GONE);
    		zszContainer.setVisibility(View.VISIBLE);

    		zszSalePriceTV.setText("￥"+productDetailCacheBean.activePrice);
    		zszMarketProceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    		zszMarketProceTV.setText(StringHelper.strikeThrough("￥"+productDetailCacheBean.marketPrice + " "));
    		long timeleft = DateUtil.getTimeLeft(productDetailCacheBean.sellTimeTo);
    		if(DateUtil.isOverTwoDays(timeleft)){
    			overTwodayContainer.setVisibility(View.VISIBLE);
    			tickerViewLinlay.setVisibility(View.GONE);
    			overTwodayTicker.start(timeleft);
    		}else{
    			overTwodayContainer.setVisibility(View.GONE);
    			tickerViewLinlay.setVisibility(View.VISIBLE);
    			tickerViewLinlay.start(DateUtil.getTimeLeft(productDetailCacheBean.sellTimeTo));
    		}
    	}else{
    		norContainer.setVisibility(View.VISIBLE);
    		zszContainer.setVisibility(View.GONE);
    	}
    }

	/**
	 * 设置活动标识
	 * @param tv
	 * @param textStr
	 * @param type
	 */
	private void setTextType(TextView tv,String textStr,int type) {
		// tv_key is the same view as tv. Each case sets the badge text, background and color. Type
		// 1 requires textStr to contain "@", because the badge is the part after it, such as
		// "￥20".
		TextView tv_key = tv;

		switch (type){
			case 1://满减券
				String[] split = textStr.split("@");
				tv.setText(split[1]);
				tv_key.setBackgroundResource(R.drawable.home_type_bg2_sel);
				tv_key.setTextColor(getResources().getColor(R.color.home_type_item2_title));
				break;
			case 2://免邮
				tv.setText("免邮");
				tv_key.setBackgroundResource(R.drawable.home_type_bg2_sel);
				tv_key.setTextColor(getResources().getColor(R.color.home_type_item2_title));
				break;
			case 3://普通活动
				tv.setText("促销");
				tv_key.setBackgroundResource(R.drawable.home_type_bg1_sel);
				tv_key.setTextColor(getResources().getColor(R.color.home_type_item1_title));
				break;
			case 4:
				tv.setText("说明");
				tv_key.setBackgroundResource(R.drawable.home_type_bg1_sel);
				tv_key.setTextColor(getResources().getColor(R.color.home_type_item1_title));
				break;
			default:
				break;

		}
	}

    /**
     * The size-guide link appears only when sizeTableHtml is non-empty. The first middle image
     * goes into the small web view and detailImg into the big one. middleImageList must be
     * non-null here.
     */
    private void showProductDetail(){
        if(!StringUtil.isEmpty(productDetailCacheBean.sizeTableHtml)){
            mGoSeeSizeH5Page.setVisibility(View.VISIBLE);
        }
        productDescription.setProducts(productDetailCacheBean.descriptions);
        goBrandButton.setText("进入" + productDetailCacheBean.brandName + "  >");
        goBrandButton.setOnClickListener(this);

        if(productDetailCacheBean.middleImageList.size() == 0){
            smallWebview.setVisibility(View.GONE);
        }else{
            String innerUrl = productDetailCacheBean.middleImageList.get(0);
            loadUrl(smallWebview,innerUrl);
        }

        // loadUrl returns without loading when detailImg is empty, leaving the big web view blank.
        loadUrl(bigWebview,productDetailCacheBean.detailImg);
    }

    /**
     * Requests real stock for this product into mSizeCachebean, with a progress indicator while it
     * runs. On failure nothing beyond the base handler happens, so no sizes or limits are shown.
     */
    private void getProductStockSizeTable() {
      ServerController controller  = new ServerController(this);
        controller.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				// Non-makeUp products get the selectable size grid. makeUp products reach this
				// branch only when haitao, and have their first size chosen by default since no
				// grid is shown.
				if (!makeUp) {
					initGoodStockSize();
				} else {
					if (mSizeCachebean.data != null
							&& mSizeCachebean.data.size() > 0
							&& mSizeCachebean.data.get(0).sizes != null
							&& mSizeCachebean.data.get(0).sizes.size() > 0) {
						mCurrenetSelectSize = mSizeCachebean.data.get(0).sizes
								.get(0);
					}
				}
				// Haitao products also take their min and max buy counts from the stock data.
				if (isHaitao) {
					initMaxMinSellView();
				}
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
			}
		});
        ProductManager.getInstance().requestRealStockDetail(productDetailCacheBean.gid, mSizeCachebean, controller);
    }
    
    /**
     * Reads buy limits from the first StockModel. Nothing is changed when stock data is missing.
     */
    private void initMaxMinSellView(){
    	if (mSizeCachebean != null
				&& mSizeCachebean.data != null && mSizeCachebean.data.size() > 0) {
    	    if(mSizeBuyCountView != null){
    	        mSizeBuyCountView.setVisibility(View.VISIBLE);
    	    }
			if (mSizeCachebean != null
					&& mSizeCachebean.data != null
					&& mSizeCachebean.data.size() > 0
					&& mSizeCachebean.data.get(0).sizes.size() > 0) {
				mUnderSizeLine.setVisibility(View.VISIBLE);
			}
			ProductStockResult.StockModel model = mSizeCachebean.data.get(0);
			buyNumMaxCount = model.buyNumMax;
			buyNumMinCount = model.buyNumMin;
			// When min equals max the quantity is fixed: with both at 1 the label reads as a
			// per-order limit, with both at 2 as a must-buy-together count of 2. The stepper is
			// hidden.
			if (buyNumMaxCount == buyNumMinCount) {
				curentBuyCount = buyNumMinCount;
				productDetailLimit.setVisibility(View.VISIBLE);
				limitBuyContainer.setVisibility(View.VISIBLE);
				if (curentBuyCount == 1) {
					limitBuyCountPre.setText("每单限购");
				} else {
					limitBuyCountPre.setText("需同时购买");
				}
				limitBuyCount.setText("" + buyNumMaxCount);
				productDetailListitemNumModifyLl.setVisibility(View.GONE);
				nLeftTitle.setText("购买数量：");
			} else {
				productDetailLimit.setVisibility(View.VISIBLE);
				limitBuyContainer.setVisibility(View.GONE);
				productDetailListitemNumModifyLl.setVisibility(View.VISIBLE);
				// Otherwise the stepper is shown starting at the minimum. IncRedRefreshUI(false)
				// clamps it silently, and a minimum above 1 changes the title to show the starting
				// quantity.
				curentBuyCount = buyNumMinCount;
				IncRedRefreshUI(false);
				IncRedListener myLis = new IncRedListener();
				productDetailListitemNumRedIv.setOnClickListener(myLis);
				productDetailListitemNumShowTv.setText("" + buyNumMinCount);
				productDetailListitemNumIncIv.setOnClickListener(myLis);
				if (buyNumMinCount > 1) {
					nLeftTitle.setText(buyNumMinCount + "件起售");
				} else {
					nLeftTitle.setText("购买数量：");
				}
			}
		}
    }

    /**
     * Sets the guarantee tab's title and image for haitao or domestic products.
     */
    private void showProductGuarantee(){

        if(isHaitao){
            productGuaranteeImg1.setVisibility(View.GONE);
            mLocalHaiTaoBigImage.setVisibility(View.VISIBLE);
            loadBigImg(mLocalHaiTaoBigImage);
            ViewGroup.LayoutParams pa2 = productGuaranteeImg2.getLayoutParams();
            // Image height is five times the content width: (screenWidth − 2 × padding) / 0.2.
            // With 1080 px and 30 px padding that is 1020 / 0.2 = 5100 px.
            int height = (int)((DeviceUtil.getScreenWidth()-(getResources().getDimensionPixelOffset(R.dimen.product_detail_padding)*2)) / 0.2);
            pa2.height = height;

            // For haitao the second image gets the computed height but is hidden; the guarantee
            // content comes from the local web page loaded just above.
            productGuaranteeImg2.setVisibility(View.GONE);

            mTabFap.setText(StringUtil.getResString(R.string.detail_tab_haitao_title));
            mTabFap_1.setText(StringUtil.getResString(R.string.detail_tab_haitao_title));
        }else{
        	mTabFap.setText(StringUtil.getResString(R.string.detail_tab_normal_title));
            mTabFap_1.setText(StringUtil.getResString(R.string.detail_tab_normal_title));
            int height = (int)((DeviceUtil.getScreenWidth()-(getResources().getDimensionPixelOffset(R.dimen.product_detail_padding)*2)) / 0.2);
            ViewGroup.LayoutParams pa = productGuaranteeImg1.getLayoutParams();
            pa.height = height;
            productGuaranteeImg1.setBackgroundResource(R.drawable.product_guarantee_img);
        }
    }
    
    /**
     * Redraws the bottom collect button for isMyFavor. The padding is read first and reapplied
     * because setBackgroundResource replaces the view's padding with the new drawable's padding.
     */
    private void refreshBottomCollectState(){
        if(isMyFavor){
            int paddingbottom = mBottomCollectButtonFrame.getPaddingBottom();
            int paddingTop = mBottomCollectButtonFrame.getPaddingTop();
            int paddingLeft = mBottomCollectButtonFrame.getPaddingLeft();
            int paddingRight = mBottomCollectButtonFrame.getPaddingRight();
            mBottomCollectButtonFrame.setBackgroundResource(R.drawable.weimei_btn_bg_3);
            mBottomCollectText.setTextColor(getResources().getColorStateList(R.drawable.weimei_text_selector_3));
            mBottomCollectText.setText("已收藏商品");
            mBottomCollectImg.setImageResource(R.drawable.icon_bottom_favored);
            mBottomCollectButtonFrame.setPadding(paddingLeft, paddingTop, paddingRight, paddingbottom);
        }else{
            int paddingbottom = mBottomCollectButtonFrame.getPaddingBottom();
            int paddingTop = mBottomCollectButtonFrame.getPaddingTop();
            int paddingLeft = mBottomCollectButtonFrame.getPaddingLeft();
            int paddingRight = mBottomCollectButtonFrame.getPaddingRight();
            mBottomCollectButtonFrame.setBackgroundResource(R.drawable.weimei_btn_bg_1);
            mBottomCollectText.setTextColor(getResources().getColorStateList(R.drawable.weimei_text_selector_1));
            mBottomCollectText.setText("  收藏商品");
            mBottomCollectImg.setImageResource(R.drawable.icon_bottom_unfavor);
            mBottomCollectButtonFrame.setPadding(paddingLeft, paddingTop, paddingRight, paddingbottom);
        }
    }

    /**
     * 获取品牌是否为自营商品
     */
    private void requestBrandInfo() {
        // Brand info is written into the bean's brandInfoModel by ProductListManager, and this
        // callback reads it from there.
        ServerController mServerController = new ServerController(this);
        mServerController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                if(productDetailCacheBean != null && productDetailCacheBean.brandInfoModel != null ){
                    // Domestic products show the mby label on the first matching sale_style, then
                    // return. Haitao products show the first supplier's icon as the country flag.
                    if (!isHaitao) {
                        int ziyin = productDetailCacheBean.brandInfoModel.sale_style;
                        for (int i = 0; i < ziyintype.length; i++) {
                            if (ziyin == ziyintype[i]) {
                                if(mby != null){
                                    mby.setVisibility(View.VISIBLE);
                                }
                                return;
                            }
                        }
                    }else{
                        if(productDetailCacheBean.brandInfoModel.superScriptList != null && productDetailCacheBean.brandInfoModel.superScriptList.size() > 0){
                            SupplierModel model = productDetailCacheBean.brandInfoModel.superScriptList.get(0);
                            if(model != null){
                                setHaitaoView(model);
                            }
                        }
                    }
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }
        });
        ProductListManager.getInstance().requestBrandInfo(this, productDetailCacheBean.brandId, productDetailCacheBean, mServerController);
    }

    /**
     * Loads the supplier icon into the country image if the view exists.
     */
    private void setHaitaoView(SupplierModel model){
        if(countryIV != null){
            FrescoImageUtil.displayImgFromNetwork(countryIV, model.icon);
        }
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Setting isFront here lets cart_add_success play the animation again. The bag view is
    	// refreshed because the cart may have changed on another screen.
    	isFront = true;
		mBagView.updateBagView();
				
		// An empty cart hides the bag timer, which also lets the next add-to-cart animation replay
		// its entrance.
		if(CartCachebean.getsInstance().numTotal == 0){
			bagTimeView.setVisibility(View.GONE);
		}
		// Sends page-view tracking on returns after the first render. Before data arrives
		// isFirstCreated is still true, so nothing is sent.
		if(productDetailCacheBean != null && !isFirstCreated){
			CpPage cPage = new CpPage(CpConfig.page_prefix + "commodity_detail");
			CpPage.property(cPage, productDetailCacheBean.brandId+"_"+productDetailCacheBean.gid+"_"+goods_rank);
			if(cp_from != -1){
				CpPage.origin(cp_from);
				CpPage.setOrigin(String.valueOf(cp_from),cPage);
			}
	        CpPage.enter(cPage);
		}
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	// Cleared on stop, so add-to-cart broadcasts that arrive while hidden skip the animation.
    	isFront = false;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_product_share:
			shareProduct();
			break;
		case R.id.my_product_favor:
			favorProduct();
			break;
		case R.id.tv_add_to_cart:
            // Non-makeUp products must have a size from the grid. makeUp products use a blank
            // SizeModel, so whatever its default sizeId is gets sent.
            if(!makeUp){
                if(mCurrenetSelectSize == null){
                    ToastUtils.showToast("请选择一个尺码");
                    return;
                }
            }else{
                mCurrenetSelectSize = new SizeModel();
            }
			// Haitao sends the chosen quantity. Other products always send "1" and fire a tracking
			// event ending in quantity 1.
			if(isHaitao){
				AddToCartManager.addToCartForHaitao(this,productDetailCacheBean.gid, curentBuyCount, mCurrenetSelectSize.sizeId);
			}else{
				CpEvent.trig(CpConfig.event_prefix + "add_cart",productDetailCacheBean.brandId + "_" + productDetailCacheBean.gid + "_"+1);
				AddToCartManager.addToCart(this,productDetailCacheBean.gid, "1", mCurrenetSelectSize.sizeId);
			}
			break;
        case R.id.bottom_collect_button_frame:
            favorProduct();
            break;
		case R.id.good_detail_size_web:
			ProductDetailController.gotoSizePage(this, productDetailCacheBean.sizeTableHtml);
			break;
		case R.id.go_brand_btn:
			ProductListController.gotoProductListPage(this, productDetailCacheBean.brandId,5);
			break;
			
		// These image views carry their URL as a String tag, which opens a one-image gallery.
		case R.id.iv_product_detail_big_img:
		case R.id.iv_product_detail_inner:
			List<String> resultList = new ArrayList<String>();
			resultList.add((String) v.getTag());
			CirclePicsListActivity.entryGallery(this, resultList, 0);
			break;
		default:
			break;
		}
	}

		
	/**
	 * Switches to the description tab using the in-content underlines only. The sticky copy
	 * catches up through refreshIndicatorView when it is next shown or hidden.
	 */
	@OnClick(R.id.tv_product_detail_tab_show_faq)
	public void tabClickShowProductInfo() {
		productDescription.setVisibility(View.VISIBLE);
		leftIndicator.setVisibility(View.VISIBLE);
		rightIndicator.setVisibility(View.GONE);

		productGuaranteeFrame.setVisibility(View.GONE);
		productDetailFrame.setVisibility(View.VISIBLE);
		

	}

	/**
	 * The sticky tab bar's version sets both underline pairs, so the two bars stay consistent
	 * while the copy is visible.
	 */
	@OnClick(R.id.tv_product_detail_tab_show_faq_1)
	public void tabClickShowProductInfo_1() {
		productDescription.setVisibility(View.VISIBLE);

		leftIndicator_1.setVisibility(View.VISIBLE);
		rightIndicator_1.setVisibility(View.GONE);
		leftIndicator.setVisibility(View.VISIBLE);
		rightIndicator.setVisibility(View.GONE);

		productGuaranteeFrame.setVisibility(View.GONE);
		productDetailFrame.setVisibility(View.VISIBLE);
		

	}

	/**
	 * Switches to the guarantee tab, hiding the description and detail frame.
	 */
	@OnClick(R.id.tv_product_detail_tab_product_guarantee)
	public void tabClickShowProductGuarantee() {
		productDescription.setVisibility(View.GONE);
		leftIndicator.setVisibility(View.GONE);
		rightIndicator.setVisibility(View.VISIBLE);

		productGuaranteeFrame.setVisibility(View.VISIBLE);
		productDetailFrame.setVisibility(View.GONE);
	}

	/**
	 * Sticky-bar counterpart that also updates the copy's underlines.
	 */
	@OnClick(R.id.tv_product_detail_tab_product_guarantee_1)
	public void tabClickShowProductGuarantee_1() {
		productDescription.setVisibility(View.GONE);
		leftIndicator_1.setVisibility(View.GONE);
		rightIndicator_1.setVisibility(View.VISIBLE);
		leftIndicator.setVisibility(View.GONE);
		rightIndicator.setVisibility(View.VISIBLE);

		productGuaranteeFrame.setVisibility(View.VISIBLE);
		productDetailFrame.setVisibility(View.GONE);
	}

	/**
	 * Login comes first: startNormalLogin runs the callback, and the action proceeds only if the
	 * session is then logged in. Results come back as the favor broadcast actions, not through a
	 * return value.
	 */
	private void favorProduct() {
		if (productDetailCacheBean != null) {
			Session.startNormalLogin(this, new SessionCallback() {
			    @Override
				public void callback(UserEntity userEntity) {
					if (Session.isLogin()) {
	                    CpEvent.trig(CpConfig.event_prefix + "goods_like", productDetailCacheBean.brandId+"_"+productDetailCacheBean.gid);
						// Removing a favorite asks for confirmation first. isMyFavor is passed so
						// the manager knows to delete. Adding goes straight through.
						if(isMyFavor){

						    Dialog dialog = new CustomDialogBuilder(ProductDetailActivity.this)
						        .text(getString(R.string.collect_cancel_text_remind))
						        .leftBtn("取消", null)
						        .rightBtn("确定", new DialogInterface.OnClickListener() {
                                    
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if(productDetailCacheBean != null){
                                            ProductManager.getInstance().addOrDelToMyFavor(
                                                    productDetailCacheBean.gid,
                                                    productDetailCacheBean.brandId,
                                                    isMyFavor, productDetailCacheBean,faverListener);
                                        }
                                    }
                                }).build();
						    dialog.show();  
						} else {
							ProductManager.getInstance().addOrDelToMyFavor(
									productDetailCacheBean.gid,
									productDetailCacheBean.brandId,
									isMyFavor, productDetailCacheBean,faverListener);
						}
					}
				}
			});
		}
	}
	
    /**
     * Keeps local sale reminders in step with favorites. A product added while still warming up is
     * saved as a type 4 reminder with its sell window. A removed product with a non-zero
     * sellTimeFrom has its reminder deleted by gid.
     */
    IFaverInterface faverListener = new IFaverInterface() {
        
        @Override
        public void addFaverSuccess() {
            if(BrandDetailControler.isProductWakeUpBrand(productDetailCacheBean.sellTimeFrom,productDetailCacheBean.isWarmup)){
                FaverNativeModel model = new FaverNativeModel();
                model.id = productDetailCacheBean.gid;
                model.name = productDetailCacheBean.name;
                model.type = 4;
                model.sellTimeFrom = productDetailCacheBean.sellTimeFrom;
                model.sellTimeTo = productDetailCacheBean.sellTimeTo;
                FaverNativeNotificationUtil.getInstance(BeautyApplication.getBeautyApplication()).saveModeToDb(model);
            }
        }
        
        @Override
        public void deleteFaverSuccess() {
            if(productDetailCacheBean.sellTimeFrom != 0){
                FaverNativeNotificationUtil.getInstance(BeautyApplication.getBeautyApplication()).delete(productDetailCacheBean.gid);
            }
        }
    };

	/**
	 * Builds share text from the name and price, the thumbnail from productUrl, and a link by
	 * formatting PRODUCT_SHARE_URL with brandId then gid. Each channel gets its own tracking
	 * property.
	 */
	private void shareProduct() {
		ShareInfoBundle shareInfoBundle = new ShareInfoBundle();
		shareInfoBundle.setContent(productDetailCacheBean.name
				+ "单品,仅售" + productDetailCacheBean.jalsaliaPrice + "元!好物不错过!");
		shareInfoBundle.setImgurl(productUrl);
		shareInfoBundle.setTitle(productDetailCacheBean.name);
		shareInfoBundle.setCircleContent(productDetailCacheBean.name + " 仅售"
				+ productDetailCacheBean.jalsaliaPrice + "元!抢到赚到!");
		shareInfoBundle.setUrl(String.format(WeimeiConstants.PRODUCT_SHARE_URL,
				productDetailCacheBean.brandId, productDetailCacheBean.gid));
		shareInfoBundle.setWeiboProperty("2_"+productDetailCacheBean.brandId+"_"+productDetailCacheBean.gid+"_微博");
		shareInfoBundle.setWeixinProperty("2_"+productDetailCacheBean.brandId+"_"+productDetailCacheBean.gid+"_微信");
		shareInfoBundle.setWeixinCircleProperty("2_"+productDetailCacheBean.brandId+"_"+productDetailCacheBean.gid+"_朋友圈");
		ShareManager.startShare(ProductDetailActivity.this,
				shareInfoBundle);
	}

	/**
	 * Shows a toast for share result codes 0, 1 and 2; other codes are ignored.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, "ok", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this,
					"Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG)
					.show();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mBagView != null){
			// The bag view and all three countdowns are stopped here so their timers do not
			// outlive the activity. ButterKnife.reset then nulls the injected fields.
			mBagView.destory();
		}
		if(tickerView != null){
		    tickerView.stop();
		}
        if(overTwodayTicker != null){
        	overTwodayTicker.stop();
        }
        if(tickerViewLinlay != null){
    	    tickerViewLinlay.stop();
    	}
        
		ButterKnife.reset(this);
	}

	/**
	 * Called when a countdown reaches zero. It reloads the detail under the loading layout, so
	 * prices and sale state are redrawn for the new phase.
	 */
	@Override
	public void onTimeOver(View timer) {
		addLoadLayout("GET_PRODUCT_DETAIL_SUCCESS",mLoadingLayout);
		ProductManager.getInstance().requestProductDetail(productDetailCacheBean.gid,productDetailCacheBean);
	}

	/**
	 * 加载图片地址或HTML内容
	 * @param web
	 * @param srcUrl
	 */
private void loadUrl(final BeautyWebView web,String srcUrl) {
	// Empty input loads nothing. Text that already contains "<html>" is loaded as is. Anything
	// else is treated as an image URL and wrapped in a small page that fixes the viewport and
	// stretches the image to full width.
	final String url ;
	if(TextUtils.isEmpty(srcUrl)){
		return;
	}
		//如果包含<html>标签，则直接读取HTML的内容
	if (srcUrl.contains("<html>")){
		url = srcUrl;
	}else {
		// htmlEncode escapes quotes and angle brackets in the URL, so it cannot end the src
		// attribute early.
		url = new StringBuilder("<!DOCTYPE html>\n" +
				"<html>\n    " +
				"<head>\n        " +
				"<meta charset='utf-8' />\n        " +
				"<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\"/>\n        " +
				"<meta name=\"format-detection\" content=\"telephone=no, email=no\"/>  \n        " +
				"<style type=\"text/css\">\n" +
				"        \timg {\n" +
				"        \t\twidth: 100%;\n" +
				"        \t}\n" +
				"        </style>\n    " +
				"</head>\n    " +
				"<body><img src=\"")
				.append(TextUtils.htmlEncode(srcUrl))
				.append("\"></img></body>\n" +
						"</html>")
				.toString();
	}


	// The content is loaded as data with an empty base URL, rather than fetched as a URL.
	web.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
}

	//*************商品大图***************

	private void initWebView(BeautyWebView webView)
	{
		// Enables JavaScript and exposes a JavascriptInterface under the name "imagelistner".
		// addImageClickListner's script calls openImage through that exact name.
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		//与js交互
        webView.addJavascriptInterface(new JavascriptInterface(this),"imagelistner");

		webView.setWebViewClient(new WebViewClient(){
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				// Links are handed to another app; returning true keeps this WebView on the
				// product content.
				try {
					// If no app can handle the URI, the exception is swallowed and the tap does
					// nothing.
					ProductDetailActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs after each page finishes, so every document loaded into these web views
				// gets image click handlers.
				addImageClickListner((BeautyWebView) view);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any SSL error cancels that load instead of proceeding.
				handler.cancel();
			}
		});

	}

	/**
	 * Injects a script that sets an onclick on each img element, passing the image's src to
	 * openImage on the Java side.
	 */
	private void addImageClickListner(BeautyWebView webView) {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
		webView.loadUrl("javascript:(function(){" +
				"var objs = document.getElementsByTagName(\"img\"); " +
				"for(var i=0;i<objs.length;i++)  " +
				"{    objs[i].onclick=function()      " +
				"{          window.imagelistner.openImage(this.src);      " +
				"}  }" +
				"})()");
	}

	private void loadBigImg(WebView webView){
		if(webView != null){
            // Loads a page bundled in the app's assets instead of remote content.
            webView.loadUrl("file:///android_asset/big_imgwebview_info_template.html");
		}
	}

	// 本地java接口
	public class JavascriptInterface {

		/**
		 * The bridge object reached from page scripts. Its openImage opens the gallery on this
		 * activity with just the tapped image.
		 */
		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * On newer Android versions only methods with this annotation are callable from
		 * JavaScript. The call arrives on a background thread rather than the UI thread.
		 */
		@android.webkit.JavascriptInterface
		public void openImage(String img) {
			List<String> urls = new ArrayList<>();
			urls.add(img);
			FlipWebviewPicsListActivity.entryGallery(ProductDetailActivity.this, urls, 0);
		}
	}
}
