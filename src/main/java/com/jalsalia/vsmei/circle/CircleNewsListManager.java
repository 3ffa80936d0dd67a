/*
 * Loads the paged "article" list and its ad banner into the CircleNewsListCacheBean singleton and
 * announces each result through local broadcasts. getCircleNewListInfo resets the offset and loads
 * a first page of 10; getMoreNewListInfo continues from the offset the last parse advanced. A list
 * request is served from CacheManager when its exact URL has an entry, and otherwise fetched with
 * AQuery. A fetched response with code "100200" is stored back under that URL and then parsed;
 * anything else is reported as a failure. Whenever parsing runs, it runs before the broadcast, so
 * receivers read an updated bean.
 */
package com.jalsalia.vsmei.circle;

import android.app.Activity;
import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.manager.CacheManager;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.circle.model.CircleApi;
import com.jalsalia.vsmei.circle.model.bean.AdItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleNewsListCacheBean;
import com.jalsalia.vsmei.circle.model.request.CircleListRequest;
import com.jalsalia.vsmei.circle.model.request.ListRequestModel;
import com.jalsalia.vsmei.circle.model.response.CircleListResponse;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.sale.model.request.ADParam;
import com.jalsalia.vsmei.sale.model.request.AdRequestModel;
import com.jalsalia.vsmei.sale.model.response.ADDataResult;

import java.util.ArrayList;

public class CircleNewsListManager {

    /**
     * Eager singleton; pagination state lives in CircleNewsListCacheBean.
     */
    private static CircleNewsListManager sCircleManager = new CircleNewsListManager();
    /**
     * Overwritten by a new AQuery for the calling activity on each network request, including ad
     * requests.
     */
    private AQuery mAquery;


    public static CircleNewsListManager getInstance() {
        return sCircleManager;
    }

    private CircleNewsListManager() {
    }

