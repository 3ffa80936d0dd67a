/*
 * Central entry point for session work: it builds request parameter objects, hands them to the
 * SessionManager from SessionCreator, and wraps the caller's callback so that login, registration
 * and logout also send local broadcasts. Two verification-code calls skip the manager and post
 * directly with AQuery. useSession holds at most one pending SessionCallback. It answers at once
 * when the stored session type is enough, or opens a login or register flow through ISessionFlow,
 * after which sessionCallback delivers the stored user and frees the slot. The constructor also
 * listens for token errors and clears or restarts the session according to SessionConfig.
 */
package com.synerel.sdk.session.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.APIConfig;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.custom.SessionSupport;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.SessionConfig;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.control.flow.ISessionFlow;
import com.synerel.sdk.session.manager.SessionManager;
import com.synerel.sdk.session.model.entity.RequestVerfyCodeEntity;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.session.model.entity.ValidateVerfyCodeEntity;
import com.synerel.sdk.session.model.request.GetPWResetVerifyCodeParam;
import com.synerel.sdk.session.model.request.LoginParam;
import com.synerel.sdk.session.model.request.OtherLoginParam;
import com.synerel.sdk.session.model.request.RegistParam;
import com.synerel.sdk.session.model.request.RegistParam_v2;
import com.synerel.sdk.session.model.request.RequestRegisterVerfyCodeParam;
import com.synerel.sdk.session.model.request.ResetPWParam;
import com.synerel.sdk.session.model.request.RevokeTokenRequest;
import com.synerel.sdk.session.model.request.SecureCheckParam;
import com.synerel.sdk.session.model.request.ValidateRegisterVerfyCodeParam;

public class SessionController {

    /**
     * Type asked for by the pending useSession call; reset to 0 when the callback is delivered.
     */
    protected int mType;
    /**
     * The one pending callback from useSession; while it is set, later useSession calls are
     * answered at once instead of queued.
     */
    protected SessionCallback mSessionCallback;

