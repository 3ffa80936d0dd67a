package com.synerel.sdk.session.otherplatform.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 微博OpenAPI: statuses, posted with the user's token.
 */
public class StatusesAPI {

    private static final String URL_UPDATE = "https://api.weibo.com/2/statuses/update.json";

    private final Oauth2AccessToken mAccessToken;

    public StatusesAPI(Oauth2AccessToken accessToken) {
        this.mAccessToken = accessToken;
    }

    /**
     * 发布一条微博. lat/lon may be null. The listener gets the answer body, or on an HTTP error
     * a WeiboException whose message is the error body.
     */
    public void update(Context context, String content, String lat, String lon, final RequestListener listener) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("access_token", mAccessToken.getToken());
        params.put("status", content);
        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lon)) {
            params.put("long", lon);
        }
        new AQuery(context).ajax(URL_UPDATE, params, String.class, new AjaxCallback<String>() {
            @Override
            public void callback(String url, String response, AjaxStatus status) {
                if (response != null) {
                    listener.onComplete(response);
                } else {
                    String error = status.getError();
                    listener.onWeiboException(new WeiboException(error != null ? error : status.getMessage()));
                }
            }
        });
    }
}
