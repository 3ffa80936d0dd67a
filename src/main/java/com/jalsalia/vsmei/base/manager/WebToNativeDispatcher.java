/*
 * Turns a web page's navigation URL into a native screen launch, SDK call, local broadcast or
 * statistics event. analyzeUrlJump decodes the URL and passes it to analyzeUrlParams. That method
 * tests the decoded string for "m=<key>" substrings in a fixed if/else order and acts on the first
 * match. Many branches first send the user through Session.startNormalLogin and act only in the
 * callback once Session.isLogin() is true. The returned marker string becomes the boolean result:
 * null means nothing handled the URL. Some branches write shared singletons
 * (CirclePublishCacheBean, EvaluateReqParam) before launching a screen or sending a request.
 */
package com.jalsalia.vsmei.base.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.synerel.sdk.address.Address;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.NumberUtils;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.order.Order;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.vippms.VipPMS;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.interfaces.IFaverInterface;
import com.jalsalia.vsmei.base.model.FaverNativeModel;
import com.jalsalia.vsmei.base.utils.FaverNativeNotificationUtil;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.utils.UrlAnalyzeUtil;
import com.jalsalia.vsmei.circle.activity.CirclePicsListActivity;
import com.jalsalia.vsmei.circle.activity.CircleQuestionListAct;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.activity.ExWebViewActivity;
import com.jalsalia.vsmei.circle.activity.PublishActivity;
import com.jalsalia.vsmei.circle.manager.CirclewebviewAddpocMag;
import com.jalsalia.vsmei.circle.manager.CollectGoodsManager;
import com.jalsalia.vsmei.circle.model.bean.AddpocModel;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CirclePublishCacheBean;
import com.jalsalia.vsmei.mine.activity.AboutWMActivity;
import com.jalsalia.vsmei.mine.activity.MyFavorActivity;
import com.jalsalia.vsmei.mine.activity.MyMesgBoxActivity;
import com.jalsalia.vsmei.mine.activity.MyPublishActivity;
import com.jalsalia.vsmei.mine.activity.SettingsActivity;
import com.jalsalia.vsmei.mine.activity.UserSettingActivity;
import com.jalsalia.vsmei.mine.manager.EvaluateManager;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;
import com.jalsalia.vsmei.mine.manager.SkinTestManager;
import com.jalsalia.vsmei.mine.manager.VersionManager;
import com.jalsalia.vsmei.mine.model.request.EvaluateReqParam;
import com.jalsalia.vsmei.sale.activity.TopSellActivity;
import com.jalsalia.vsmei.sale.activity.WarePopActivity;
import com.jalsalia.vsmei.sale.controller.BrandDetailControler;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.helper.CommandHelperUtil;
import com.jalsalia.vsmei.sale.manager.AddToCartManager;
import com.jalsalia.vsmei.sale.manager.ProductListController;
import com.jalsalia.vsmei.search.activity.TypeSelectResultListActivity;
import com.jalsalia.vsmei.search.model.cachebean.TypeSelectResultListCacheBean;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * native源生页面跳转业务分发类
 */
public class WebToNativeDispatcher {

