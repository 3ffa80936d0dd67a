/*
 * Shows a product preview panel built from the ProductDetailCacheBean passed as mViewData, plus
 * launch arguments for the image's start position and URL. onCreateView binds the views; initView
 * wires them and schedules the panel's grow animation through mHandler; initData fills them
 * through showProductPreview. For haitao items it also loads real stock, after which
 * initMaxMinSellView sets up a fixed purchase limit or a quantity picker, and a brand request may
 * show a country badge. Clicks add to cart, open the full detail page, close the activity, or
 * collapse the panel, and the collapse animation pops the back stack. Cart broadcasts start the
 * add-to-cart animation or refresh the bag, and page statistics are sent on resume and when the
 * fragment is unhidden.
 */
package com.jalsalia.vsmei.sale.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.cart.control.CartActionConstants;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.ProductDescriptionView;
import com.jalsalia.vsmei.base.widget.vp_autoscroll.AutoScrollViewPager;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;
import com.jalsalia.vsmei.cart.model.cachebean.CartCachebean;
import com.jalsalia.vsmei.others.activity.VideoActivity;
import com.jalsalia.vsmei.sale.adapter.BagView;
import com.jalsalia.vsmei.sale.adapter.ProductImageAdapter;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.helper.CommandHelperUtil;
import com.jalsalia.vsmei.sale.manager.AddToCartManager;
import com.jalsalia.vsmei.sale.manager.ProductListManager;
import com.jalsalia.vsmei.sale.manager.ProductManager;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;
import com.jalsalia.vsmei.sale.model.bean.ProductStockCachebean;
import com.jalsalia.vsmei.sale.model.response.ProductStockResult;
import com.jalsalia.vsmei.sale.model.response.SupplierModel;

import java.io.Serializable;