    /**
     * 获取最新动态列表信息
     * @param activity
     */
    public void getCircleNewListInfo(Activity activity) {
        CircleNewsListCacheBean mCacheBean = CircleNewsListCacheBean.getInstance();
        // Reset first so the request, the cache key and the following parse all start from offset
        // 0.
        mCacheBean.offset = 0;
        CircleListRequest request = new CircleListRequest();
        ListRequestModel model = new ListRequestModel();
        model.type = "cms";
        model.subType = "article";
        model.data.offset = mCacheBean.offset;
        model.data.limit = 10;
        Gson gson = new Gson();
        request.detail = gson.toJson(model);
        // Token and secret are sent only for a non-empty token.
        String token =UserEntityKeeper.readAccessToken().getUserToken();
        if(token.length()!=0){
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        final ParametersUtils mParams = new ParametersUtils(request);

        // Looks up the exact URL for this offset with a maximum age of 5 * 60. The callbacks below
        // store pages under this same key form.
        CircleListResponse cacheObject =CacheManager.getInstance().getDataFromCache(CircleApi.getCircleListUrl()+mParams.getReqURL(),CircleListResponse.class, 5 * 60);

        if (cacheObject != null ) {
            Intent it = new Intent("action_get_circle_news_list_result");
            // A cache hit is parsed as a fresh first page and is not written back to the cache.
            parseCircleListInfo(cacheObject, false);
            LocalBroadcasts.sendLocalBroadcast(it);
        }else {
            mAquery = new AQuery(activity);
            VipAjaxCallback<CircleListResponse> callback = new VipAjaxCallback<CircleListResponse>(mParams.getHeaderMap()) {
                @Override
                public void callback(String url, CircleListResponse object, AjaxStatus status) {
                    super.callback(url, object, status);
                    Intent it = new Intent("action_get_circle_news_list_result");
                    // A non-null response with any other code takes the failure branch. The list
                    // is then left untouched, and the intent carries message_code 0 with a failure
                    // message.
                    if (object != null && "100200".equals(object.code)) {
                        // Only a successful page is cached. The key comes from mParams, built
                        // before parsing advances the offset, so it matches the URL that was
                        // requested.
                        CacheManager.getInstance().putPageData(CircleApi.getCircleListUrl()+mParams.getReqURL(),new Gson().toJson(object));
                        parseCircleListInfo(object, false);
                    } else {
                        it.putExtra("message_code", 0);
                        it.putExtra("message_content", "加载失败");
                    }
                    // Sent on success and failure alike; receivers tell them apart by the extras.
                    LocalBroadcasts.sendLocalBroadcast(it);
                }
            };
            mAquery.ajax(CircleApi.getCircleListUrl() + mParams.getReqURL(), null, CircleListResponse.class, callback);
        }


    }

    /**
     * 获取更多的最新动态列表信息
     * @param activity
     */
    public void getMoreNewListInfo(Activity activity) {
        CircleNewsListCacheBean mCacheBean = CircleNewsListCacheBean.getInstance();
        CircleListRequest request = new CircleListRequest();
        ListRequestModel model = new ListRequestModel();
        model.type = "cms";
        model.subType = "article";
        // Uses the offset left by the last full page. Example: after two full pages it is 20, so
        // this asks for items 20 to 29 and, if the page is full, moves the offset to 30.
        model.data.offset = mCacheBean.offset;
        model.data.limit = 10;
        Gson gson = new Gson();
        request.detail = gson.toJson(model);
        String token =UserEntityKeeper.readAccessToken().getUserToken();
        if(token.length()!=0){
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        final ParametersUtils mParams = new ParametersUtils(request);

        // Each offset has its own cache entry, so a page already fetched at this offset within the
        // maximum age is served without calling the network.
        CircleListResponse cacheObject =CacheManager.getInstance().getDataFromCache(CircleApi.getCircleListUrl()+mParams.getReqURL(),CircleListResponse.class, 5 * 60);

        if (cacheObject != null ) {
            Intent it = new Intent("action_get_circle_news_list_more_result");
            // Cached more-pages are appended, not replaced.
            parseCircleListInfo(cacheObject, true);
            LocalBroadcasts.sendLocalBroadcast(it);
        }else {
            mAquery = new AQuery(activity);
            VipAjaxCallback<CircleListResponse> callback = new VipAjaxCallback<CircleListResponse>(mParams.getHeaderMap()) {
                @Override
                public void callback(String url, CircleListResponse object, AjaxStatus status) {
                    super.callback(url, object, status);
                    Intent it = new Intent("action_get_circle_news_list_more_result");
                    // Same success test as the first page; the page is stored under the offset it
                    // was requested with.
                    if (object != null && "100200".equals(object.code)) {
                        CacheManager.getInstance().putPageData(CircleApi.getCircleListUrl()+mParams.getReqURL(),new Gson().toJson(object));
                        parseCircleListInfo(object, true);
                    } else {
                        it.putExtra("message_code", 0);
                        it.putExtra("message_content", "加载失败");
                    }
                    LocalBroadcasts.sendLocalBroadcast(it);
                }
            };
            mAquery.ajax(CircleApi.getCircleListUrl() + mParams.getReqURL(), null, CircleListResponse.class, callback);
        }



    }



    /**
     * 解析圈子列表项的消息
     * @param object
     * @param isAppend
     */
    private void parseCircleListInfo(CircleListResponse object, boolean isAppend) {
        CircleNewsListCacheBean cacheBean = CircleNewsListCacheBean.getInstance();
        // Clears only on a first-page load; more-pages append to the existing items.
        if (!isAppend) {
            cacheBean.listitems.clear();
        }
        ArrayList<CircleListResponse.Article> list = object.data.article_list;
        for (CircleListResponse.Article item : list) {
            CircleListItemModel model = new CircleListItemModel();
            model.postId = item.postId;
            model.url = item.url;
            model.title = item.title;
            model.typeName = item.typeName;
            model.imgurl = item.coverImage;
            // For example likeCount 3 gives "3点赞" and pv 40 gives "40看过".
            model.zan = item.likeCount + "点赞";
            model.weiguan = item.pv + "看过";
            // postTime is turned into a long and passed to DateUtil.parseMills2TimeString to get
            // the display string.
            model.time = DateUtil.parseMills2TimeString(Long.valueOf(item.postTime));
            // True only when the field equals 1.
            model.isVideo = item.is_vedio==1;
            model.isCream = item.is_enlighten==1;
            // Without extData or article_type, subCateId and titleType stay at the model's
            // defaults.
            if (item.extData != null && item.extData.article_type != null) {
                model.subCateId = item.extData.article_type.subCateId;
                model.titleType = item.extData.article_type.categoryName;
            }
            cacheBean.listitems.add(model);
        }
        // A full page of 10 means more may follow; for example offset 0 becomes 10. A short page
        // clears hasMore and keeps the offset, so another more-load repeats it.
        if (list.size() == 10) {
            cacheBean.hasMore = true;
            cacheBean.offset = cacheBean.offset + 10;
        } else {
            cacheBean.hasMore = false;
        }
    }







    public void requestAdData(Activity activity){
        mAquery = new AQuery(activity);
        ADParam param = new ADParam();
        AdRequestModel model = new AdRequestModel();
        // Zone id for this list's ads; it travels inside the JSON detail.
        model.data.zoneid = "160";
        final Gson gson = new Gson();
        param.detail = gson.toJson(model);
        final ParametersUtils parametersUtils = new ParametersUtils(param);
        final String url = parametersUtils.getReqURL(APIConfig.SALES_GET_ADS);
        VipAjaxCallback<ADDataResult> callback = new VipAjaxCallback<ADDataResult>(parametersUtils.getHeaderMap()){
            @Override
            public void callback(String url, ADDataResult object, AjaxStatus status) {
                super.callback(url, object, status);
                // A null ad response sends no broadcast and keeps the old ad items.
                if(object!=null){
                    parseAdItems(object);
                    Intent it = new Intent("action_get_circle_news_list_ad");
                    LocalBroadcasts.sendLocalBroadcast(it);
                }
            }
        };
        mAquery.ajax(url, ADDataResult.class, callback);
    }



    /**
     * 解析广告数据到广告项数据模型
     * @param object
     */
    private void parseAdItems(ADDataResult object){
        CircleNewsListCacheBean cacheBean = CircleNewsListCacheBean.getInstance();
        // Clearing first makes each successful response the complete ad set.
        cacheBean.aditems.clear();
        for(SalesADDataItem ad:object.data){
            AdItemModel model = new AdItemModel();
            model.imgUrl = ad.filename;
            model.jumpUrl = ad.url;
            model.gomethod = ad.gomethod;
            cacheBean.aditems.add(model);
        }
    }


}
