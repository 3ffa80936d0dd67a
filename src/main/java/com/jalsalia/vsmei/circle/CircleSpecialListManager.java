/*
 * Static requests for the column (专栏) screen: it fetches the first-level article types, a first
 * page of items filtered by an optional ename, and further pages. Each call signals businessStart
 * on the ServerController and serializes a model into request.detail. It adds the user token and
 * secret when one is stored, then sends through a local AQuery to the CMS root. Types go straight
 * into CircleSpectialListCacheBean.typeList. List responses go to
 * CircleSpecialListController.parseCircleListInfo together with the cache bean, and the
 * BusinessResult it returns decides between businessSuccess and businessFail. The first-page call
 * resets the bean's offset to 0, and the more call reads whatever offset the bean holds.
 */
package com.jalsalia.vsmei.circle;

import android.app.Activity;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.circle.control.CircleSpecialListController;
import com.jalsalia.vsmei.circle.model.CircleBaseRequest;
import com.jalsalia.vsmei.circle.model.bean.CircleSpectialListCacheBean;
import com.jalsalia.vsmei.circle.model.request.CircleListRequest;
import com.jalsalia.vsmei.circle.model.request.ListRequestModel;
import com.jalsalia.vsmei.circle.model.request.NewCmsListBaseRequestModel;
import com.jalsalia.vsmei.circle.model.request.NewCmsListBaseRequestModelData;
import com.jalsalia.vsmei.circle.model.response.CircleListResponse;
import com.jalsalia.vsmei.circle.model.response.CircleTypeResponse;

/**
 * 专栏数据请求
 */
public class CircleSpecialListManager {
    /**
     * 专栏一级标签的数据获取
     *
     * @param activity
     * @param serverController
     */
    public static void getCircleArticleTypeInfo(Activity activity, final ServerController serverController) {
        serverController.businessStart();
        CircleBaseRequest request = new CircleBaseRequest();
        NewCmsListBaseRequestModel model = new NewCmsListBaseRequestModel();
        model.cmsUrl = "type/getType/3/article";
        model.data = new NewCmsListBaseRequestModelData();
        model.data.type = "article_type";
        Gson gson = new Gson();
        request.detail = gson.toJson(model);
        ParametersUtils mParams = new ParametersUtils(request);
        // A new AQuery is made for each call and no field keeps it, so separate calls share no
        // request state.
        final AQuery mAquery = new AQuery(activity);
        VipAjaxCallback<CircleTypeResponse> callback = new VipAjaxCallback<CircleTypeResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, CircleTypeResponse object,
                                 AjaxStatus status) {
                super.callback(url, object, status);

                // Both 200 and 100200 count as success for the type request.
                if (object != null && (200 == object.code || 100200 == object.code)) {
                    parseQuestionType(object);
                    serverController.businessSuccess();
                } else {
                    serverController.businessFail(new ServerErrorResult("加载失败"));
                }
            }
        };

        mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, CircleTypeResponse.class, callback);
    }

    /**
     * 专栏一级tag的数据处理
     *
     * @param object
     */
    private static void parseQuestionType(CircleTypeResponse object) {
        CircleSpectialListCacheBean mCacheBean = CircleSpectialListCacheBean.getInstance();
        // The type list is stored as received, with no sorting by order.
        mCacheBean.typeList = object.data;
    }

    public static void getCircleSpecialListInfo(final Activity activity, final ServerController controller, String enameType) {
        controller.businessStart();
        final CircleSpectialListCacheBean mCacheBean = CircleSpectialListCacheBean.getInstance();
        // The offset is reset before the model reads it, so this request always asks for the first
        // page.
        mCacheBean.offset = 0;
        CircleListRequest request = new CircleListRequest();
        NewCmsListBaseRequestModel model = new NewCmsListBaseRequestModel();
        // Both list calls use this path with a page size of 20.
        model.cmsUrl = "operate/getListByEname/3/index_banner";
        model.data = new NewCmsListBaseRequestModelData();
        model.data.offset = mCacheBean.offset;
        model.data.limit = 20;
        // ename is set only when enameType is non-empty; null or "" leaves the model's own value
        // in place.
        if (!TextUtils.isEmpty(enameType)) {
            model.data.ename = enameType;
        }
        Gson gson = new Gson();
        request.detail = gson.toJson(model);
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = token;
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils mParams = new ParametersUtils(request);
        AQuery mAquery = new AQuery(activity);
        VipAjaxCallback<CircleListResponse> callback = new VipAjaxCallback<CircleListResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, CircleListResponse object,
                                 AjaxStatus status) {
                super.callback(url, object, status);
                // This call checks only for a non-null response, and the code check is left to the
                // result from parseCircleListInfo.
                if (object != null) {
                    BusinessResult result = CircleSpecialListController.parseCircleListInfo(object, mCacheBean, false);
                    if (result.isSuccess) {
                        controller.businessSuccess();
                    } else {
                        controller.businessFail(new ServerErrorResult("加载失败"));
                    }
                } else {
                    controller.businessFail(new ServerErrorResult("加载失败"));
                }
            }

        };

        mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, CircleListResponse.class, callback);
    }

    /**
     * =================
     * 获取更多专栏列表===========
     *
     * @param activity
     * @param controller
     */
    public static void getMoreSpecialList(Activity activity, final ServerController controller, String enameType) {
        controller.businessStart();
        final CircleSpectialListCacheBean mCacheBean = CircleSpectialListCacheBean.getInstance();
        CircleListRequest request = new CircleListRequest();
        // model.data is used without being assigned here, so this method needs ListRequestModel to
        // create its own data object.
        ListRequestModel model = new ListRequestModel();
        model.cmsUrl = "operate/getListByEname/3/index_banner";
        // This continues from the offset stored in the bean and does not reset it.
        model.data.offset = mCacheBean.offset;
        model.data.limit = 20;
        if (!TextUtils.isEmpty(enameType)) {
            model.data.ename = enameType;
        }
        Gson gson = new Gson();
        request.detail = gson.toJson(model);
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils mParams = new ParametersUtils(request);
        AQuery mAquery = new AQuery(activity);
        VipAjaxCallback<CircleListResponse> callback = new VipAjaxCallback<CircleListResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, CircleListResponse object,
                                 AjaxStatus status) {
                super.callback(url, object, status);

                // Only code 200 is accepted here, while the first-page call hands any non-null
                // response to the controller.
                if (object != null && object.code == 200) {
                    BusinessResult result = CircleSpecialListController.parseCircleListInfo(object, mCacheBean, false);
                    if (result.isSuccess) {
                        controller.businessSuccess();
                    } else {
                        controller.businessFail(new ServerErrorResult("加载失败"));
                    }
                } else {
                    controller.businessFail(new ServerErrorResult("加载失败"));
                }

            }

        };

        mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, CircleListResponse.class, callback);
    }
}