    public SessionController() {
        // Each instance registers its own receiver for the api_token_error local broadcast.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ToastUtils.showToast("用户登陆状态过期,请重新登陆");
                onReceiveBroadcast(context, intent);
            }
        };
        LocalBroadcasts.registerLocalReceiver(receiver, "api_token_error");
    }

    /**
     * Any tokenErrorAction other than 1 or 2 leaves the session untouched; the receiver has
     * already shown the toast.
     */
    protected void onReceiveBroadcast(Context context, Intent intent) {
        // 1: 仅清除登录状态; 2: 清除后重新进入登录
        if (1 == SessionConfig.tokenErrorAction) {
            UserEntityKeeper.clear();
        } else if (2 == SessionConfig.tokenErrorAction) {
            UserEntityKeeper.clear();
            // The callback passed here is empty, so nothing runs after this re-login.
            Session.startNormalLogin(context, new SessionCallback() {
                @Override
                public void callback(UserEntity userEntity) {
                }
            });
        }
    }

    /**
     * Looked up from SessionCreator on every call rather than stored, so whatever SessionCreator
     * returns at call time is used.
     */
    protected SessionManager getSessionManager() {
        return SessionCreator.getSessionManager();
    }

    protected ISessionFlow getSessionFlow() {
        return SessionCreator.getSessionFlow();
    }

    /**
     * 注册
     *
     */
    public void register(String userName, String passWord, int gender, String sessionId, String captchaCode,
            final VipAPICallback callBack) {
        // 注册实体
        RegistParam param = new RegistParam();
        param.userName = userName;
        param.password = passWord;
        param.gender = gender;
        param.sessionId = sessionId;
        param.captchaCode = captchaCode;
        // source comes from SessionSupport and is set on every login and register request built
        // here.
        param.source = SessionSupport.getSource();


        // Only success sends a broadcast, SESSION_REGISTER_SUCCESS, and it goes out before the
        // caller's onSuccess; a failure is passed straight through.
        getSessionManager().register(param, new VipAPICallback() {

            @Override
            public void onSuccess(Object object) {
                LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_REGISTER_SUCCESS);
                callBack.onSuccess(object);
            }

            @Override
            public void onFailed(VipAPIStatus apiStatus) {
                callBack.onFailed(apiStatus);

            }
        });
    }

    /**
     * 登陆
     *
     */

    public void login(String userName, String passWord, String sessionId, String captchaCode,
            final VipAPICallback callBack) {
        // 登录实体
        LoginParam param = new LoginParam();
        param.userName = userName;
        param.password = passWord;
        param.sessionId = sessionId;
        param.captchaCode = captchaCode;
        param.source = SessionSupport.getSource();
        

        // Unlike registration, login also broadcasts SESSION_LOGIN_FAILURE on failure; both
        // broadcasts go out before the caller's callback runs.
        getSessionManager().login(param, new VipAPICallback() {

            @Override
            public void onSuccess(Object object) {
                LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_SUCCESS);
                callBack.onSuccess(object);
            }

            @Override
            public void onFailed(VipAPIStatus apiStatus) {
                LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_FAILURE);
                callBack.onFailed(apiStatus);
            }
        });
    }
    /**
     * 获取验证码
     * @param mobile
     * @param deviceToken
     * @param callBack
     */
    public void requestVerfyCode(String mobile,String deviceToken,final VipAPICallback callBack) {

        RequestRegisterVerfyCodeParam param = new RequestRegisterVerfyCodeParam();
        param.mobile = mobile;
        param.deviceToken = deviceToken;
        
        // ParametersUtils turns the param into both the query string appended to the URL and the
        // headers handed to the callback.
        ParametersUtils mParams = new com.synerel.sdk.api.ParametersUtils(param);
        AQuery mAquery = new AQuery(com.synerel.sdk.base.BaseApplication.getAppContext());
        
        VipAjaxCallback<RequestVerfyCodeEntity> callback = new VipAjaxCallback<RequestVerfyCodeEntity>(
        		mParams.getHeaderMap()) {
        	@Override
            public void callback(String url, RequestVerfyCodeEntity object,
                                 AjaxStatus status) {
                // super.callback runs first, so the base handling in VipAjaxCallback happens
                // before the result is judged.
                super.callback(url, object, status);
                // There are three outcomes. A parsed body with code 200 succeeds. Any other parsed
                // body fails with its own code and message. No body is reported with the
                // AjaxStatus code and message.
                if(object!=null&&object.getCode()==200){
                    callBack.onSuccess(object);
                }else if(object!=null){
                    VipAPIStatus apiStatus = new VipAPIStatus(object.getCode(),object.getMsg());
                    callBack.onFailed(apiStatus);
                }else{
                    VipAPIStatus apiStatus = new VipAPIStatus(status.getCode(),status.getMessage());
                    callBack.onFailed(apiStatus);
                }
            }
		};
    	// Parameters travel in the URL, so the params map passed to AQuery is null.
    	mAquery.ajax(APIConfig.GET_VERFY_CODE + mParams.getReqURL(),null,
                RequestVerfyCodeEntity.class,
                callback);
    }
    /**
     * 校验验证码
     * @param mobile
     * @param verfyCode
     * @param deviceToken
     * @param callBack
     */
    public void validateVerfyCode(String mobile,String verfyCode,String deviceToken,final VipAPICallback callBack) {

        ValidateRegisterVerfyCodeParam param = new ValidateRegisterVerfyCodeParam();
        param.mobile = mobile;
        // The device token is sent as token and the typed code as verify.
        param.token = deviceToken;
        param.verify = verfyCode;
        
        ParametersUtils mParams = new com.synerel.sdk.api.ParametersUtils(param);
        AQuery mAquery = new AQuery(com.synerel.sdk.base.BaseApplication.getAppContext());
        
        VipAjaxCallback<ValidateVerfyCodeEntity> callback = new VipAjaxCallback<ValidateVerfyCodeEntity>(
        		mParams.getHeaderMap()) {
        	@Override
            public void callback(String url, ValidateVerfyCodeEntity object,
                                 AjaxStatus status) {
                super.callback(url, object, status);
                // Same three outcomes as requestVerfyCode, but read from the entity's public code
                // and msg fields.
                if(object!=null&&object.code==200){
                    callBack.onSuccess(object);
                }else if(object!=null){
                    VipAPIStatus apiStatus = new VipAPIStatus(object.code,object.msg);
                    callBack.onFailed(apiStatus);
                }else{
                    VipAPIStatus apiStatus = new VipAPIStatus(status.getCode(),status.getMessage());
                    callBack.onFailed(apiStatus);
                }
            }
		};
    	mAquery.ajax(APIConfig.VALIDATE_VERFY_CODE + mParams.getReqURL(),null,
    			ValidateVerfyCodeEntity.class,
                callback);
    }

    /**
     * 注册（带短信验证码）
     *
     */
    public void register(String userName, String passWord, int gender, String sessionId, String token,String verify,String captchaCode,
            final VipAPICallback callBack) {
        // 注册实体
        RegistParam_v2 param = new RegistParam_v2();
        param.userName = userName;
        param.password = passWord;
        param.gender = gender;
        param.sessionId = sessionId;
        param.captchaCode = captchaCode;
        param.source = SessionSupport.getSource();
        // Adds the SMS token and verify code to the fields of the plain register call.
        param.token = token;
        param.verify = verify;
       

        getSessionManager().register(param, new VipAPICallback() {

            @Override
            public void onSuccess(Object object) {
            	Intent intent = new Intent(SessionActionConstants.SESSION_REGISTER_SUCCESS);
    			// The success object is cast to UserEntity and attached as the couponInfo extra,
    			// so the manager must deliver a UserEntity here.
    			UserEntity userEntity = (UserEntity) object;
    			intent.putExtra("couponInfo", userEntity);
                LocalBroadcasts.sendLocalBroadcast(intent);
                callBack.onSuccess(object);
            }

            @Override
            public void onFailed(VipAPIStatus apiStatus) {
                callBack.onFailed(apiStatus);

            }
        });
    }
    /**
     * 第三方登录
     *
     */
    public void otherLogin(String loginType, String thridUserId, String thridAccessToken,
            final VipAPICallback callBack) {
        // 登录实体
        OtherLoginParam param = new OtherLoginParam();
        param.loginType = loginType;
        param.thridUserId = thridUserId;
        param.thridAccessToken = thridAccessToken;
        param.source = SessionSupport.getSource();

        // Third-party login sends the same success and failure broadcasts as password login.
        getSessionManager().otherLogin(param, new VipAPICallback() {

            @Override
            public void onSuccess(Object object) {
                LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_SUCCESS);
                callBack.onSuccess(object);
            }

            @Override
            public void onFailed(VipAPIStatus apiStatus) {
                LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_FAILURE);
                callBack.onFailed(apiStatus);
            }
        });
    }

    public void revokeToken() {

        RevokeTokenRequest revokeTokenRequest = new RevokeTokenRequest();
        // Token and secret are read while the request is built, which logout does before it clears
        // the cache. token is set to the same value as userToken.
        revokeTokenRequest.userSecret = Session.getUserEntity().userSecret;
        revokeTokenRequest.userToken = Session.getUserEntity().userToken;
        revokeTokenRequest.token = revokeTokenRequest.userToken;

        // Both callbacks are empty, so the server's answer has no effect on the local session.
        getSessionManager().revokeToken(revokeTokenRequest, new VipAPICallback() {

            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFailed(VipAPIStatus apiStatus) {
            }
        });

    }

    /**
     * 获取重置密码Token
     *
     */
    public void getPWResetVerifyCode(String userName, VipAPICallback callBack) {
        // 获取重置密码验证
        GetPWResetVerifyCodeParam param = new GetPWResetVerifyCodeParam();
        param.userName = userName;

        // Here and in resetPassWord and secureCheck, the caller's callback goes to the manager
        // unwrapped, so these calls send no broadcasts.
        getSessionManager().getPWResetVerifyCode(param, callBack);
    }

    /**
     * 重置密码
     *
     */
    public void resetPassWord(String verify, String resetPasswordToken, String newPassword, VipAPICallback callBack) {
        // 重置密码
        ResetPWParam param = new ResetPWParam();
        param.verify = verify;
        param.resetPasswordToken = resetPasswordToken;
        param.newPassword = newPassword;

        getSessionManager().resetPassWord(param, callBack);
    }

    /**
     * 风控检测
     *
     */
    public void secureCheck(String checkType, VipAPICallback callback) {
        SecureCheckParam param = new SecureCheckParam();
        param.checkType = checkType;

        getSessionManager().secureCheck(param, callback);
    }

    /**
     * 临时登录
     *
     */
    public void startTempLogin() {
        // The start methods only open the matching ISessionFlow screen; useSession picks one of
        // them by type.
        getSessionFlow().enterTempLogin();
    }

    /**
     * 启动登陆页面
     */
    public void startNormalLogin(Context context) {
        getSessionFlow().enterNormalLogin(context);
    }

    /**
     * 启动微信登陆页面
     */
    public void startWeiXinLogin(Context context) {
        getSessionFlow().enterWeiXinLogin(context);
    }

    /**
     * 启动微博登陆页面
     */
    public void startWeiBoLogin(Context context) {
        getSessionFlow().enterWeiBoLogin(context);
    }


    /**
     * 启动注册页面
     */
    public void startRegister(Context context) {
        getSessionFlow().enterRegister(context);
    }

    /**
     * 启动找回密码页面
     */
    public void startFindPassword(Context context) {
        getSessionFlow().enterFindPassword(context);
    }

    /**
     * 使用session,若当前用户session有效,则执行回调,否则先走登陆再执行回调
     *
     * @param type
     * @param sessionCallback
     */
    public synchronized void useSession(Context context, int type, SessionCallback sessionCallback) {
        // synchronized guards the single pending-callback slot. A new request is taken only when
        // no callback is pending. While one is pending, a later non-null callback gets the current
        // stored entity at once, logged in or not. A null callback does nothing.
        if (mSessionCallback == null && sessionCallback != null) {
            mSessionCallback = sessionCallback;
            mType = type;

            UserEntity userEntity = UserEntityKeeper.readAccessToken();
            // session类型为0标志当前连接未登陆
            int accessType = userEntity.getType();

            // Type 0 means no session and 100 a temporary one. Examples: stored 2000, asked 2000
            // or 100, gives an immediate callback; stored 100, asked 100, is immediate; stored
            // 100, asked 2000, opens normal login; stored 0 opens the screen for the asked type.
            if (accessType != 0 && (accessType != 100 || type == 100)) {
                // 已登陆,或当前是临时登陆且请求的也是临时登陆,则直接回调
                sessionCallback(type);
            } else {
                // Types 100, 1000, 2000, 3000 and 4000 open temp login, register, normal, WeiXin
                // and WeiBo login. Any other type opens nothing, and the callback stays pending
                // until sessionCallback or logout frees it.
                switch (type) {
                    case 100:
                        startTempLogin();
                        break;
                    case 1000:
                        startRegister(context);
                        break;
                    case 2000:
                        startNormalLogin(context);
                        break;
                    case 3000:
                        startWeiXinLogin(context);
                        break;
                    case 4000:
                        startWeiBoLogin(context);
                        break;
                    default:
                        break;
                }
            }
        } else if (sessionCallback != null) {
            sessionCallback.callback(UserEntityKeeper.readAccessToken());
        }

    }

    /**
     * 用户退出登录
     */
    public void logout() {
        // Does nothing when the stored type is 0. revokeToken runs before clear so it can still
        // read the token and secret.
        if (isLogin()) {
            revokeToken();
            UserEntityKeeper.clear();
            // Dropping the pending callback frees useSession for the next request; SESSION_LOGOUT
            // is broadcast only after the cache is cleared.
            mSessionCallback = null;
            LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGOUT);
        }
    }

    /**
     * 系统判断用户已登录,或者登陆成功,执行用户回调
     */
    public void sessionCallback(int type) {
        // Delivers the freshly read stored entity to the pending callback once, then clears the
        // slot and type so the next useSession can start.
        if (mSessionCallback != null) {
            mSessionCallback.callback(UserEntityKeeper.readAccessToken());
            mSessionCallback = null;
            mType = 0;
        }
    }

    /**
     * 返回当前用户登录状态
     */
    public boolean isLogin() {
        // Any non-zero type, including the temporary type 100, counts as logged in.
        return UserEntityKeeper.readAccessToken().getType() != 0;
    }

    /**
     * 返回当前用户登录类型是否不为临时登录
     */
    public boolean isTemp() {
        // True for every type other than 100, including 0 when no one is logged in.
        return UserEntityKeeper.readAccessToken().getType() != 100;
    }

}
