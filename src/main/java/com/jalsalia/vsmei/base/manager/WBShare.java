/*
 * Posts a text status to Sina Weibo and authorizes first when the saved token is not valid. If the
 * token is valid, share posts at once through a new StatusesAPI. Otherwise it stores the message
 * and starts SSO, and AuthListener saves the new token and posts the stored message. The host
 * activity must pass its onActivityResult to this object, or SSO never completes. Results are
 * shown as toasts and sent as a local "action_weibo_share" broadcast: failure broadcasts carry
 * message_code 0, and the success broadcast carries no extra.
 */
package com.jalsalia.vsmei.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.otherplatform.weibo.AccessTokenKeeper;
import com.synerel.sdk.session.otherplatform.weibo.Constants;
import com.synerel.sdk.session.otherplatform.weibo.ErrorInfo;
import com.synerel.sdk.session.otherplatform.weibo.Status;
import com.synerel.sdk.session.otherplatform.weibo.StatusesAPI;

/**
 * 新浪微博
 */
public class WBShare {

    /**
     * When authorization is needed, this must be an Activity, because share casts it to build the
     * SsoHandler.
     */
    private Context mContext;


    /**
     * 微博授权信息
     */
    private AuthInfo mWeiboAuth;

    /**
     * SSO 授权认证实例
     */
    private SsoHandler mSsoHandler;

    /**
     * 当前 Token 信息
     */
    private Oauth2AccessToken mAccessToken;

    /**
     * 分享的消息
     */
    private String mShareMsg = null;;

    /**
     * A new instance is built from the current token before each post.
     */
    private StatusesAPI mStatusesAPI;

    /**
     * The saved token is read once here, and share checks whether it is valid each time it is
     * called.
     */
    public WBShare(Context context) {
        this.mContext = context;

        //从SharedPreferences中读取上次已保存好 AccessToken等信息
        mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
    }

    public void share(String msg) {

        // A valid session posts right away. Otherwise the message waits in mShareMsg until
        // authorization finishes.
        if (mAccessToken.isSessionValid()) {

            mStatusesAPI = new StatusesAPI(mAccessToken);
            mStatusesAPI.update(mContext, msg, null, null, mListener);

        } else {
            // Kept so that AuthListener can post it once a token arrives. It also decides whether
            // authorization failures send a broadcast.
            mShareMsg = msg;
            // open the authorized activity
            mWeiboAuth = new AuthInfo(mContext, Constants.APP_KEY, "http://m.shop.example",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            // Throws ClassCastException unless the context passed to the constructor is an
            // Activity.
            mSsoHandler = new SsoHandler((Activity) mContext, mWeiboAuth);
            mSsoHandler.authorize(new AuthListener());

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler is null until share has started authorization, so results that arrive before
        // then are ignored.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博认证授权回调类。
     * 1. SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
     * 该回调才会被执行。
     * 2. 非 SSO 授权时，当授权结束后，该回调就会被执行。
     * 当授权成功后，请保存该 access_token、expires_in、uid 等信息到 SharedPreferences 中。
     */
    class AuthListener implements WeiboAuthListener {

        /**
         * Replaces mAccessToken even when the parsed token is invalid, so the next share call
         * starts authorization again.
         */
        @Override
        public void onComplete(Bundle values) {

            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);

            if (mAccessToken.isSessionValid()) {
                // 保存 Token 到 SharedPreferences
                AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
                Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();

                // The stored message is posted only when share set one. The post result then
                // arrives in mListener like a direct post.
                if (mShareMsg != null) {
                    mStatusesAPI = new StatusesAPI(mAccessToken);
                    mStatusesAPI.update(mContext, mShareMsg, null, null, mListener);
                }
            } else {
                Toast.makeText(mContext, "哎呀，授权失败了，请重新再试一次！", Toast.LENGTH_LONG).show();
                // A failure is broadcast only when a share is waiting, so waiting receivers are
                // told the share did not happen.
                if (mShareMsg != null) {
                    Intent intent = new Intent("action_weibo_share");
                    intent.putExtra("message_code", 0);
                    LocalBroadcasts.sendLocalBroadcast(intent);
                }
            }
        }

        @Override
        public void onCancel() {
            Toast.makeText(mContext, "取消授权", Toast.LENGTH_LONG).show();
            // Broadcasts a cancelled authorization as a failure with message_code 0, the same as a
            // rejected token.
            if (mShareMsg != null) {
                Intent intent = new Intent("action_weibo_share");
                intent.putExtra("message_code", 0);
                LocalBroadcasts.sendLocalBroadcast(intent);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(mContext, "哎呀，授权失败了，请重新再试一次！", Toast.LENGTH_LONG).show();

            // Reports an SDK error during authorization the same way as onCancel: a toast, plus a
            // failure broadcast if a share is waiting.
            if (mShareMsg != null) {
                Intent intent = new Intent("action_weibo_share");
                intent.putExtra("message_code", 0);
                LocalBroadcasts.sendLocalBroadcast(intent);
            }
        }
    }

    /**
     * 微博 OpenAPI 回调接口。
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            // An empty response shows no toast and sends no broadcast, so any receiver waiting for
            // the result gets nothing.
            if (!TextUtils.isEmpty(response)) {

                // A post counts as successful only when the reply starts with the created_at key.
                // For example, a reply that begins with an error field goes to the failure branch.
                if (response.startsWith("{\"created_at\"")) {
                    // 调用 Status#parse 解析字符串成微博对象
                    Status.parse(response);
                    Toast.makeText(mContext, "分享成功！", Toast.LENGTH_SHORT).show();
                    // Sent without a message_code extra, so receivers can tell success from
                    // failure by whether the extra is there.
                    LocalBroadcasts.sendLocalBroadcast("action_weibo_share");

                } else {
                    Toast.makeText(mContext, "哎呀，分享失败了，请重新再试一次！", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent("action_weibo_share");
                    intent.putExtra("message_code", 0);
                    LocalBroadcasts.sendLocalBroadcast(intent);

                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // The error text is checked for "repeat content" only to choose which toast to show.
            // Both cases then send the same failure broadcast.
            ErrorInfo info = ErrorInfo.parse(e.getMessage());
            if (info.toString().contains("repeat content")) {
                Toast.makeText(mContext, "重复分享", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, "哎呀，分享失败了，请重新再试一次！", Toast.LENGTH_LONG).show();
            }

            Intent intent = new Intent("action_weibo_share");
            intent.putExtra("message_code", 0);
            LocalBroadcasts.sendLocalBroadcast(intent);
        }
    };


}
