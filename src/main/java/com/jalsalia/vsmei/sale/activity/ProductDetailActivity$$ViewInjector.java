/*
 * Binds ProductDetailActivity's view fields and tap handlers to the views in its layout, using
 * ButterKnife's Finder to look each id up in the given source. inject has to run after the layout
 * is in place, because every lookup is required and a missing id stops the whole binding. reset
 * nulls the same 62 fields that inject assigns, so the activity stops holding those views. Click
 * listeners attached by inject are not removed by reset; they stay on the views themselves.
 */
package com.jalsalia.vsmei.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.BeautyWebView;
import com.jalsalia.vsmei.base.widget.MSTimeTickerLinlay;
import com.jalsalia.vsmei.base.widget.MSTimeTickerView;
import com.jalsalia.vsmei.base.widget.ProductDescriptionView;
import com.jalsalia.vsmei.base.widget.pulltozoom.PullToZoomScrollViewEx;
import com.jalsalia.vsmei.base.widget.viewpage.MultiViewPager;
import com.jalsalia.vsmei.base.widget.vp_indicator.CirclePageIndicator;

public class ProductDetailActivity$$ViewInjector {
    /**
     * source is whatever the Finder knows how to search, such as the activity or a root view. Each
     * findRequiredView call throws when the id is absent, and its quoted description names the
     * field and method so the error says which binding failed. The lookups run in a fixed order,
     * so a failure leaves the fields before it assigned and the ones after it still null.
     */
    public static void inject(ButterKnife.Finder finder, final ProductDetailActivity target, Object source) {
        View view;
        // Each cast follows the declared field type, so the layout's view for that id must be that
        // class or a subclass, or inject throws ClassCastException.
        view = finder.findRequiredView(source, R.id.sv_product_detail_top, "field 'scrollViewForVPTop'");
        target.scrollViewForVPTop = (PullToZoomScrollViewEx) view;
        view = finder.findRequiredView(source, R.id.iv_product_detail, "field 'productIV'");
        target.productIV = (SimpleDraweeView) view;
        view = finder.findRequiredView(source, R.id.asiv_product_authorize, "field 'authoriztionIV'");
        target.authoriztionIV = (SimpleDraweeView) view;
        // This view is both stored in a field and given a click handler, so the description string
        // mentions both.
        view = finder.findRequiredView(source, R.id.tv_product_detail_tab_show_faq, "field 'mTabFap' and method 'tabClickShowProductGuarantee'");
        target.mTabFap = (TextView) view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has been posted back. That gate is shared by all such listeners, so a quick
        // second tap on any bound view is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabClickShowProductGuarantee();
            }
        });
        // Views with the _1 suffix mirror the unsuffixed ones with their own ids and their own
        // handler methods, so both copies of a control can be wired separately.
        view = finder.findRequiredView(source, R.id.tv_product_detail_tab_show_faq_1, "field 'mTabFap_1' and method 'tabClickShowProductGuarantee_1'");
        target.mTabFap_1 = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabClickShowProductGuarantee_1();
            }
        });
        // Fields typed as plain View take no cast, so any widget type with this id binds without
        // error.
        view = finder.findRequiredView(source, R.id.product_authorize_frame, "field 'authoriztionFrame'");
        target.authoriztionFrame = view;
        view = finder.findRequiredView(source, R.id.tv_product_detail_name, "field 'productNameTV'");
        target.productNameTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_product_detail_vip_price, "field 'vipPriceTV'");
        target.vipPriceTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_product_detail_market_price, "field 'marketPriveTV'");
        target.marketPriveTV = (TextView) view;
        // The id begins with ll_ but the field is a RelativeLayout, and the cast decides what type
        // is accepted, not the id's name.
        view = finder.findRequiredView(source, R.id.ll_product_detail_price, "field 'norContainer'");
        target.norContainer = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_product_detail_price_zsz, "field 'zszContainer'");
        target.zszContainer = (LinearLayout) view;
        // The big and small PMS containers are separate LinearLayouts under different ids, each
        // bound on its own.
        view = finder.findRequiredView(source, R.id.pms_info_container, "field 'zszPMSInfoBigContainer'");
        target.zszPMSInfoBigContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pms_info_msg, "field 'zszPMSInfoSmallContainer'");
        target.zszPMSInfoSmallContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_product_detail_vip_price_zsz, "field 'zszSalePriceTV'");
        target.zszSalePriceTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_product_detail_market_price_zsz, "field 'zszMarketProceTV'");
        target.zszMarketProceTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_product_detail_price_market, "field 'priceMarketLL'");
        target.priceMarketLL = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_product_detail_baozheng, "field 'baozhengVIew'");
        target.baozhengVIew = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_product_detail_haitao_baozheng, "field 'haitaoBZView'");
        target.haitaoBZView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_product_detail_haitao_arrive_time, "field 'haitaoArriveTimeLL'");
        target.haitaoArriveTimeLL = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_product_detail_haitao_arrive_time, "field 'haitaoArriveTimeTV'");
        target.haitaoArriveTimeTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_product_detail_discount, "field 'discountTV'");
        target.discountTV = (TextView) view;
        view = finder.findRequiredView(source, R.id.product_detail_description, "field 'productDescription'");
        target.productDescription = (ProductDescriptionView) view;
        // Both counter areas are bound as plain View, so only visibility-style View operations are
        // available without a cast at the use site.
        view = finder.findRequiredView(source, R.id.rl_product_detail_counter, "field 'counterLayout'");
        target.counterLayout = view;
        view = finder.findRequiredView(source, R.id.rl_product_detail_counter_zsz, "field 'mReleaseTimerContainer'");
        target.mReleaseTimerContainer = view;
        // Two fields use MSTimeTickerView and one uses MSTimeTickerLinlay, so changing a ticker's
        // widget class in the layout means changing the matching field type here too.
        view = finder.findRequiredView(source, R.id.ttv_product_detail, "field 'tickerView'");
        target.tickerView = (MSTimeTickerView) view;
        view = finder.findRequiredView(source, R.id.ttv_product_detail_zsz, "field 'tickerViewLinlay'");
        target.tickerViewLinlay = (MSTimeTickerLinlay) view;
        view = finder.findRequiredView(source, R.id.over_twodays_ticker, "field 'overTwodayTicker'");
        target.overTwodayTicker = (MSTimeTickerView) view;
        view = finder.findRequiredView(source, R.id.over_twodays_container, "field 'overTwodayContainer'");
        target.overTwodayContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.product_detail_limit, "field 'productDetailLimit'");
        target.productDetailLimit = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.limit_buy_container, "field 'limitBuyContainer'");
        target.limitBuyContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.limit_buy_count_pretext, "field 'limitBuyCountPre'");
        target.limitBuyCountPre = (TextView) view;
        view = finder.findRequiredView(source, R.id.limit_buy_count, "field 'limitBuyCount'");
        target.limitBuyCount = (TextView) view;
        // The four quantity-modify views (container, decrease image, count text, increase image)
        // get fields only; any click handling for them is not set up in this class.
        view = finder.findRequiredView(source, R.id.product_detail_listitem_num_modify_ll, "field 'productDetailListitemNumModifyLl'");
        target.productDetailListitemNumModifyLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.product_detail_listitem_num_red_iv, "field 'productDetailListitemNumRedIv'");
        target.productDetailListitemNumRedIv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.product_detail_listitem_num_show_tv, "field 'productDetailListitemNumShowTv'");
        target.productDetailListitemNumShowTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.product_detail_listitem_num_inc_iv, "field 'productDetailListitemNumIncIv'");
        target.productDetailListitemNumIncIv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.n_left_title, "field 'nLeftTitle'");
        target.nLeftTitle = (TextView) view;
        // Three separate ids bind to BeautyWebView: small_img, big_img and big_imgview.
        view = finder.findRequiredView(source, R.id.small_img, "field 'smallWebview'");
        target.smallWebview = (BeautyWebView) view;
        view = finder.findRequiredView(source, R.id.big_img, "field 'bigWebview'");
        target.bigWebview = (BeautyWebView) view;
        view = finder.findRequiredView(source, R.id.iv_product_detail_country, "field 'countryIV'");
        target.countryIV = (SimpleDraweeView) view;
        // The left and right indicators, plain and _1, are kept as plain Views.
        view = finder.findRequiredView(source, R.id.left_indicator, "field 'leftIndicator'");
        target.leftIndicator = view;
        view = finder.findRequiredView(source, R.id.right_indicator, "field 'rightIndicator'");
        target.rightIndicator = view;
        view = finder.findRequiredView(source, R.id.left_indicator_1, "field 'leftIndicator_1'");
        target.leftIndicator_1 = view;
        view = finder.findRequiredView(source, R.id.right_indicator_1, "field 'rightIndicator_1'");
        target.rightIndicator_1 = view;
        view = finder.findRequiredView(source, R.id.product_detail_frame, "field 'productDetailFrame'");
        target.productDetailFrame = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.product_guarantee_img_01, "field 'productGuaranteeImg1'");
        target.productGuaranteeImg1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.big_imgview, "field 'mLocalHaiTaoBigImage'");
        target.mLocalHaiTaoBigImage = (BeautyWebView) view;
        view = finder.findRequiredView(source, R.id.product_guarantee_img_02, "field 'productGuaranteeImg2'");
        target.productGuaranteeImg2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.product_guarantee_frame, "field 'productGuaranteeFrame'");
        target.productGuaranteeFrame = view;
        // goBrandButton is bound as a field only; no click handler is attached here.
        view = finder.findRequiredView(source, R.id.go_brand_btn, "field 'goBrandButton'");
        target.goBrandButton = (Button) view;
        view = finder.findRequiredView(source, R.id.indicator_layout_1, "field 'indicatonView_1'");
        target.indicatonView_1 = view;
        view = finder.findRequiredView(source, R.id.indicator_layout, "field 'indicatonView'");
        target.indicatonView = view;
        view = finder.findRequiredView(source, R.id.circle_container, "field 'mCircleContainer'");
        target.mCircleContainer = (RelativeLayout) view;
        // The pager, its CirclePageIndicator and their RelativeLayout container are bound
        // separately, and each is still required to exist.
        view = finder.findRequiredView(source, R.id.good_detail_viewpager, "field 'mCircleViewPager'");
        target.mCircleViewPager = (MultiViewPager) view;
        view = finder.findRequiredView(source, R.id.vp_sale_main_ad_indicator, "field 'mAdIndicator'");
        target.mAdIndicator = (CirclePageIndicator) view;
        view = finder.findRequiredView(source, R.id.have_bug_chance, "field 'mHaveChance'");
        target.mHaveChance = (ImageView) view;
        // The size grid, the size text link and its container sit under distinct ids and are all
        // required.
        view = finder.findRequiredView(source, R.id.stock_size_gridview, "field 'mSizeGridview'");
        target.mSizeGridview = (GridView) view;
        view = finder.findRequiredView(source, R.id.good_detail_size_web, "field 'mGoSeeSizeH5Page'");
        target.mGoSeeSizeH5Page = (TextView) view;
        view = finder.findRequiredView(source, R.id.good_detail_size_layout, "field 'mStockSizeContainer'");
        target.mStockSizeContainer = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.size_bug_count_view, "field 'mSizeBuyCountView'");
        target.mSizeBuyCountView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.under_size_line, "field 'mUnderSizeLine'");
        target.mUnderSizeLine = view;
        // mby is the last field binding; the remaining lookups attach handlers without keeping a
        // field.
        view = finder.findRequiredView(source, R.id.baoyou, "field 'mby'");
        target.mby = (TextView) view;
        // Only a handler is attached here, so the description names just the method and the
        // activity holds no reference to this tab view.
        view = finder.findRequiredView(source, R.id.tv_product_detail_tab_show_info, "method 'tabClickShowProductInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabClickShowProductInfo();
            }
        });
        // The _1 info tab mirrors the one above with its own handler method.
        view = finder.findRequiredView(source, R.id.tv_product_detail_tab_show_info_1, "method 'tabClickShowProductInfo_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabClickShowProductInfo_1();
            }
        });
    }

    /**
     * Nulls the fields in the same order inject assigns them. The views stay in the hierarchy with
     * their debounced listeners, so the activity is no longer reached through these fields, but
     * the listeners still keep a reference to it through target.
     */
    public static void reset(ProductDetailActivity target) {
        target.scrollViewForVPTop = null;
        target.productIV = null;
        target.authoriztionIV = null;
        target.mTabFap = null;
        target.mTabFap_1 = null;
        target.authoriztionFrame = null;
        target.productNameTV = null;
        target.vipPriceTV = null;
        target.marketPriveTV = null;
        target.norContainer = null;
        target.zszContainer = null;
        target.zszPMSInfoBigContainer = null;
        target.zszPMSInfoSmallContainer = null;
        target.zszSalePriceTV = null;
        target.zszMarketProceTV = null;
        target.priceMarketLL = null;
        target.baozhengVIew = null;
        target.haitaoBZView = null;
        target.haitaoArriveTimeLL = null;
        target.haitaoArriveTimeTV = null;
        target.discountTV = null;
        target.productDescription = null;
        target.counterLayout = null;
        target.mReleaseTimerContainer = null;
        target.tickerView = null;
        target.tickerViewLinlay = null;
        target.overTwodayTicker = null;
        target.overTwodayContainer = null;
        target.productDetailLimit = null;
        target.limitBuyContainer = null;
        target.limitBuyCountPre = null;
        target.limitBuyCount = null;
        target.productDetailListitemNumModifyLl = null;
        target.productDetailListitemNumRedIv = null;
        target.productDetailListitemNumShowTv = null;
        target.productDetailListitemNumIncIv = null;
        target.nLeftTitle = null;
        target.smallWebview = null;
        target.bigWebview = null;
        target.countryIV = null;
        target.leftIndicator = null;
        target.rightIndicator = null;
        target.leftIndicator_1 = null;
        target.rightIndicator_1 = null;
        target.productDetailFrame = null;
        target.productGuaranteeImg1 = null;
        target.mLocalHaiTaoBigImage = null;
        target.productGuaranteeImg2 = null;
        target.productGuaranteeFrame = null;
        target.goBrandButton = null;
        target.indicatonView_1 = null;
        target.indicatonView = null;
        target.mCircleContainer = null;
        target.mCircleViewPager = null;
        target.mAdIndicator = null;
        target.mHaveChance = null;
        target.mSizeGridview = null;
        target.mGoSeeSizeH5Page = null;
        target.mStockSizeContainer = null;
        target.mSizeBuyCountView = null;
        target.mUnderSizeLine = null;
        target.mby = null;
    }
}
