/*
 * Turns an ad's jump code and url into navigation. The public dispatchAd overloads fill in
 * defaults and funnel into the String variant, which parses the code and calls the int variant.
 * The int variant either builds an Intent and starts it, or hands off to product controllers and
 * module helpers that navigate on their own. Helpers split "id#type" urls, map module ids to
 * pages, and append device and user query parameters to web urls.
 */
package com.jalsalia.vsmei.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.DeviceUuidFactory;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.activity.AdWebViewActivity;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.circle.activity.CircleQuestionListAct;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.activity.ExWebViewActivity;
import com.jalsalia.vsmei.circle.activity.HotEventActivity;
import com.jalsalia.vsmei.circle.activity.PublishActivity;
import com.jalsalia.vsmei.circle.model.bean.AdItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CirclePublishCacheBean;
import com.jalsalia.vsmei.mine.manager.SkinTestManager;
import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;
import com.jalsalia.vsmei.sale.activity.MainSectionActivity;
import com.jalsalia.vsmei.sale.activity.TopSellActivity;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.manager.ProductListController;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.sale.model.bean.MainSectionCacheBean;
import com.jalsalia.vsmei.search.activity.HotDetailActivity;
import com.jalsalia.vsmei.search.activity.HotKeyActivity;
import com.jalsalia.vsmei.search.model.cachebean.HotKeySelectCacheBean;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

public class AdDispatchManager {
    /**
     * Route code 999 opens the url in AdWebViewActivity as given, while route 11 first passes it
     * through packageUrl.
     */
    public static final int JUMP_TYPE_ACTIVITY = 999;

    /**
     * 广告跳转方法
     */
    public static void dispatchAd(Context activity, String goMethod, String url) {
        // Defaults to no tab change and page_origin 2, then reaches the int variant through the
        // page_origin overload, which supplies brand_rank "-99".
        dispatchAd(activity, goMethod, url, false, 2);
    }

    /**
     * 广告跳转方法
     */
    public static void dispatchAd(Context activity, String goMethod, String url, boolean isNeedChangeTab) {
        dispatchAd(activity, goMethod, url, isNeedChangeTab, 2);
    }

    /**
     * 广告跳转方法
     */
    public static void dispatchAd(Context activity, String goMethod, String url, boolean isNeedChangeTab, int page_origin, String brand_rank) {
        // An empty url stops here, so no jump code is parsed and nothing opens.
        if (!TextUtils.isEmpty(url)) {
            int jumpType = 1;
            try {
                // A null or non-numeric goMethod throws and is swallowed, so jumpType stays 1;
                // case 1 builds no intent, so nothing opens.
                jumpType = Integer.parseInt(goMethod);
            } catch (Exception e) {
            }

            dispatchAd(activity, jumpType, url, isNeedChangeTab, page_origin, brand_rank);
        }
    }

