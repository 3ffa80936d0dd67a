/*
 * Turns an HTTP status and an SDK response body into intent extras. message_code is 1 only when
 * both the HTTP status and the body's code equal 200. Every other case sets message_code 0 and
 * adds a message_content text.
 */
package com.jalsalia.vsmei.base.network;

import android.content.Intent;

import com.androidquery.callback.AjaxStatus;

public class NetworkResponseAnalysisUtil {

    /**
     * 统一的网络解析
     */
    public static void analysisResponse(com.synerel.sdk.api.BaseResponse response,
                                        Intent intent,AjaxStatus status){
        // The HTTP status is checked first, and the body's code and msg are read only on the 200
        // branch. The other branches never touch response. A 200 status with a non-200 body code
        // passes the server's msg through as the text.
        switch (status.getCode()) {
            case NetWorkConstans.VIPNetworkSuccess:
                if(response.code == NetWorkConstans.VIPNetworkSuccess) {
                    intent.putExtra("message_code", 1);
                }else {
                    intent.putExtra("message_code", 0);
                    intent.putExtra("message_content", response.msg);
                }
                break;
            case -101:
                intent.putExtra("message_code",0);
                intent.putExtra("message_content","网络异常");
                break;
            case -104:
                intent.putExtra("message_code",0);
                intent.putExtra("message_content","序列化异常");
                break;
            default:
                intent.putExtra("message_code",0);
                intent.putExtra("message_content","未知错误");
                break;
        }
    }


}