    /**
     * 分析url路径，做native的跳转
     *
     * @param context
     * @param url     为特定定义的路径和参数
     * @return <br>有跳转则返回true，无跳转则返回false
     */
    public static boolean analyzeUrlJump(Activity context, String url) {
        // Stays false for an empty url, and for a URL that no branch of analyzeUrlParams claims.
        boolean isNeedJump = false;
        // The empty check comes before decoding and parsing, so neither runs on empty input.
        if (!StringUtil.isEmpty(url)) {
            String parsedUrl = url;
            try {
                // Decoding comes first because the dispatch tests plain substrings: for example
                // "m%3Dhome" only matches the home branch once it is decoded to "m=home".
                // URLDecoder also turns '+' into a space. A malformed escape makes decode throw,
                // and then parsedUrl keeps the raw url, so dispatch still runs on the undecoded
                // text.
                parsedUrl = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only null versus non-null matters here. The empty string returned by many branches
            // still counts as a jump.
            String jumptype = WebToNativeDispatcher.analyzeUrlParams(context, parsedUrl);
            // The toast branch shows its message but leaves the type null, so a toast URL still
            // yields false.
            if (jumptype != null) isNeedJump = true;
        }
        return isNeedJump;
    }

    /**
     * 分析URL的参数
     *
     * @return 跳转的类型
     */
    private static String analyzeUrlParams(final Activity context, final String url) {
        // The key/value map is built once from the already decoded URL and read by the branches
        // below, including the login callbacks, which capture it as a final local.
        final Map<String, String> paramListRequest = UrlAnalyzeUtil.getURLParamKeyValueMap(url);
        // Null means unhandled. Branches set it to "" or to a marker such as "m=brand". Branches
        // that require a parameter set it only when that parameter is present, so a missing id
        // leaves it null.
        String result = null;
        // Branches that only need a plain launch store their Intent here, and it is started once
        // after the if/else chain. Other branches call startActivity themselves or go through a
        // controller.
        Intent it = null;
        // Branches are tested strictly in this order and the first substring match wins. A new key
        // that contains an earlier key as a substring, or appears inside another parameter's
        // value, is caught by the earlier branch. Both "m=toast" and "msg" must appear somewhere
        // in the URL. The "" prefix keeps a missing msg printing as "null" instead of throwing.
        if (url.contains("m=toast") && url.contains("msg")) {// 吐个toast提示给你
            ToastUtils.showToast("" + paramListRequest.get("msg"));
        } else if (url.contains("m=home")) {// 首页
            // The home screen launches through the shared Intent with no extras.
            result = "";
            it = new Intent(context, MainActivity.class);
        } else if (url.contains("m=special")) {// 专场tab
            // This branch and the goods branch below only return a marker and start nothing here.
            result = "m=special";
        } else if (url.contains("m=goods")) {// 商品tab
            result = "m=goods";
        } else if (url.contains("m=brand")) {// 品牌列表
            if (paramListRequest.containsKey("brand_id")) {
                // The brand_id value is passed through unchanged, together with the number 4. The
                // same 4 also appears in the product, cart and filter branches.
                ProductListController.gotoProductListPage(context, paramListRequest.get("brand_id"), 4);
                result = "m=brand";
            }
        } else if (url.contains("m=product")) {// 商品
            // 按库存类型统计商品点击
            if (url.contains("stockType")) {
                // The click is counted only when stockType is present and
                // CommandHelperUtil.isHaveBugChance accepts its value. This check runs before the
                // product_id check, so the event can fire even when no detail page opens.
                String mark = UrlAnalyzeUtil.getURLParamKeyValueMap(url).get("stockType");
                if (CommandHelperUtil.isHaveBugChance(mark)) {
                    CpEvent.trig(CpConfig.event_prefix + "sum_click_product");
                }
            }
            // Without product_id no page opens and the result stays null.
            if (paramListRequest.containsKey("product_id")) {
                ProductDetailController.goToProductDetail(context, paramListRequest.get("product_id"), 4);
                result = "m=product";
            }
        } else if (url.contains("m=webview")) {// 跳转网页
            result = "m=webview";
            // The marker is set before urlType is checked, so an unknown or missing urlType still
            // reports a jump while opening nothing.
            AddpocModel addpocModel = CirclewebviewAddpocMag.getInstance().getAddpocModel(url);
            // Internal pages go through ActivityExchangeController with a CircleDetailCacheBean
            // that carries the link, the post id derived from that link, and the article type.
            if (TextUtils.equals("internal", addpocModel.urlType)) {// 内部页面
                CircleDetailCacheBean cirBean = new CircleDetailCacheBean();
                cirBean.url = addpocModel.url;
                cirBean.postId = CirclewebviewAddpocMag.getInstance().getPostId(addpocModel.url);
                cirBean.typeName = addpocModel.articleType;//文章类型
                ActivityExchangeController.goActivity(context, CircleWebViewActivity.class, cirBean);
            } else if (TextUtils.equals("external", addpocModel.urlType)) {// 外链
                Intent intent = new Intent(context, ExWebViewActivity.class);
                CircleDetailCacheBean detailCacheBeanDaren = new CircleDetailCacheBean();
                detailCacheBeanDaren.url = addpocModel.url;
                detailCacheBeanDaren.isFromDaren = true;
                // The bean travels under the extra key "BaseExchangeModel", which is the name the
                // receiving activity must read.
                intent.putExtra("BaseExchangeModel", detailCacheBeanDaren);
                context.startActivity(intent);
            }
        } else if (url.contains("m=search")) {// 搜索TAB
            result = "";
            it = new Intent(context, MainActivity.class);
            // MainActivity receives two tab levels, first-level 0 and second-level 2. The poster
            // and selection branches set only the first level.
            it.putExtra("TAB_SELECT_LEVEL_1_TAG", 0);
            it.putExtra("TAB_SELECT_LEVEL_2_TAG", 2);
        } else if (url.contains("m=poster")) {// 圈子TAB
            result = "";
            it = new Intent(context, MainActivity.class);
            it.putExtra("TAB_SELECT_LEVEL_1_TAG", 1);
        } else if (url.contains("m=wenwen")) {// 问问列表页
            result = "";
            it = new Intent(context, CircleQuestionListAct.class);
        } else if (url.contains("m=profile")) {// 更多tab
            result = "";
            // This check-then-login pattern repeats in many branches below. When logged in, the
            // action runs now. Otherwise login starts and the same action runs in the callback,
            // only if Session.isLogin() is true by then, so a cancelled login does nothing. The
            // result is set before login finishes, so the method reports a jump either way.
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            context.startActivity(new Intent(context, UserSettingActivity.class));
                        }
                    }
                });
            } else {
                context.startActivity(new Intent(context, UserSettingActivity.class));
            }
        } else if (url.contains("m=ware_house")) {// 仓库
            result = "";
            it = new Intent(context, WarePopActivity.class);
        } else if (url.contains("m=order_list")) {// 订单
            result = "";
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            // The order list is refreshed before the all-orders screen is shown,
                            // in both the callback and the logged-in path.
                            Order.refreshOrder(context);
                            new Order().showOrderAll(context);
                        }
                    }
                });
            } else {
                Order.refreshOrder(context);
                new Order().showOrderAll(context);
            }
        } else if (url.contains("m=follow_list")) {// 我的关注
            result = "";
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            Intent followit = new Intent(context, MyFavorActivity.class);
                            context.startActivity(followit);
                        }
                    }
                });
            } else {
                // Only the logged-in path uses the shared Intent. The callback path must start its
                // own Intent, because the callback runs after this method has returned.
                it = new Intent(context, MyFavorActivity.class);
            }
        } else if (url.contains("m=favorite_list")) {// 我的收藏
            if (paramListRequest.containsKey("type")) {
                // The tab index is final so the anonymous callback can capture it. For example
                // "type=brand" gives current_tab 1, "type=goods" gives 0, and any other value
                // gives -1.
                final int i;
                String typeString = paramListRequest.get("type");
                if ("goods".equals(typeString)) {
                    i = 0;
                } else if ("brand".equals(typeString)) {
                    i = 1;
                } else {
                    i = -1;
                }

                // The whole branch, including the marker, only runs when the type parameter is
                // present. Otherwise the result stays null.
                if (!Session.isLogin()) {
                    Session.startNormalLogin(context, new SessionCallback() {
                        @Override
                        public void callback(UserEntity userEntity) {
                            if (Session.isLogin()) {
                                Intent favintent = new Intent(context, MyFavorActivity.class);
                                favintent.putExtra("current_tab", i);
                                context.startActivity(favintent);
                            }
                        }
                    });
                } else {
                    Intent favintent = new Intent(context, MyFavorActivity.class);
                    favintent.putExtra("current_tab", i);
                    context.startActivity(favintent);
                }

                result = "m=favorite_list";
            }
        } else if (url.contains("m=skin_test")) {// 肤质测试
            result = "";
            SkinTestManager.getInstance().goTestListPage(context, 2);
        } else if (url.contains("m=my_post")) {// 我的发布
            result = "";
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            context.startActivity(new Intent(context, MyPublishActivity.class));
                        }
                    }
                });
            } else {
                context.startActivity(new Intent(context, MyPublishActivity.class));
            }
        } else if (url.contains("m=message_box")) {// 动态
            result = "";
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            context.startActivity(new Intent(context, MyMesgBoxActivity.class));
                        }
                    }
                });
            } else {
                context.startActivity(new Intent(context, MyMesgBoxActivity.class));
            }
        } else if (url.contains("m=coupon")) {// 优惠券列表
            result = "";
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            VipPMS.enterPMS(context);
                        }
                    }
                });
            } else {
                VipPMS.enterPMS(context);
            }
        } else if (url.contains("m=address_edit")) { // 收货地址列表
            result = "";
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            Address.manageAddress(context);
                        }
                    }
                });
            } else {
                Address.manageAddress(context);
            }
        } else if (url.contains("m=setup")) { // 设置页
            result = "";
            // The settings and about pages open directly with no login check.
            context.startActivity(new Intent(context, SettingsActivity.class));
        } else if (url.contains("m=profile_edit")) {// 个人设置中心
            result = "";
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            context.startActivity(new Intent(context, UserSettingActivity.class));
                        }
                    }
                });
            } else {
                context.startActivity(new Intent(context, UserSettingActivity.class));
            }
        } else if (url.contains("m=about")) { // 关于
            result = "";
            context.startActivity(new Intent(context, AboutWMActivity.class));
        } else if (url.contains("m=credit")) {//我的积分
            // The credit and trial branches claim the URL with "" and perform no action here.
            result = "";
        } else if (url.contains("m=trial")) {//[加入试用]
            result = "";
        } else if (url.contains("m=bill_board")) {// 领美日榜
            result = "";
            it = new Intent(context, TopSellActivity.class);
        } else if (url.contains("m=send_post")) {// 发美文
            result = "";
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            // The shared publish cache must hold the type name before
                            // PublishActivity starts. Here "article" is paired with
                            // publish_type_tag 1, and the question branch pairs "question" with 2.
                            CirclePublishCacheBean.getInstance().typeName = "article";
                            // This 'it' is a local of the callback method, separate from the
                            // method-level Intent, which has already been handled by the time the
                            // callback runs.
                            Intent it = new Intent(context, PublishActivity.class);
                            it.putExtra("publish_type_tag", 1);// 美圈美文
                            context.startActivity(it);
                        }
                    }
                });
            } else {
                // The logged-in path writes the same singleton and then relies on the shared
                // Intent launched at the end.
                CirclePublishCacheBean mCirclePublishCacheBean = CirclePublishCacheBean.getInstance();
                mCirclePublishCacheBean.typeName = "article";
                it = new Intent(context, PublishActivity.class);
                it.putExtra("publish_type_tag", 1);// 美圈美文
            }
        } else if (url.contains("m=send_wenwen")) {// 发问问
            result = "";
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            CirclePublishCacheBean.getInstance().typeName = "question";
                            Intent it = new Intent(context, PublishActivity.class);
                            it.putExtra("publish_type_tag", 2);// 达人问答
                            context.startActivity(it);
                        }
                    }
                });
            } else {
                // Same as the article branch, but with "question" and tag 2, so the cache and the
                // extra must stay in step.
                CirclePublishCacheBean mCirclePublishCacheBean = CirclePublishCacheBean.getInstance();
                mCirclePublishCacheBean.typeName = "question";
                it = new Intent(context, PublishActivity.class);
                it.putExtra("publish_type_tag", 2);// 达人问答
            }
        } else if (url.contains("m=add_favorite")) {// 加入到我的收藏(添加或取消)--收藏商品
            // Both goods_id and brand_id are required. Without either one nothing happens and the
            // result stays null.
            if (paramListRequest.containsKey("goods_id") && paramListRequest.containsKey("brand_id")) {
                // Unlike most branches, this branch skips the isLogin pre-check and always goes
                // through startNormalLogin. The request runs only inside the callback, and only
                // when logged in.
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            boolean paramFavor = false;
                            // is_collect holds the current state, and paramFavor is derived from
                            // it for the favour request: "1" gives false, "0" gives true, and a
                            // missing or other value gives false.
                            String isCollect = paramListRequest.get("is_collect");
                            if (!TextUtils.isEmpty(isCollect) && TextUtils.equals("1", isCollect)) {
                                paramFavor = false;
                            } else if (!TextUtils.isEmpty(isCollect) && TextUtils.equals("0", isCollect)) {
                                paramFavor = true;
                            }

                            CollectGoodsManager.getInstance().requestFavorGoods(context, paramListRequest.get("goods_id"),
                                    paramListRequest.get("brand_id"), paramFavor, new IFaverInterface() {
                                        @Override
                                        public void addFaverSuccess() {
                                            // After a successful add, the local record is kept
                                            // only when BrandDetailControler.isProductWakeUpBrand
                                            // accepts the selltimefrom value parsed by
                                            // NumberUtils.getLong, together with "1".
                                            if (BrandDetailControler.isProductWakeUpBrand(NumberUtils.getLong(paramListRequest.get("selltimefrom")), "1")) {
                                                // 如果是特卖商品
                                                FaverNativeModel model = new FaverNativeModel();
                                                model.id = paramListRequest.get("goods_id");
                                                model.name = paramListRequest.get("goods_name");
                                                // The saved record stores the goods id, the name,
                                                // type 4, and the sell window parsed from
                                                // selltimefrom and selltimeto.
                                                model.type = 4;
                                                model.sellTimeFrom = NumberUtils.getLong(paramListRequest.get("selltimefrom"));
                                                model.sellTimeTo = NumberUtils.getLong(paramListRequest.get("selltimeto"));
                                                FaverNativeNotificationUtil.getInstance(BeautyApplication.getBeautyApplication()).saveModeToDb(model);
                                            }
                                        }

                                        @Override
                                        public void deleteFaverSuccess() {
                                            // The cast to Object picks the delete overload that
                                            // takes an Object, so the record is removed by its
                                            // goods_id.
                                            FaverNativeNotificationUtil.getInstance(BeautyApplication.getBeautyApplication()).delete((Object) paramListRequest.get("goods_id"));
                                        }
                                    });
                        }
                    }
                });
                result = "m=add_favorite";
            }
        } else if (url.contains("m=add_brand_favorite")) {// 加入到我的收藏(添加或取消)--收藏品牌
            if (paramListRequest.containsKey("brand_sn")) {
                // Like the goods favourite branch, this one always goes through startNormalLogin.
                // It then toggles the brand in MyFavorListManager, passing false and no callback.
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            MyFavorListManager.getInstance().addOrDelToMyFavor(paramListRequest.get("brand_sn"), false, null);
                        }
                    }
                });
                result = "m=add_brand_favorite";
            }
        } else if (url.contains("m=follow_poster")) {// 关注
            // This branch returns its marker and performs no action here.
            result = "m=follow_poster";
        } else if (url.contains("m=update_app")) {// 检查更新
            result = "";
            VersionManager.getInstance().updateVersion(context, true);
        } else if (url.contains("m=add_to_cart")) {// 添加购物车
            if (paramListRequest.containsKey("gid")) {
                // hitao set to "1" selects the Haitao cart call with quantity 1. Any other value,
                // or no hitao, takes the normal path, which also records a statistics event.
                if (paramListRequest.containsKey("hitao") && paramListRequest.get("hitao").equals("1")) {
                    AddToCartManager.addToCartForHaitao(context, paramListRequest.get("gid"), 1, 0L);
                    result = "m=add_to_cart_for_hitao";
                } else {
                    // The event value is "0_", then the gid, then "_4". For example gid=123 gives
                    // "0_123_4", matching the "4" passed to addToCart.
                    CpEvent.trig(CpConfig.event_prefix + "add_cart", "0_"+paramListRequest.get("gid")+"_"+ "4");
                    AddToCartManager.addToCart(context, paramListRequest.get("gid"), "4", 0L);
                    result = "m=add_to_cart";
                }
            }
        } else if (url.contains("m=filter")) {// 品类商品列表
            // Without id nothing opens and the result stays null.
            if (paramListRequest.containsKey("id")) {
                TypeSelectResultListCacheBean typeSelectResultListCacheBean = new TypeSelectResultListCacheBean();
                typeSelectResultListCacheBean.jumpLevelId = paramListRequest.get("id");
                // page_orign is set to 4 before the bean is passed to TypeSelectResultListActivity
                // through ActivityExchangeController.
                typeSelectResultListCacheBean.page_orign = 4;
                ActivityExchangeController.goActivity(context, TypeSelectResultListActivity.class,
                        typeSelectResultListCacheBean);
                result = "m=filter";
            }
        } else if (url.contains("m=add_coupon")) {// 优惠券领取跳转
            // The coupon id is not sent to a screen. It is sent as a local broadcast with the
            // action "action_get_coupon_info_result" and the extra "message_content", so receivers
            // must listen for exactly those strings.
            result = "m=add_coupon";
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {
                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            // The coupon id is re-parsed from the captured url inside the
                            // callback. The logged-in path below parses it the same way.
                            AddpocModel addpocModel = CirclewebviewAddpocMag.getInstance().getAddpocModel(url);
                            Intent it1 = new Intent();
                            it1.setAction("action_get_coupon_info_result");
                            it1.putExtra("message_content", addpocModel.couponId);
                            LocalBroadcasts.sendLocalBroadcast(it1);
                        }
                    }
                });
            } else {
                AddpocModel addpocModel = CirclewebviewAddpocMag.getInstance().getAddpocModel(url);
                Intent it1 = new Intent();
                it1.setAction("action_get_coupon_info_result");
                it1.putExtra("message_content", addpocModel.couponId);
                LocalBroadcasts.sendLocalBroadcast(it1);
            }
        } else if (url.contains("m=vote")) {// 投票
            result = "m=vote";
            if (!Session.isLogin()) {
                Session.startNormalLogin(context, new SessionCallback() {

                    @Override
                    public void callback(UserEntity userEntity) {
                        if (Session.isLogin()) {
                            // The raw voteIndex string is sent to the evaluate request. Its
                            // integer form, parsed by NumberUtils.getInt, is first stored in the
                            // shared EvaluateReqParam singleton as voteSequence.
                            String voteIndex = CirclewebviewAddpocMag.getInstance().getAddpocModel(url).voteIndex;
                            EvaluateReqParam.getInstance().voteSequence = NumberUtils.getInt(voteIndex);
                            EvaluateManager.getInstance().requestSubmitAddressInfo2Ser(context, voteIndex);
                        }
                    }
                });
            } else {
                String voteIndex = CirclewebviewAddpocMag.getInstance().getAddpocModel(url).voteIndex;
                EvaluateReqParam.getInstance().voteSequence = NumberUtils.getInt(voteIndex);
                EvaluateManager.getInstance().requestSubmitAddressInfo2Ser(context, voteIndex);
            }
        } else if (url.contains("m=article_show_images")) {// 查看大图
            result = "m=article_show_images";
            AddpocModel addpocModel = CirclewebviewAddpocMag.getInstance().getAddpocModel(url);
            // Image links are comma separated. For example "a.jpg,b.jpg" with currentIndex "1"
            // opens a two-item gallery at index 1. String.split drops trailing empty pieces, so
            // "a.jpg,b.jpg," also gives two items.
            String[] arr = addpocModel.imgUrls.split(",");
            List<String> resultList = new ArrayList<String>();
            for (int i = 0; i < arr.length; i++) {
                resultList.add(arr[i]);
            }
            // currentIndex is parsed with NumberUtils.getInt and passed unchanged as the starting
            // index for the gallery.
            CirclePicsListActivity.entryGallery(context, resultList, NumberUtils.getInt(addpocModel.currentIndex));
        } else if (url.contains("m=selection")) {// 专场/品牌专题跳转选品牌
            result = "m=selection";
            // This branch opens the first main tab, as the search branch does, but returns
            // "m=selection" instead of "".
            it = new Intent(context, MainActivity.class);
            it.putExtra("TAB_SELECT_LEVEL_1_TAG", 0);
        }
        // This launch only covers branches that stored their Intent in 'it'. Login-deferred
        // branches never set it, so nothing starts here for them until their callback runs.
        if (it != null) {
            context.startActivity(it);
        }
        // The caller treats any non-null value as handled, including "" and the markers of
        // branches that started nothing.
        return result;
    }

}
