/*
 * Registers this device with the push backend through a blocking HTTP GET. registerPush builds the
 * query parameters: app name and version, user name and id when logged in, warehouse when one is
 * set, the device token and status 1. It also builds a separate signing map holding the user
 * secret. Both maps go to ParametersUtils, and the resulting query string and headers are sent by
 * doGet. registerPush returns true only when the JSON reply's result field is "ok". doGet waits
 * synchronously for the reply, so callers must stay off the main thread.
 */
package com.jalsalia.vsmei.base.push;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.util.AQUtility;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.base.utils.DeviceUuidFactory;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.WeimeiConfig;
import com.jalsalia.vsmei.base.utils.LogUtils;
import com.jalsalia.vsmei.base.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 后太推送注册与反注册的相关工具
 * 请勿在主线程中调用
 */
public class PushRegisterTool {

    /**
     * Used for the version name, the network check, the device UUID and the AQuery instance.
     */
    private Context context;

    public PushRegisterTool(Context context) {
        this.context = context;
    }

    /**
     * 将当前用户的相关信息告之push后台
     */
    public boolean registerPush() throws Exception {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("app_name", "xinweimei_android");//app名称
        paramsMap.put("app_version", Utils.getVersionName(context));//app版本
        //登陆相关
        UserEntity userEntity = UserEntityKeeper.readAccessToken();
        if (Session.isLogin()) {
                paramsMap.put("user_id", userEntity.getUserName());//非登陆可有可无
                paramsMap.put("vipruid", userEntity.getUserId());//如果登陆此处不为空
        }
        //仓库
        String warehouse = CartSupport.getWarehouse(BeautyApplication.getAppContext());
        if (!TextUtils.isEmpty(warehouse)) {
            paramsMap.put("warehouse", CartSupport.getWarehouse(BeautyApplication.getAppContext()));//仓库信息
        }
        // The device UUID joined to BaseConfig.APP_NAME with an underscore. This is the same form
        // MQTTService builds as its MQTT client id.
        paramsMap.put("device_token", new DeviceUuidFactory(context).getDeviceUuid() + "_" + BaseConfig.APP_NAME);//设备号
        paramsMap.put("status", "1");

        // Kept apart from paramsMap and passed to ParametersUtils as its second argument. It holds
        // the user secret only for a logged-in user and stays empty for guests.
        HashMap<String, String> singMap = new HashMap<String, String>();
        if (Session.isLogin()) {
                singMap.put("userSecret", userEntity.getUserSecret());
        }

        ParametersUtils parametersUtils = new ParametersUtils(paramsMap, singMap);
        String result = doGet(WeimeiConfig.PUSH_REGISTER_URL + "/apns/device_reg", parametersUtils);
        if (result != null) {
            // Parses the reply as a JSON object. A reply that is not an object fails the cast, and
            // a missing result key makes getString throw. Both exceptions propagate to the caller.
            JSONObject json = (JSONObject) new JSONTokener(result).nextValue();
            return json.getString("result").equals("ok");
        }
        return false;
    }

    /**
     * Appends the ParametersUtils query string to rootUrl, copies its headers onto the request and
     * returns the trimmed body for HTTP 200. A missing network or any other status raises an
     * Exception. Every exception is logged and rethrown to the caller.
     */
    protected String doGet(String rootUrl, ParametersUtils params) throws Exception {
        AQuery mQueryPatch = null;
        try {
            if (!Utils.isNetworkAvailable(context)) {
                throw new Exception("网络不可用");
            }
            String getUrl = rootUrl + params.getReqURL();
            LogUtils.debug("xinweimei_android", "beauty_push request: " + getUrl);
            mQueryPatch = new AQuery(context);
            AjaxCallback<String> cb = new AjaxCallback<String>();
            // 15-second timeout with no retries, so a single failed attempt surfaces at once.
            cb.timeout(15 * 1000);
            cb.retry(0);
            cb.url(getUrl).type(String.class);
            for (Map.Entry<String, String> header : params.getHeaderMap().entrySet()) {
                cb.header(header.getKey(), header.getValue());
            }
            // sync blocks the calling thread until the request finishes, which is why this class
            // must not run on the main thread.
            mQueryPatch.sync(cb);
            LogUtils.debug("xinweimei_android", "beauty_push  cb.getStatus() : " + cb.getStatus().getCode() + cb.getStatus().getError());
            if (cb.getStatus().getCode() != 200) {
                //状态码不为200则抛出异常
                throw new Exception("beauty_push http status:" + cb.getStatus().getCode());
            }
            String resPonse = cb.getResult().trim();
            LogUtils.debug("xinweimei_android", "beauty_push resPonse : " + resPonse);
            return resPonse;
        } catch (Exception e) {
            AQUtility.debug(e);
            LogUtils.debug("xinweimei_android", " Exception : " + e.getMessage());
            throw e;
        } finally {
            // Runs on success and on failure. mQueryPatch is still null only when the network
            // check threw before it was created.
            if (!Utils.isNull(mQueryPatch)) {
                mQueryPatch.dismiss();
            }
        }
    }

}
