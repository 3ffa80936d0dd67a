/*
 * Fetches new-customer ad data for the boot screen and the main page, then passes each response to
 * NewCustomerAdController, which stores the ad in NewCustomerAdCacheBean. Each method fills a
 * NewCustomerAdRequest with the warehouse key and id, app name, screen resolution, history user
 * ids, zone id and, when present, the session token. It then sends the request through AQuery and
 * reports the outcome to the given ServerController from the callback. A single eagerly created
 * instance holds the mAquery field, and every request replaces it.
 */
package com.jalsalia.vsmei.others.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.warehouse.WareHouse;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.others.control.NewCustomerAdController;
import com.jalsalia.vsmei.others.model.OthersApi;
import com.jalsalia.vsmei.others.model.request.NewCustomerAdRequest;
import com.jalsalia.vsmei.others.model.response.NewCustomerAdResponse;

public class NewCustomerAdManager {
    private static NewCustomerAdManager sNewCustomerAdManager = new NewCustomerAdManager();
    public static NewCustomerAdManager getInstance(){
        return sNewCustomerAdManager;
    }
    private NewCustomerAdManager(){
    }
    private AQuery mAquery;
    public void getNewCustomerAdInBootScreen(Activity activity, final ServerController serverController ){
        NewCustomerAdRequest request = new NewCustomerAdRequest();

        request.warehouse = WareHouse.getWareHouseKey(activity);
        request.areaId  = WareHouse.getWareHouseId(activity);
        request.appName = "vswm_android";
        // Gives the size as width "x" height, for example "1080x1920".
        request.resolution = DeviceUtil.getScreenWidth() + "x" + DeviceUtil.getScreenHeight();

        //历史用户id
        String  hustoryIds = UserEntityKeeper.readHistoryIds();
        request.areaId  = WareHouse.getWareHouseId(activity);
        // Historical ids are wrapped in parentheses, so a stored 12,34 is sent as (12,34). When
        // nothing is stored, the field stays unset.
        if(!TextUtils.isEmpty(hustoryIds)){
            request.historyUserIds = "("+hustoryIds+")";
        }
        // The zone id is picked by APIConfig.isAdTestId. Apart from the zone id and the parser it
        // calls, the main-page method builds the same request.
        if(APIConfig.isAdTestId){
            request.zoneId = "228";
        }else{
            request.zoneId = "606";
        }
        // The token and secret are attached only when the stored token is non-empty. Both are read
        // again from UserEntityKeeper.
        String temp = UserEntityKeeper.readAccessToken().getUserToken();
        if(temp.length() != 0){
            request.userToken= UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret= UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils mParams = new ParametersUtils(request);
        mAquery = new AQuery(activity);
        VipAjaxCallback<NewCustomerAdResponse> callback = new VipAjaxCallback<NewCustomerAdResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, NewCustomerAdResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // There are three outcomes. Code 200 with parsed data calls businessSuccess. Code
                // 200 with an empty data array calls businessFail with the parser's message. A
                // null response or any other code calls businessFail with a fixed message.
                if (object != null && object.code == 200 ){
                    BusinessResult result = NewCustomerAdController.parseNewCustomerAdInBootScreen(object);
                    if (result.isSuccess){
                        serverController.businessSuccess();
                    }else{
                        serverController.businessFail(new ServerErrorResult(result.errorString));
                    }
                }else{
                    serverController.businessFail(new ServerErrorResult("广告信息获取失败"));
                }
            }
        };
        // The params argument is null, so the request parameters travel only in the URL built by
        // getReqURL. The header map was already handed to the callback's constructor.
        mAquery.ajax(OthersApi.getNewCustomerAdUrl() + mParams.getReqURL(), null, NewCustomerAdResponse.class,callback);
    }


    /**
     * The main-page counterpart of the boot-screen fetch. It uses its own zone ids and its
     * response fills mainpageAdModel.
     */
    public void getNewCustomerAdInMainScreen(Activity activity,final ServerController serverController ){
        NewCustomerAdRequest request = new NewCustomerAdRequest();
        request.warehouse = WareHouse.getWareHouseKey(activity);
        request.appName = "vswm_android";
        request.resolution = DeviceUtil.getScreenWidth() + "x" + DeviceUtil.getScreenHeight();
        request.areaId  = WareHouse.getWareHouseId(activity);

        //历史用户id
        String  hustoryIds = UserEntityKeeper.readHistoryIds();
        if(!TextUtils.isEmpty(hustoryIds)){
            request.historyUserIds = "("+hustoryIds+")";
        }
        if(APIConfig.isAdTestId){
            request.zoneId = "229";
        }else{
            request.zoneId = "607";
        }
        String temp = UserEntityKeeper.readAccessToken().getUserToken();
        if(temp.length() != 0){
            request.userToken= UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret= UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils mParams = new ParametersUtils(request);
        mAquery = new AQuery(activity);
        VipAjaxCallback<NewCustomerAdResponse> callback = new VipAjaxCallback<NewCustomerAdResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, NewCustomerAdResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 200 ){
                    BusinessResult result = NewCustomerAdController.parseNewCustomerAdInMainScreen(object);
                    if (result.isSuccess){
                        serverController.businessSuccess();
                    }else{
                        serverController.businessFail(new ServerErrorResult(result.errorString));
                    }
                }else{
                    serverController.businessFail(new ServerErrorResult("广告信息获取失败"));
                }
            }
        };
        mAquery.ajax(OthersApi.getNewCustomerAdUrl() + mParams.getReqURL(), null, NewCustomerAdResponse.class,callback);
    }

}