    /**
     * 广告跳转方法
     */
    public static void dispatchAd(Context activity, int goMethod, String url, boolean isNeedChangeTab, int page_origin, String brand_rank) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = null;
            // Codes 1, 5, 6, 8, 9 and any unlisted code leave intent null, so nothing opens for
            // them.
            switch (goMethod) {
            case 1:
                break;
            case 3:
                intent = new Intent(activity, HotDetailActivity.class);
                HotKeySelectCacheBean cacheBean = new HotKeySelectCacheBean();
                HotKeyResult.DataEntity.TagListEntity data = new HotKeyResult.DataEntity.TagListEntity();
                data.cp_from = 1;
                // The trimmed url itself becomes the tag name that HotDetailActivity receives.
                data.setName(url.trim());
                cacheBean.data = data;
                intent.putExtra("BaseExchangeModel", cacheBean);
                break;
            case 19:
                intent = new Intent(activity, ExWebViewActivity.class);
                CircleDetailCacheBean detailCacheBeanDaren = new CircleDetailCacheBean();
                detailCacheBeanDaren.isFromDaren = true;
                detailCacheBeanDaren.url = url;
                intent.putExtra("BaseExchangeModel", detailCacheBeanDaren);
                break;
            case 2:// 动态TabUrl跳转
                // Route 2 expects the url in "id#type" form; a url without a usable type part
                // gives null and the method returns without navigating.
                String[] arr = getJumpInfo(url);
                if(arr == null){
                	return;
                }
                intent = new Intent(activity, CircleWebViewActivity.class);
                CircleDetailCacheBean detailCacheBean = new CircleDetailCacheBean();
                int id;
                try {
					 // The id part must be an integer; for "abc#zx" parsing fails and the jump is
					 // dropped.
					 id = Integer.parseInt(arr[0]);
				} catch (NumberFormatException e) {
					return;
				}
                detailCacheBean.postId = id;
                // The detail page address is built from the numeric id, e.g. id 123 gives API_ROOT
                // followed by "/out/d/3/123".
                detailCacheBean.url = com.jalsalia.vsmei.base.constants.APIConfig.API_ROOT + "/out/d/3/" + detailCacheBean.postId;
                detailCacheBean.typeName = arr[1];
                detailCacheBean.page_origin = page_origin;
                // Only "article" is renamed, to "information", for statistics; "evaluate",
                // "question" and the other types are passed through unchanged.
                if ("article".equals(detailCacheBean.typeName)) {
                    detailCacheBean.pageTypeForStatistics = "information";
                } else {
                    detailCacheBean.pageTypeForStatistics = detailCacheBean.typeName;
                }
                intent.putExtra("BaseExchangeModel", detailCacheBean);
                break;
            case 5:
                break;
            case 6:
                break;
            case 4:
                // Routes 4 and 7 navigate through their controllers and leave intent null. The
                // optional tab switch only takes effect when the context is MainActivity.
                ProductDetailController.goToProductDetail(activity, url, page_origin);
                if (isNeedChangeTab) {
                    changeTabToSale(activity);
                }
                break;
            case 7:
                ProductListController.gotoProductListPage(activity, url, brand_rank, page_origin);
                if (isNeedChangeTab) {
                    changeTabToSale(activity);
                }
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                // Module jumps can return null when the helper already started a page itself or
                // began a login, so nothing further is started here.
                intent = getIntentForModuleJump(activity, url);
                break;
            case 11:
                intent = new Intent(activity, AdWebViewActivity.class);
                intent.putExtra("url", packageUrl(url));
                break;
            case JUMP_TYPE_ACTIVITY:
                intent = new Intent(activity, AdWebViewActivity.class);
                intent.putExtra("url", url);
                break;
            }
            // Only routes that built an intent reach this point. Route 2 also swaps in a custom
            // slide transition right after starting.
            if (intent != null) {
                activity.startActivity(intent); // 页面跳转
                // 从支流页面进入二级动态页面，将动画改为从右向左推入
                if (goMethod == 2) {
                    ((Activity)activity).overridePendingTransition(R.anim.push_left_in,R.anim.anim_fragment_close_left_out);
                }
            }
        }
    }

    /**
     * 从url获得Intent
     */
    private static Intent getIntentForModuleJump(final Context activity, String url) {
        // A non-numeric url leaves id at -1, which matches no case, so null is returned.
        int id = -1;
        try {
            id = Integer.parseInt(url);
        } catch (Exception e) {
        }
        Intent intent = null;
        // Codes 101–104 and 206 all open MainActivity and differ only in the tab indexes they
        // pass; 206 also sets a second-level tab.
        switch (id) {
        case 101: // /首页
            intent = new Intent(activity, MainActivity.class);
            intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 0);
            break;
        case 103:
            // 美丽动态
            intent = new Intent(activity, MainActivity.class);
            intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 2);
            break;
        case 104:
            // 购物车
            intent = new Intent(activity, MainActivity.class);
            intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 3);
            break;
        case 102:
            // 我的美妆
            intent = new Intent(activity, MainActivity.class);
            intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 1);
            break;
        case 105:
            // 热卖榜
            intent = new Intent(activity, TopSellActivity.class);
            break;
        case 206:
            // 美妆圈
            intent = new Intent(activity, MainActivity.class);
            intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 0);
            intent.putExtra("TAB_SELECT_LEVEL_2_TAG", 2);
            break;
        case 200:
            // 美妆问答
            intent = new Intent(activity, CircleQuestionListAct.class);
            break;
        case 201:
            // 写文章
            if (!Session.isLogin()) {
                Session.startNormalLogin(activity, new SessionCallback() {

					@Override
					public void callback(UserEntity userEntity) {
						if (Session.isLogin()) {
						// The publish type is written to the shared CirclePublishCacheBean
						// singleton before PublishActivity starts, so that page must read it from
						// there.
						CirclePublishCacheBean.getInstance().typeName = "article";
						 Intent it= new Intent(activity, PublishActivity.class);
						 it.putExtra("publish_type_tag", 1);
						 activity.startActivity(it);
						}
					}
				});
            } else {
                CirclePublishCacheBean.getInstance().typeName = "article";
                intent = new Intent(activity, PublishActivity.class);
                intent.putExtra("publish_type_tag", 1);

            }
            break;
        case 202:
            // Same flow as 201, but with type "question" and publish_type_tag 2.
            if (!Session.isLogin()) {
                Session.startNormalLogin(activity, new SessionCallback() {

					@Override
					public void callback(UserEntity userEntity) {
						if (Session.isLogin()) {
                            CirclePublishCacheBean.getInstance().typeName = "question";
                            Intent it=new Intent(activity, PublishActivity.class);
                            it.putExtra("publish_type_tag", 2);
                         	 activity.startActivity(it);
                            }
					}
				});
            } else {

                CirclePublishCacheBean.getInstance().typeName = "question";
                intent = new Intent(activity, PublishActivity.class);
                intent.putExtra("publish_type_tag", 2);

            }
            break;
        // 点烦查肤
        case 205:
            // Codes 205, 207, 208 and 210 start their pages directly, so the returned intent stays
            // null.
            SkinTestManager.getInstance().goTestListPage(activity, 1);
            break;
        // 热词搜索
        case 207:
            ActivityExchangeController.goActivity(activity, HotKeyActivity.class, null);
            break;
        case 208:
            ActivityExchangeController.goActivity(activity, HotEventActivity.class, null);
            break;
        case 210:
            // MainSectionActivity opens only when both section data and the hotkey list are
            // already loaded; otherwise this code does nothing.
            if (MainSectionCacheBean.getInstance().sectionDatas != null && MainSectionCacheBean.getInstance().sectionHotkeyList != null) {
                ActivityExchangeController.goActivity(activity, MainSectionActivity.class, null);
            }
            break;
        }
        return intent;
    }

    /**
     * 广告跳转方法
     */
    public static void dispatchAd(Context activity, String goMethod, String url, boolean isNeedChangeTab, int page_origin) {
        // Fills brand_rank with "-99" for callers that have no brand rank.
        dispatchAd(activity, goMethod, url, isNeedChangeTab, page_origin, "-99");
    }

    private static void changeTabToSale(Context context) {
        // Any context other than MainActivity is silently ignored.
        if (context instanceof MainActivity) {
            ((MainActivity) context).changeBottomTabToSale();
        }
    }

    /**
     * 广告跳转方法
     */
    public static void dispatchAd(Context activity, SalesADDataItem item) {
        // A null item is ignored; otherwise its gomethod and url go through the default overload.
        if (item != null) {
            dispatchAd(activity, item.gomethod, item.url);
        }
    }

    /**
     * 广告跳转方法
     */
    public static void dispatchAd(Context activity, SalesADDataItem item, int page_origin, String brand_rank) {
        if (item != null) {
            dispatchAd(activity, item.gomethod, item.url, false, page_origin, brand_rank);
        }
    }

    /**
     * 广告跳转方法
     */
    public static void dispatchAd(Context activity, AdItemModel item) {
        // Uses the item's jumpUrl field as the url.
        if (item != null) {
            dispatchAd(activity, item.gomethod, item.jumpUrl);
        }
    }

    private static String[] getJumpInfo(String jumpInfo) {
        String[] infoArray = null;
        // Input needs a "#" and at least two parts. "123#" splits to one part and yields null,
        // while "123#zx" yields {"123", "article"}.
        if (!TextUtils.isEmpty(jumpInfo) && jumpInfo.contains("#")) {
            String[] splitResult = jumpInfo.split("#");
            if (splitResult.length >= 2) {
                infoArray = new String[2];
                infoArray[0] = splitResult[0];

                // Codes are matched case-insensitively, and any unknown code, e.g. "xx", falls
                // back to "announcement".
                if ("zx".equalsIgnoreCase(splitResult[1])) {
                    infoArray[1] = "article";
                } else if ("cp".equalsIgnoreCase(splitResult[1])) {
                    infoArray[1] = "evaluate";
                } else if ("ww".equalsIgnoreCase(splitResult[1])) {
                    infoArray[1] = "question";
                } else if ("wa".equalsIgnoreCase(splitResult[1])) {
                    infoArray[1] = "weimei_activity";
                } else {
                    infoArray[1] = "announcement";
                }
            }
        }
        return infoArray;
    }

    static public String packageUrl(String url) {
        // The separator depends on the url: "page" becomes "page?width=…", "page?a=1" becomes
        // "page?a=1&width=…", and "page?" or "page?a=1&" get no extra separator.
        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?")) {
            builder.append("?");
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            builder.append("&");
        }
        builder.append("width=" + DeviceUtil.getScreenWidth());
        builder.append("&height=" + DeviceUtil.getScreenHeight());
        builder.append("&client=android");
        builder.append("&app_version=" + Utils.getVersionName(BeautyApplication.getAppContext()));
        builder.append("&warehouse=" + BeautyApplication.getWare_house());
        builder.append("&area_id=" + CpConfig.location);
        builder.append("&vipruid=" + CpConfig.vipruid);
        builder.append("&mars_cid=" + new DeviceUuidFactory(BeautyApplication.getAppContext()).getDeviceUuid());
        builder.append("&app_name=xinweimei_android");
        // idfv is always sent with an empty value, and user_id repeats the vipruid value.
        builder.append("&idfv=");
        builder.append("&source=app");
        builder.append("&user_id=" + CpConfig.vipruid);
        builder.append("&mobile_platform=3");
        builder.append("&mobile_channel=" + CpConfig.campain_id);
        return builder.toString();
    }

    private static String assemUrl(String rawUrl) {
        StringBuilder url = new StringBuilder(rawUrl);
        // Unlike packageUrl, "&" is appended whenever "?" is present, so "page?" becomes
        // "page?&wareHouse=…".
        if (url.toString().contains("?")) {
            url.append("&");
        } else {
            url.append("?");
        }

        url.append("wareHouse=" + CartSupport.getWarehouse(BeautyApplication.getAppContext()));
        url.append("&client=android");
        url.append("&appversion=" + com.synerel.sdk.statistics.util.Utils.getVersion());
        url.append("&marsCid=" + new DeviceUuidFactory(BaseApplication.getAppContext()).getDeviceUuid());
        // The current time in milliseconds is added on every call, so the same rawUrl never gives
        // the same result twice.
        url.append("&timestamp=" + System.currentTimeMillis());
        // The user id, name, image and token parameters are added only while a session is logged
        // in.
        if (Session.isLogin()) {
            url.append("&userid=" + Session.getUserEntity().getUserId());
            url.append("&userName=" + Session.getUserEntity().getUserName());
            url.append("&userimg=" + UserPersonalInfoCacheBean.getInstance().headImgUrl);
            url.append("&userToken=" + Session.getUserEntity().getUserToken());
        }
        return url.toString();
    }
}
