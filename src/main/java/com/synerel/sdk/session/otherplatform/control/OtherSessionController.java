package com.synerel.sdk.session.otherplatform.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.custom.SessionSupport;
import com.synerel.sdk.session.R;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.session.otherplatform.weibo.AccessTokenKeeper;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 第三方登录: asks WeChat or Weibo to sign the user in, then logs in to our server with the
 * platform's user id and token, or WeChat's sign-in code (SessionController.otherLogin).
 */
public class OtherSessionController {

    private static final String LOGIN_TYPE_WEIBO = "weibo";

    private static final String LOGIN_TYPE_WEIXIN = "weixin";

    private static OtherSessionController instance;

    /** The Weibo authorization under way; its client answers through onActivityResult. */
    private SsoHandler mSsoHandler;

    public static synchronized OtherSessionController getInstance() {
        if (instance == null) {
            instance = new OtherSessionController();
        }
        return instance;
    }

    /**
     * 微信登录: without the WeChat client there is nothing to ask. The client's answer goes to the
     * app's WeChat entry activity.
     */
    public void startWeiXinLogin(Context context) {
        String appId = com.synerel.sdk.session.otherplatform.weixin.Constants.APP_ID;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.session_weixin_notinstall_toast);
            return;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "session_weixin_login";
        if (!api.sendReq(req)) {
            ToastUtils.showToast(R.string.session_weixin_auth_fail_toast);
        }
    }

    /**
     * WeChat's sign-in answer, which the app's WeChat entry activity hands on: logs in with its
     * code, from which the server knows the WeChat user.
     */
    public void weiXinLogin(Activity activity, String code) {
        otherLogin(activity, LOGIN_TYPE_WEIXIN, null, code, 3000, SessionActionConstants.SESSION_WEIXIN_LOGIN_SUCCESS);
    }

    /**
     * 微博登录: context must be an Activity, which forwards its activity results to
     * authorizeCallBack.
     */
    public void startWeiBoLogin(final Context context) {
        AuthInfo authInfo = new AuthInfo(context,
                com.synerel.sdk.session.otherplatform.weibo.Constants.APP_KEY,
                com.synerel.sdk.session.otherplatform.weibo.Constants.REDIRECT_URL,
                com.synerel.sdk.session.otherplatform.weibo.Constants.SCOPE);
        mSsoHandler = new SsoHandler((Activity) context, authInfo);
        mSsoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
                if (accessToken.isSessionValid()) {
                    AccessTokenKeeper.writeAccessToken(context, accessToken);
                    ToastUtils.showToast(R.string.session_weibo_auth_success_toast);
                    otherLogin((Activity) context, LOGIN_TYPE_WEIBO, accessToken.getUid(), accessToken.getToken(),
                            4000, SessionActionConstants.SESSION_WEIBO_LOGIN_SUCCESS);
                } else {
                    ToastUtils.showToast(R.string.session_weibo_auth_fail_retry_toast);
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                ToastUtils.showToast(R.string.session_weibo_auth_fail_retry_toast);
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast(R.string.session_weibo_auth_cancel_toast);
            }
        });
    }

    /**
     * Hands the Weibo client's answer to the authorization under way.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Saves the session the server gives for the platform's user, then tells the login screen.
     */
    protected void otherLogin(final Activity activity, String loginType, String thridUserId, String thridAccessToken,
            final int sessionType, final String action) {
        SessionSupport.showProgress(activity);
        SessionCreator.getSessionController().otherLogin(loginType, thridUserId, thridAccessToken,
                new VipAPICallback() {
                    @Override
                    public void onSuccess(Object data) {
                        SessionSupport.hideProgress(activity);
                        UserEntity userEntity = (UserEntity) data;
                        userEntity.setType(sessionType);
                        userEntity.setAuto(true);
                        userEntity.setSaveTime(System.currentTimeMillis());
                        UserEntityKeeper.writeAccessToken(userEntity);
                        LocalBroadcasts.sendLocalBroadcast(action);
                        LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS);
                    }

                    @Override
                    public void onFailed(VipAPIStatus status) {
                        SessionSupport.hideProgress(activity);
                        ToastUtils.showToast(status.getMessage());
                    }
                });
    }
}
