/*
 * Stand-in for the Weibo OpenAPI status call (a share service of an outside server, not rebuilt):
 * nothing is posted; the listener hears that Weibo cannot be reached, unless a test's own call has
 * set the answer Weibo would give.
 */
package com.synerel.sdk.session.otherplatform.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {

    /** Weibo's answer to the next post (the new status as JSON) that a test sets; null: none. */
    public static String answer;

    public StatusesAPI(Oauth2AccessToken accessToken) {
    }

    /** 发布一条微博: refused, as Weibo's server is not to be had, or the answer a test set. */
    public void update(Context context, String content, String lat, String lon, RequestListener listener) {
        if (answer != null) {
            listener.onComplete(answer);
            return;
        }
        listener.onWeiboException(new WeiboException("微博服务不可用"));
    }
}