public class ProductPreviewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Statistics origin; -1 means no origin, and onHiddenChanged and onResume then skip setting
     * one.
     */
    private int cp_from = -1;
    /**
     * Left margin from which the single product image slides in; see startXAnimation.
     */
    private int xPosition = 0;
    /**
     * URL shown in productIV for non-haitao items; the bean's headImgList only decides whether
     * that image is visible at all.
     */
    private String imgUrl = "";

    /**
     * Set in initView when the cart is empty, and cleared the first time excuteAddAnimation plays
     * the bag timer intro, so the intro plays once at most.
     */
    private boolean neesTimeAnimation = false;// 是否进入时做计时器的弹动动画
    /**
     * False when the fragment removed itself for lack of data, or while it is hidden; onResume
     * sends statistics only while it is true.
     */
    private boolean isShowing = true; // 是否处于显示状态
    /**
     * These nine fields are filled by the ViewInjector's inject method and cleared by its reset
     * method.
     */
    @InjectView(R.id.product_detail_limit) RelativeLayout productDetailLimit;
    @InjectView(R.id.limit_buy_container) LinearLayout limitBuyContainer;//限购容器
    @InjectView(R.id.limit_buy_count_pretext) TextView limitBuyCountPre;//限购前置文字
    @InjectView(R.id.limit_buy_count) TextView limitBuyCount;//限购数量
    @InjectView(R.id.product_detail_listitem_num_modify_ll) LinearLayout productDetailListitemNumModifyLl;//产品详情页购买数量布局
    @InjectView(R.id.buy_num_title) TextView buyNumTitle;//购买数量
    @InjectView(R.id.product_detail_listitem_num_red_iv) ImageView productDetailListitemNumRedIv;//产品详情页购买数量---
    @InjectView(R.id.product_detail_listitem_num_show_tv) TextView productDetailListitemNumShowTv;//产品详情页购买数量--显示
    @InjectView(R.id.product_detail_listitem_num_inc_iv) ImageView productDetailListitemNumIncIv;//产品详情页购买数量+++

    /**商品的尺码、个数、限购*/
    ProductStockCachebean mSizeCachebean = new ProductStockCachebean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.product_preview_layout, null);
        ButterKnife.inject(this, rootview);
        // Without view data, the fragment removes itself and returns the bare view before reading
        // arguments or running initView and initData, so no later step reads a null
        // productDetailCacheBean.
        if (mViewData != null) {
            productDetailCacheBean = (ProductDetailCacheBean) mViewData;
        } else {
            getFragmentManager().beginTransaction().remove(this).commit();
            isShowing = false;
            return rootview;
        }
        // Arguments are read only on the data path, where getArguments is expected to be non-null.
        cp_from = getArguments().getInt("cp_from", -1);
        xPosition = getArguments().getInt("x_position",0);
        imgUrl = getArguments().getString("img_url", "");
        initView(rootview);
        initData();
        return rootview;
    }

    /**
     * Slides v by animating its left margin from fromX to toX over 500 ms. v's layout params must
     * be FrameLayout.LayoutParams, or the cast in the listener fails. When isHigherThanSDK11 is
     * false, nothing runs and the view keeps its laid-out position.
     */
    private void startXAnimation(final View v, final int fromX, final int toX) {
        if (DeviceUtil.isHigherThanSDK11()) {
            ValueAnimator animator = ValueAnimator.ofInt(fromX, toX);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Integer value = (Integer) valueAnimator.getAnimatedValue();
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) v.getLayoutParams();
                    // setMargins also resets the top, right and bottom margins to 0 on every
                    // frame.
                    param.setMargins(value,0,0,0);
                    v.setLayoutParams(param);
                }
            });
            animator.start();
        }
    }

    /**
     * Animates allWidgetContainer's height from fromY to toY over 500 ms. The mHandler grow (265dp
     * to 300dp) and the back-button collapse (300dp to 265dp) both use it. When isHigherThanSDK11
     * is false, neither the animation nor the back-stack pop happens.
     */
    private void startYAnimation(final int fromY, final int toY) {

        if (DeviceUtil.isHigherThanSDK11()) {
            ValueAnimator animator = ValueAnimator.ofInt(fromY, toY);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Integer value = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams pa = allWidgetContainer.getLayoutParams();
                    pa.height = value;
                    allWidgetContainer.setLayoutParams(pa);
                }
            });

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                // 收起动画结束后关闭预览
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Only a shrinking animation, which is the back-button collapse, pops the back
                    // stack; the grow animation leaves the fragment in place.
                    if (fromY > toY) {
                        getFragmentManager().popBackStack();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
        }
    }

    private void initView(View root) {
        // Making the root clickable means taps on its empty area are consumed by this fragment
        // rather than reaching views behind it.
        root.setOnClickListener(this);
        mloadinglayout = (LoadingLayout) root.findViewById(R.id.loading_layout);
        addCartAnimFrame = root.findViewById(R.id.add_cart_anim_frame);
        // 商品的整体布局动画效果
        allWidgetContainer = (RelativeLayout) root.findViewById(R.id.all_widget_container);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) allWidgetContainer.getLayoutParams();

        // The container starts at 265dp. 400 ms later, mHandler sets it to 300dp and animates from
        // 265dp up to 300dp, so the panel visibly grows after opening.
        linearParams.height = DeviceUtil.dip2px(265);//先设置成265dp再动态增加
        allWidgetContainer.setLayoutParams(linearParams);
        mHandler.sendEmptyMessageDelayed(0, 400);
        productIV = (SimpleDraweeView) root.findViewById(R.id.iv_product_detail);
        productIV.setAspectRatio(1.72f);

        mHaveChanceImg = (ImageView)root.findViewById(R.id.have_bug_chance);

        productImagePage = (AutoScrollViewPager) root.findViewById(R.id.viewpage_product_detail_pager);
        productImagePage.setAspectRatio(0.8f);
        productImagePage.setPageMargin(DeviceUtil.dip2px(20));
        productImagePageFrame = root.findViewById(R.id.viewpage_product_detail_frame);
        // The frame is larger than the pager, so forwarding its touches lets a swipe anywhere on
        // the frame, including the page margins, scroll the pager.
        productImagePageFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return productImagePage.dispatchTouchEvent(motionEvent);
            }
        });
        productImagePageIndicator = (CirclePageIndicator) root.findViewById(R.id.viewpage_product_detail_pager_indicator);
        productNameTV = (TextView) root.findViewById(R.id.tv_product_detail_name);
        vipPriceTV = (TextView) root.findViewById(R.id.tv_product_detail_vip_price);

        buyReasonTextView = (TextView) root.findViewById(R.id.buy_reason);
        productDescription = (ProductDescriptionView) root.findViewById(R.id.product_detail_description);
        titleProductParamsContainer = (LinearLayout) root.findViewById(R.id.title_product_params_container);
        titleBuyReasonContainer = (LinearLayout) root.findViewById(R.id.title_buy_reason_container);

        // 购买理由
        if (TextUtils.isEmpty(productDetailCacheBean.buyReason) || TextUtils.isEmpty(productDetailCacheBean.buyReason.trim())) {
            buyReasonTextView.setVisibility(View.GONE);
            titleBuyReasonContainer.setVisibility(View.GONE);
        } else {
            buyReasonTextView.setText(productDetailCacheBean.buyReason);
        }

        moreProductDetailButton = (TextView) root.findViewById(R.id.more_product_detail);
        countryIV = (SimpleDraweeView) root.findViewById(R.id.iv_product_detail_country);
        countryIV.setAspectRatio(1.6f);

        moreProductDetailButton.setOnClickListener(this);
        root.findViewById(R.id.close_button).setOnClickListener(this);
        root.findViewById(R.id.back_button).setOnClickListener(this);

        addToCartTV = (TextView) root.findViewById(R.id.tv_add_to_cart);
        addToCartTV.setOnClickListener(this);

        mBagView = (BagView) root.findViewById(R.id.bv_product_detail);
        mBagView.setCp_from(3);
        mBagView.updateBagView();
        // An empty cart (numTotal 0) means the first successful add should also reveal the bag
        // timer; see excuteAddAnimation.
        if (CartCachebean.getsInstance().numTotal == 0) {
            neesTimeAnimation = true;
        }
        addCartAnimationView = root.findViewById(R.id.add_animation_view);

        bottomBuyLayout = root.findViewById(R.id.bottom_buy_layout);
        // Hidden here, then made visible by showProductPreview, which initData calls right after
        // initView.
        bottomBuyLayout.setVisibility(View.GONE);
    }

    private void initData() {

        // The preview is filled from cached bean data first; the stock request below only adds the
        // limit or quantity views once it succeeds.
        showProductPreview();

        // 海淘的数据，使用重新获取的库存数据
            if (productDetailCacheBean.isHaitao) {
                ServerController controller = new ServerController(getActivity());
                controller.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {

                    @Override
                    public void businessSuccess() {
                        super.businessSuccess();
                        initMaxMinSellView();
                    }

                    @Override
                    public void businessFail(ServerErrorResult data) {
                        super.businessFail(data);
                    }
                });
                ProductManager.getInstance().requestRealStockDetail(productDetailCacheBean.gid, mSizeCachebean, controller);
            }
    }

    private void initMaxMinSellView() {

        // Needs at least one stock model, and takes limits only from the first one.
        if (mSizeCachebean != null && mSizeCachebean.data!=null && mSizeCachebean.data.size()>0) {
            ProductStockResult.StockModel model = mSizeCachebean.data.get(0);
            Integer buyNumMax  = model.buyNumMax;
            Integer buyNumMin  = model.buyNumMin;
            // Both bounds must be present; otherwise min, max and current count all keep their
            // default of 1.
            if (buyNumMax != null && buyNumMin != null) {
                buyNumMaxCount = buyNumMax;
                buyNumMinCount = buyNumMin;

                // 两者都不为空,且相等的时候，说明是类似限购的活动品
                if (buyNumMaxCount == buyNumMinCount) {
                    curentBuyCount = buyNumMinCount;

                    productDetailLimit.setVisibility(View.VISIBLE);
                    limitBuyContainer.setVisibility(View.VISIBLE);

                    if (curentBuyCount == 1) {
                        limitBuyCountPre.setText("每单限购");
                    }else{
                        limitBuyCountPre.setText("需同时购买");
                    }
                    limitBuyCount.setText(""+buyNumMaxCount);

                    productDetailListitemNumModifyLl.setVisibility(View.GONE);
                    buyNumTitle.setText("购买数量：");
                }
                // 不相等，说明有购买数量选择
                else {
                    productDetailLimit.setVisibility(View.VISIBLE);
                    limitBuyContainer.setVisibility(View.GONE);

                    productDetailListitemNumModifyLl.setVisibility(View.VISIBLE);

                    // Example: min 2, max 5 starts the count at 2, shows it without a toast
                    // (isClick false), and titles the row "2件起售"; with min 1 the title stays
                    // "购买数量：".
                    curentBuyCount = buyNumMinCount;
                    IncRedRefreshUI(false);
                    IncRedListener myLis=new IncRedListener();
                    productDetailListitemNumRedIv.setOnClickListener(myLis);
                    productDetailListitemNumShowTv.setText(""+buyNumMinCount);
                    productDetailListitemNumIncIv.setOnClickListener(myLis);

                    if (buyNumMinCount > 1) {
                        buyNumTitle.setText(buyNumMinCount+"件起售");
                    } else {
                        buyNumTitle.setText("购买数量：");
                    }
                }
            }
        }

    }

    private void showProductPreview() {
        boolean isHaitao = productDetailCacheBean.isHaitao;
        bottomBuyLayout.setVisibility(View.VISIBLE);

        //显示包售货品标签
        if (CommandHelperUtil.isHaveBugChance(productDetailCacheBean.stockType)){
            mHaveChanceImg.setVisibility(View.VISIBLE);
        }else{
            mHaveChanceImg.setVisibility(View.GONE);
        }
        // 海淘 底部购物袋、加入购物车动画等效果要屏蔽
        if (isHaitao) {
            ((ViewGroup)mBagView.getParent()).setVisibility(View.GONE);
            addToCartTV.setText("立即购买");
            addCartAnimFrame.setVisibility(View.GONE);
            countryIV.setVisibility(View.VISIBLE);
            requestBrandInfo();
        }

        productNameTV.setText(productDetailCacheBean.name);
        vipPriceTV.setText("￥" + productDetailCacheBean.jalsaliaPrice);

        // Descriptions that are null or empty hide both the parameter view and its title row.
        if (productDetailCacheBean.descriptions != null && productDetailCacheBean.descriptions.size() > 0) {
            productDescription.setProducts(productDetailCacheBean.descriptions);
        } else {
            productDescription.setVisibility(View.GONE);
            titleProductParamsContainer.setVisibility(View.GONE);
        }

        // 海淘的显示多张图，非海淘的显示一张图
        if (isHaitao) {
            productIV.setVisibility(View.GONE);
            // The adapter is created once and reused if showProductPreview runs again; only its
            // data is reset.
            if (mImageAdapter == null) {
                mImageAdapter = new ProductImageAdapter(getActivity());
                // Page height = (screen width - 120dp - 36dp) / 0.8, matching the pager's 0.8
                // aspect ratio. Example: 1080px wide at density 3 gives (1080 - 360 - 108) / 0.8 =
                // 765px.
                int viewpageHeight = (int) ((DeviceUtil.getScreenWidth() - DeviceUtil.dip2px(120) - DeviceUtil
                        .dip2px(36)) / 0.8);
                mImageAdapter.setViewpageHeight(viewpageHeight);
            }
            mImageAdapter.setAdDataItems(productDetailCacheBean.headImgList);
            int headImgCount = productDetailCacheBean.headImgList == null ? 0 : productDetailCacheBean.headImgList.size();
            // No images hides the whole pager frame. One image keeps the frame but makes the
            // indicator INVISIBLE, so its space is kept. Two or more show both.
            if (headImgCount == 0) {
                productImagePageFrame.setVisibility(View.GONE);
            } else if (headImgCount == 1) {
                productImagePageFrame.setVisibility(View.VISIBLE);
                productImagePageIndicator.setVisibility(View.INVISIBLE);
            } else {
                productImagePageFrame.setVisibility(View.VISIBLE);
                productImagePageIndicator.setVisibility(View.VISIBLE);
            }
            productImagePage.setAdapter(mImageAdapter);
            productImagePage.setCurrentItem(1);
            productImagePageIndicator.setViewPager(productImagePage);
            productImagePage.setScrollFactgor(5);
            // Integer division keeps about half the pages plus one alive off-screen. Example: 3
            // images give (3+2)/2 = 2; 1 image gives 1.
            productImagePage.setOffscreenPageLimit((headImgCount + 2) / 2);
        } else {
            productImagePageFrame.setVisibility(View.GONE);
            if (productDetailCacheBean.headImgList == null || productDetailCacheBean.headImgList.size() == 0) {
                productIV.setVisibility(View.GONE);
            } else {
                productIV.setVisibility(View.VISIBLE);
                String downUrl = imgUrl;
                FrescoImageUtil.displayImgFromNetwork(productIV, downUrl);
                // Slides from the launch x position to the centre. Example: 1080px screen at
                // density 3 gives (1080 - 360) / 2 = 360px left margin.
                startXAnimation(productIV,xPosition,(DeviceUtil.getScreenWidth() - DeviceUtil.dip2px(120))/2);
            }
        }
    }

    private void requestBrandInfo() {
        // The brand request writes its result into productDetailCacheBean. On success, the first
        // superscript entry's icon is shown in countryIV; an empty list or a null first entry
        // leaves the badge as it is.
        ServerController mServerController = new ServerController(getActivity());
        mServerController.setCallBackInterface(new DefaultServerInterface() {

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                if (productDetailCacheBean.brandInfoModel.superScriptList != null && productDetailCacheBean.brandInfoModel
                        .superScriptList.size() > 0) {
                    SupplierModel model = productDetailCacheBean.brandInfoModel.superScriptList.get(0);
                    if (model != null) {
                        countryIV.setVisibility(View.VISIBLE);
                        FrescoImageUtil.displayImgFromNetwork(countryIV, model.icon);
                    }
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }
        });
        ProductListManager.getInstance().requestBrandInfo(getActivity(), productDetailCacheBean.brandId,
                productDetailCacheBean, mServerController);
    }

    @SuppressLint("NewApi")
    private void excuteAddAnimation() {
        TranslateAnimation translateAnimationUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -6.0f);
        translateAnimationUp.setDuration(250);
        translateAnimationUp.setInterpolator(new DecelerateInterpolator());
        TranslateAnimation translateAnimationDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 6.0f);
        translateAnimationDown.setDuration(250);
        translateAnimationDown.setStartOffset(250);
        translateAnimationDown.setInterpolator(new AccelerateInterpolator());
        TranslateAnimation translateAnimationLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.ABSOLUTE, -(addCartAnimationView.getLeft() - DeviceUtil.dip2px(30)), Animation
                .RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimationLeft.setDuration(500);
        // AnimationSet(false) lets each part keep its own interpolator instead of sharing the
        // set's.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(translateAnimationUp);
        set.addAnimation(translateAnimationDown);
        set.addAnimation(translateAnimationLeft);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                addCartAnimationView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        addCartAnimationView.setVisibility(View.VISIBLE);
        addCartAnimationView.startAnimation(set);
        // Runs only on the first add after opening with an empty cart: the bag timer slides in
        // from one width to the left with a bounce, while fading in over 250 ms.
        if (neesTimeAnimation) {
            neesTimeAnimation = false;
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f);
            translateAnimation.setInterpolator(new BounceInterpolator());
            translateAnimation.setDuration(250);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(250);
            AnimationSet set2 = new AnimationSet(false);
            set2.addAnimation(translateAnimation);
            set2.addAnimation(alphaAnimation);
            mBagView.findViewById(R.id.ttv_bag_timer).setVisibility(View.VISIBLE);
            mBagView.findViewById(R.id.ttv_bag_timer).startAnimation(set2);
        }
        // Pulses the add-cart frame to 110% about its centre; the frame is looked up again and
        // null-checked before starting.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(250);
        View v = getView().findViewById(R.id.add_cart_anim_frame);
        if (v != null) {
            v.startAnimation(scaleAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_to_cart:
                // With makeUp set, haitao items are added with the chosen quantity. Other items
                // fire the add_cart event as brandId_gid_1 and add exactly one piece. Without
                // makeUp, the button opens the full product detail page instead.
                if (productDetailCacheBean.makeUp) {
                    if (productDetailCacheBean.isHaitao) {
                        AddToCartManager.addToCartForHaitao(getActivity(),productDetailCacheBean.gid,curentBuyCount,0);
                    } else {
                        CpEvent.trig(CpConfig.event_prefix + "add_cart", productDetailCacheBean.brandId + "_" +
                                productDetailCacheBean.gid + "_1");
                        AddToCartManager.addToCart(getActivity(), productDetailCacheBean.gid, "1", 0);
                    }
                } else {
                    ProductDetailController.goToProductDetail(getActivity(), productDetailCacheBean.gid, 3);
                }
                break;
            case R.id.close_button:
                // Close ends the whole hosting activity, not just this fragment, and returns
                // without reaching the break.
                getActivity().finish();
                return;
            case R.id.more_product_detail:
                CpEvent.trig(CpConfig.event_prefix + "video_info_detail");
                ProductDetailController.goToProductDetail(getActivity(), productDetailCacheBean.gid, 3);
                break;
            case R.id.back_button:
                // Back collapses the panel from 300dp to 265dp; startYAnimation pops the back
                // stack when that shrink ends.
                startYAnimation(DeviceUtil.dip2px(300), DeviceUtil.dip2px(265));
                break;
        }
    }

    /**
     * Handles the single delayed message sent by initView, regardless of its what value: it sets
     * the container to 300dp and animates up from 265dp.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) allWidgetContainer.getLayoutParams();
            linearParams.height = DeviceUtil.dip2px(300);
            allWidgetContainer.setLayoutParams(linearParams);
            startYAnimation(DeviceUtil.dip2px(265), linearParams.height);
        };
    };

    private View addCartAnimFrame;
    private BagView mBagView;
    private View addCartAnimationView;
    private RelativeLayout allWidgetContainer;

    private SimpleDraweeView productIV;
    private ImageView mHaveChanceImg;
    private AutoScrollViewPager productImagePage;
    private View productImagePageFrame;
    private CirclePageIndicator productImagePageIndicator;
    private TextView productNameTV;
    private TextView vipPriceTV;
    private TextView buyReasonTextView;
    private ProductDescriptionView productDescription;
    private LoadingLayout mloadinglayout;
    private TextView moreProductDetailButton;
    private TextView addToCartTV;
    private SimpleDraweeView countryIV;
    private View bottomBuyLayout;
    private ProductImageAdapter mImageAdapter;
    private LinearLayout titleProductParamsContainer;
    private LinearLayout titleBuyReasonContainer;
    private ProductDetailCacheBean productDetailCacheBean;


    /**
     * The three counts default to 1 and keep that value until stock data with both bounds arrives.
     */
    private int buyNumMaxCount = 1;// 产品详情页购买数量--最大数量
    private int buyNumMinCount = 1;// 产品详情页购买数量--最小数量
    private int curentBuyCount = 1;// 当前选择的购买数量

    /**
     * One listener serves both the minus and plus buttons, telling them apart by comparing view
     * identity.
     */
    private class IncRedListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view == productDetailListitemNumRedIv) {// 减数量
                curentBuyCount--;
                IncRedRefreshUI(true);
            } else if(view == productDetailListitemNumIncIv) {// 加数量
                curentBuyCount++;
                IncRedRefreshUI(true);
            }
        }
    }

    /**
     * Clamps curentBuyCount to the range [buyNumMinCount, buyNumMaxCount] and shows the result.
     * isClick only controls the too-few toast; the maximum toast shows whenever the count is
     * clamped down. Example: min 2, max 5, count 5, tapping plus makes 6, which is reset to 5 with
     * "已达最大购买数量".
     */
    private void IncRedRefreshUI(boolean isClick){
        if (curentBuyCount < buyNumMinCount) {
            curentBuyCount = buyNumMinCount;
            productDetailListitemNumShowTv.setText(""+buyNumMinCount);
            if (isClick) {
                ToastUtils.showToast("不能再少了");
            }
        }else if(curentBuyCount >= buyNumMinCount&& curentBuyCount <= buyNumMaxCount){
            productDetailListitemNumShowTv.setText(""+curentBuyCount);
        }else if(curentBuyCount > buyNumMaxCount){
            curentBuyCount = buyNumMaxCount;
            productDetailListitemNumShowTv.setText(""+buyNumMaxCount);
            ToastUtils.showToast("已达最大购买数量");
        }
    }

    @Override
    public String[] listReceiveActions() {
        return new String[] { CartActionConstants.CART_REFRESH, "cart_add_success" };
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        // A successful add plays the flying-dot animation; a cart refresh redraws the bag count.
        if ("cart_add_success".equals(action)) { // 添加动画
            excuteAddAnimation();
        } else if (CartActionConstants.CART_REFRESH.equals(action)) { // 刷新
            mBagView.updateBagView();
        }
    }

    @Override
    public void onDestroy() {
        // When the host is VideoActivity, playback resumes as the preview is destroyed.
        Activity activity = getActivity();
        if (activity instanceof VideoActivity) {
            ((VideoActivity) activity).resumePlay();
        }
        super.onDestroy();
    }

    // 商详可能处于显示状态，正常显示商详统计
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps isShowing in step with visibility, so onResume does not report a hidden preview.
        // Becoming visible records a commodity_detail page entry with the same origin and property
        // that onResume uses.
        isShowing = !hidden;
        if (!hidden) {
            CpPage page = new CpPage(CpConfig.page_prefix + "commodity_detail");
            if (cp_from != -1) {
                CpPage.origin(cp_from);
                CpPage.setOrigin(String.valueOf(cp_from), page);
            }
            CpPage.property(page, productDetailCacheBean.brandId + "_" +
                    productDetailCacheBean.gid + "_-99");
            CpPage.enter(page);
        }
    }

    // onResume处统计
    @Override
    public void onResume() {
        super.onResume();

        // Reports the page only while the preview is showing and CpFrontBack.num is not 1,
        // building the same page, origin and property as onHiddenChanged.
        if (isShowing && CpFrontBack.num != 1) {
            CpPage page = new CpPage(CpConfig.page_prefix + "commodity_detail");
            if (cp_from != -1) {
                CpPage.origin(cp_from);
                CpPage.setOrigin(String.valueOf(cp_from), page);
            }
            CpPage.property(page, productDetailCacheBean.brandId + "_" +
                    productDetailCacheBean.gid + "_-99");
            CpPage.enter(page);
        }
    }
}
