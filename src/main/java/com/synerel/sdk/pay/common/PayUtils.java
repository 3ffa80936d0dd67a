/*
 * Helpers for the pay flow: they check whether the Alipay and WeChat clients are present, get a
 * device id, turn an API result into pay-result extras on an Intent, and parse a URL's query
 * string into a map. The result helpers always set PayConstants.PAY_RESULT_CODE to RESULT_OK or
 * RESULT_FAIL, and add PAY_RESULT_MSG only on failure.
 */
package com.synerel.sdk.pay.common;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.DeviceUuidFactory;
import com.synerel.sdk.base.utils.Utils;
import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.model.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class PayUtils {

    /**
     * State codes returned by the check methods; checkAliPayClientState never returns
     * CLIENT_STATE_EXIST_NOT_SUPPORT.
     */
    public static final int CLIENT_STATE_NOT_EXIST = 0;
    public static final int CLIENT_STATE_EXIST_NOT_SUPPORT = 1;
    public static final int CLIENT_STATE_EXIST_SUPPORT = 2;

    /**
     * 检查支付宝客户端状态
     */
    public static int checkAliPayClientState(Context context) {
        // The client counts as missing only when both checks find nothing; either one present
        // reports supported.
        if (!Utils.isExistClient(context) && !Utils.isExistMsp(context)) {
            return CLIENT_STATE_NOT_EXIST;
        } else {
            return CLIENT_STATE_EXIST_SUPPORT;
        }
    }

    /**
     * 检查微信客户端状态
     */
    public static int checkWeixinPayClientState(Context context) {
        // One of the three branches below always overwrites this starting value.
        int wxClientState = CLIENT_STATE_EXIST_NOT_SUPPORT;
        // Uses PayConstants.APP_ID, captured from PayConfig.WX_APP_DI when PayConstants loaded.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, PayConstants.APP_ID);
        api.registerApp(PayConstants.APP_ID);
        if (!api.isWXAppInstalled()) {
            wxClientState = CLIENT_STATE_NOT_EXIST;
        } else if (!api.isWXAppSupportAPI()) {
            wxClientState = CLIENT_STATE_EXIST_NOT_SUPPORT;
        } else {
            api.unregisterApp();
            wxClientState = CLIENT_STATE_EXIST_SUPPORT;
        }
        return wxClientState;
    }

    public static String getMid(Context context) {
        // A new factory is built on each call, and the id comes from DeviceUuidFactory.
        DeviceUuidFactory uuidFactory = new DeviceUuidFactory(context);
        return uuidFactory.getDeviceUuid();
    }

    /**
     * 解析API正常响应
     */
    public static void analysisSuccessResponse(BaseResult response, Intent it) {

        // This 200 is the business code in the response body, apart from the transport status that
        // analysisResponse checks first.
        if (response.code == 200) {
            addSuccessResult(it);
        } else {
            it.putExtra(PayConstants.PAY_RESULT_CODE, PayConstants.RESULT_FAIL);
            it.putExtra(PayConstants.PAY_RESULT_MSG, response.msg);

        }

    }

    /**
     * 增加成功结果
     */
    public static void addSuccessResult(Intent it) {
        it.putExtra(PayConstants.PAY_RESULT_CODE, PayConstants.RESULT_OK);
    }

    /**
     * 解析API响应
     */
    public static void analysisResponse(BaseResponse response, Intent it,
            VipAPIStatus status) {
        // Transport status decides first: 200 means the call completed and the body's code decides
        // success; -101 and -104 get their own localized messages and any other code the generic
        // one.
        switch (status.getCode()) {
            case 200:
                analysisSuccessResponse(response, it);
                break;
            case -101:
                it.putExtra(PayConstants.PAY_RESULT_CODE, PayConstants.RESULT_FAIL);
                it.putExtra(PayConstants.PAY_RESULT_MSG,
                        BaseApplication.getAppContext().getString(R.string.pay_net_exception));
                break;
            case -104:
                it.putExtra(PayConstants.PAY_RESULT_CODE, PayConstants.RESULT_FAIL);
                it.putExtra(PayConstants.PAY_RESULT_MSG,
                        BaseApplication.getAppContext().getString(R.string.pay_net_serialion_exception));
                break;
            default:
                it.putExtra(PayConstants.PAY_RESULT_CODE, PayConstants.RESULT_FAIL);
                it.putExtra(PayConstants.PAY_RESULT_MSG,
                        BaseApplication.getAppContext().getString(R.string.pay_net_unknown_error));
                break;
        }

    }

    /**
     * 解析url,返回小写化的"?"后参数部分
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        // The whole URL is lower-cased, so both keys and values in the result are lower case.
        String s = strURL.trim().toLowerCase();
        // Only the piece between the first '?' and any second one is kept: "h/p?A=1&b" gives
        // "a=1&b", and a URL with no '?' gives null.
        String[] arrSplit = s.split("[?]");
        // Input of length 0 or 1 after trimming returns null.
        if (s.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    /**
     * 解析参数
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        String strUrlParam = TruncateUrlPage(URL);
        // No query part gives an empty map, never null.
        if (strUrlParam == null) {
            return mapRequest;
        }
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // Only the first two pieces of a split count, so "a=b=c" stores a to b; a later
            // duplicate key overwrites the earlier one.
            arrSplitEqual = strSplit.split("[=]");
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                // A key without '=' maps to an empty string, while empty segments such as those
                // from "&&" are skipped; "x=1&y" gives {x=1, y=}.
                if (!"".equals(arrSplitEqual[0])) {
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }
}
