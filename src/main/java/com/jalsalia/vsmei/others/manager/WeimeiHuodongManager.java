/*
 * Submits two activity sign-up forms, a free trial and a free install gift, to the CMS API root.
 * Each method reports businessStart to the given ServerController first. It then copies fields
 * from a cache bean into a request model tagged "weimei_activity" and adds the session user id.
 * The whole model is serialized with Gson into the detail field of a CircleBaseRequest. The
 * request is sent through AQuery, and the callback reports a single success or failure. A single
 * eagerly created instance shares the mAquery field across both methods.
 */
package com.jalsalia.vsmei.others.manager;

import android.app.Activity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.circle.model.CircleBaseRequest;
import com.jalsalia.vsmei.others.model.bean.FreeTryCacheBean;
import com.jalsalia.vsmei.others.model.bean.InstallGiftCacheBean;
import com.jalsalia.vsmei.others.model.request.SubmitFreeTryRequestModel;
import com.jalsalia.vsmei.others.model.request.SubmitInstallGiftRequestModel;

public class WeimeiHuodongManager {
    private static WeimeiHuodongManager sWeimeiHuodongManager = new WeimeiHuodongManager();
    private WeimeiHuodongManager(){}
    public static WeimeiHuodongManager getInstance(){
        return sWeimeiHuodongManager;
    }
    /**
     * Each submission replaces this field with a new AQuery tied to the given activity.
     */
    private AQuery mAquery;

    //新版美丽免费试商品免费试用 提交订单
    public void submitFreeTry(Activity activity, FreeTryCacheBean mCacheBean,final ServerController controller ){
        // Start is reported before the request is built, and the callback reports the matching
        // success or failure later.
        controller.businessStart();
        CircleBaseRequest request = new CircleBaseRequest();
        SubmitFreeTryRequestModel model = new SubmitFreeTryRequestModel();
        // The form's reason is sent as content and skintype as skin_type. The other fields keep
        // their names from the cache bean.
        model.cmsUrl= "weimei_activity";
        model.data.post_id = mCacheBean.postId;
        model.data.delivery_addr = mCacheBean.delivery_addr;
        model.data.detail_addr = mCacheBean.detail_addr;
        model.data.telephone = mCacheBean.telephone;
        model.data.user_name = mCacheBean.user_name;
        model.data.age = mCacheBean.age;
        model.data.sex = mCacheBean.sex;
        model.data.content = mCacheBean.reason;
        model.data.skin_type = mCacheBean.skintype;
        // The user id comes from the current Session, passed through StringUtil.parseFromString.
        model.data.user_id = StringUtil.parseFromString(Session.getUserEntity().getUserId());
        Gson gson = new Gson();
        // The server receives the whole model, cmsUrl included, as one JSON string in the detail
        // field.
        request.detail = gson.toJson(model);


        String temp = UserEntityKeeper.readAccessToken().getUserToken();
        if(temp.length() != 0){
            request.userToken= UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret= UserEntityKeeper.readAccessToken().getUserSecret();
        }

        ParametersUtils mParams = new ParametersUtils(request);
        mAquery = new AQuery(activity);
        VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, BaseResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                System.out.println(object);
                // Code 200 means success. Any other response that carries a msg fails with the
                // server's own text. A null response, or one without msg, fails with a fixed
                // message.
                if (object != null && object.code == 200 ){
                    controller.businessSuccess();
                }else if (object != null &&  object.msg != null ){
                    controller.businessFail(new ServerErrorResult(object.msg));
                }else{
                    controller.businessFail(new ServerErrorResult("提交失败"));
                }
                // The field is cleared once this response has been handled.
                mAquery = null;
            }
        };
        // Unlike the ad fetch, the parameters go in the request map passed to AQuery, not in the
        // URL.
        mAquery.ajax(APIConfig.NEW_CMS_API_ROOT, mParams.getReqMap(), BaseResponse.class,callback);
    }


    //新版美丽会 免费领安装商品  提交订单
    public void submitInstallGift(Activity activity, InstallGiftCacheBean mCacheBean, final ServerController controller ){
        controller.businessStart();
        CircleBaseRequest request = new CircleBaseRequest();
        SubmitInstallGiftRequestModel model = new SubmitInstallGiftRequestModel();
        model.cmsUrl= "weimei_activity";
        model.data.post_id = mCacheBean.postId;
        model.data.delivery_addr = mCacheBean.delivery_addr;
        model.data.detail_addr = mCacheBean.detail_addr;
        model.data.telephone = mCacheBean.telephone;
        model.data.user_name = mCacheBean.user_name;
        model.data.user_id = StringUtil.parseFromString(Session.getUserEntity().getUserId());
        Gson gson = new Gson();
        request.detail = gson.toJson(model);


        String temp = UserEntityKeeper.readAccessToken().getUserToken();
        if(temp.length() != 0){
            request.userToken= UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret= UserEntityKeeper.readAccessToken().getUserSecret();
        }

        ParametersUtils mParams = new ParametersUtils(request);
        mAquery = new AQuery(activity);
        VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, BaseResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                System.out.println(object);
                if (object != null && object.code == 200 ){
                    controller.businessSuccess();
                }else if (object != null &&  object.msg != null ){
                    controller.businessFail(new ServerErrorResult(object.msg));
                }else{
                    controller.businessFail(new ServerErrorResult("提交失败"));
                }
            }
        };
        mAquery.ajax(APIConfig.NEW_CMS_API_ROOT, mParams.getReqMap(), BaseResponse.class,callback);
    }

}
