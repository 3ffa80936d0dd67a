/*
 * Loads the paged "evaluate" article list and its ad banner, stores the results in the
 * CircleCommentListCacheBean singleton, and announces them through local broadcasts.
 * getCircleProductCommentListInfo resets the bean's offset and loads a first page of 10.
 * getMoreCommentListInfo requests from whatever offset the last parse left, so it relies on an
 * earlier page load. Each list request is first looked up in CacheManager by its full URL and
 * otherwise fetched with AQuery. On both paths parseCircleListInfo updates the bean before the
 * broadcast goes out. requestAdData fills the bean's ad items on its own.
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
import com.jalsalia.vsmei.circle.model.bean.CircleCommentListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.request.CircleListRequest;
import com.jalsalia.vsmei.circle.model.request.ListRequestModel;
import com.jalsalia.vsmei.circle.model.response.CircleListResponse;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.sale.model.request.ADParam;
import com.jalsalia.vsmei.sale.model.request.AdRequestModel;
import com.jalsalia.vsmei.sale.model.response.ADDataResult;

import java.util.ArrayList;

public class CircleCommentListManager {

    /**
     * Eager singleton; the pagination state it drives lives in CircleCommentListCacheBean, not
     * here.
     */
    private static CircleCommentListManager sCircleManager = new CircleCommentListManager();
    /**
     * Replaced by a new AQuery bound to the calling activity on every network request, ad requests
     * included.
     */
    private AQuery mAquery;

    public static CircleCommentListManager getInstance() {
        return sCircleManager;
    }

    private CircleCommentListManager() {
    }

    /**
     * 获取评测首页信息
     * @param activity
     */
    public void getCircleProductCommentListInfo(Activity activity) {
        CircleCommentListCacheBean mCacheBean = CircleCommentListCacheBean.getInstance();
        // Reset before the offset is copied into the request, so a first-page load always asks for
        // offset 0 and a full page then moves it to 10.
        mCacheBean.offset = 0;
        CircleListRequest request = new CircleListRequest();
        ListRequestModel model = new ListRequestModel();
        model.type = "cms";
        model.subType = "evaluate";
        model.data.offset = mCacheBean.offset;
        model.data.limit = 10;
        Gson gson = new Gson();
        request.detail = gson.toJson(model);
        // User token and secret are attached only when the token is non-empty; otherwise the
        // request goes out without them.
        String token =UserEntityKeeper.readAccessToken().getUserToken();
        if(token.length()!=0){
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        final ParametersUtils mParams = new ParametersUtils(request);

        // The cache key is the list URL plus the request string from mParams, so each offset has
        // its own entry; 5 * 60 is the maximum age passed to the cache.
        CircleListResponse cacheObject =CacheManager.getInstance().getDataFromCache(CircleApi.getCircleListUrl()+mParams.getReqURL(),CircleListResponse.class, 5 * 60);
        if (cacheObject != null ) {
            Intent it = new Intent("action_get_circle_product_comment_list_result");
            // The cached page replaces the list, and on this path the intent never carries failure
            // extras.
            parseCircleListInfo(cacheObject, false);
            LocalBroadcasts.sendLocalBroadcast(it);

        }else {
            mAquery = new AQuery(activity);
            VipAjaxCallback<CircleListResponse> callback = new VipAjaxCallback<CircleListResponse>(mParams.getHeaderMap()) {
                @Override
                public void callback(String url, CircleListResponse object, AjaxStatus status) {
                    super.callback(url, object, status);
                    Intent it = new Intent("action_get_circle_product_comment_list_result");
                    // Any non-null response is parsed, with no response code checked. A null one
                    // adds message_code 0 and a failure message, and the broadcast is sent in both
                    // cases.
                    if (object != null) {
                        parseCircleListInfo(object, false);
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
     * 获取更多的评测列表信息
     * @param activity
     */
    public void getMoreCommentListInfo(Activity activity) {
        CircleCommentListCacheBean mCacheBean = CircleCommentListCacheBean.getInstance();
        CircleListRequest request = new CircleListRequest();
        ListRequestModel model = new ListRequestModel();
        model.type = "cms";
        model.subType = "evaluate";
        // No reset here: the offset is whatever the last full page advanced it to. Example: after
        // a first page of 10 items it is 10, so this asks for items 10 to 19.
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

        CircleListResponse cacheObject =CacheManager.getInstance().getDataFromCache(CircleApi.getCircleListUrl()+mParams.getReqURL(),CircleListResponse.class, 5 * 60);

        if (cacheObject != null) {
            Intent it = new Intent("action_get_circle_product_comment_list_more_result");
            parseCircleListInfo(cacheObject, true);
            LocalBroadcasts.sendLocalBroadcast(it);
        }else {
            mAquery = new AQuery(activity);
            VipAjaxCallback<CircleListResponse> callback = new VipAjaxCallback<CircleListResponse>(mParams.getHeaderMap()) {
                @Override
                public void callback(String url, CircleListResponse object, AjaxStatus status) {
                    super.callback(url, object, status);
                    Intent it = new Intent("action_get_circle_product_comment_list_more_result");
                    if (object != null) {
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
     * 解析评测列表项的消息
     * @param object
     * @param isAppend
     */
    private void parseCircleListInfo(CircleListResponse object, boolean isAppend) {
        CircleCommentListCacheBean cacheBean = CircleCommentListCacheBean.getInstance();
        // Only a first-page load clears the list; a more-load keeps the earlier items and appends
        // this page after them.
        if (!isAppend) {
            cacheBean.listitems.clear();
        }
        ArrayList<CircleListResponse.Article> list = object.data.article_list;
        for (CircleListResponse.Article item : list) {
            CircleListItemModel model = new CircleListItemModel();
            model.title = item.title;
            model.postId = item.postId;
            model.typeName = item.typeName;
            model.url = item.url;
            model.imgurl = item.coverImage;
            // Counts become display strings; for example likeCount 5 gives "5点赞" and pv 120 gives
            // "120看过".
            model.zan = item.likeCount + "点赞";
            model.weiguan = item.pv + "看过";
            model.time = DateUtil.parseMills2TimeString(Long.valueOf(item.postTime));
            // Each flag is true only when its field equals 1; any other value gives false.
            model.isVideo = item.is_vedio==1;
            model.isCream = item.is_enlighten==1;
            // extData and its article_type may be absent; then subCateId and titleType keep the
            // model's defaults.
            if (item.extData != null && item.extData.article_type != null) {
                model.subCateId = item.extData.article_type.subCateId;
                model.titleType = item.extData.article_type.categoryName;
            }
            cacheBean.listitems.add(model);
        }
        //如果返回的数据个数等于每页大小，说明还有更多数据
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
        // Ad zone id for this list, sent inside the JSON detail.
        model.data.zoneid = "162";
        final Gson gson = new Gson();
        param.detail = gson.toJson(model);
        final ParametersUtils parametersUtils = new ParametersUtils(param);
        final String url = parametersUtils.getReqURL(APIConfig.SALES_GET_ADS);
        VipAjaxCallback<ADDataResult> callback = new VipAjaxCallback<ADDataResult>(parametersUtils.getHeaderMap()){
            @Override
            public void callback(String url, ADDataResult object, AjaxStatus status) {
                super.callback(url, object, status);
                // A null ad response sends no broadcast and leaves the previous ad items in place.
                if(object!=null){
                    parseAdItems(object);
                    Intent it = new Intent("action_get_circle_product_comment_list_ad");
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
        CircleCommentListCacheBean cacheBean = CircleCommentListCacheBean.getInstance();
        // Ads are replaced wholesale, never appended, so each successful ad response defines the
        // full set.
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
