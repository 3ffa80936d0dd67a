/*
 * Wraps the session HTTP endpoints and holds the third-party platform keys. The constructor copies
 * the Weibo and WeiXin keys from BaseConfig into static Constants fields, and setConfig can then
 * override them. Each request method sends its request object to a fixed APIConfig URL through
 * AQueryCallbackUtil, parses the reply into the given result class and reports to the
 * VipAPICallback. secureCheck builds its AQuery call directly so it can decide success or failure
 * itself. Because the keys are static, every instance shares them, and whichever constructor or
 * setConfig call runs last wins.
 */
package com.synerel.sdk.session.manager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.APIConfig;
import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.session.model.request.GetPWResetVerifyCodeParam;
import com.synerel.sdk.session.model.request.LoginParam;
import com.synerel.sdk.session.model.request.OtherLoginParam;
import com.synerel.sdk.session.model.request.RegistParam;
import com.synerel.sdk.session.model.request.RegistParam_v2;
import com.synerel.sdk.session.model.request.ResetPWParam;
import com.synerel.sdk.session.model.request.RevokeTokenRequest;
import com.synerel.sdk.session.model.request.SecureCheckParam;
import com.synerel.sdk.session.model.result.GetPWResetVerifyCodeResult;
import com.synerel.sdk.session.model.result.SecureCheckResult;
import com.synerel.sdk.session.model.result.UserResult;
import com.synerel.sdk.session.otherplatform.weibo.Constants;

import java.util.HashMap;

public class SessionManager
{

    /**
     * Constructing any new SessionManager writes the BaseConfig defaults back, undoing overrides
     * an earlier setConfig made.
     */
    public SessionManager()
    {
        Constants.APP_KEY = BaseConfig.WB_APP_KEY;
        com.synerel.sdk.session.otherplatform.weixin.Constants.APP_ID = BaseConfig.WX_APP_ID;
        com.synerel.sdk.session.otherplatform.weixin.Constants.APP_SECRET = BaseConfig.WX_APP_SCRIPT;
    }

    /**
     * A key missing from the map makes get return null, which leaves that constant unchanged, so a
     * partial map overrides only what it names; e.g. a map holding only "weixin_app_id" changes
     * APP_ID and keeps APP_KEY and APP_SECRET. A null map throws NullPointerException at the first
     * get.
     */
    public void setConfig(HashMap<String, String> hashMap)
    {
        String weiboKey = hashMap.get("weibo_app_key");
        if (weiboKey != null)
        {
            Constants.APP_KEY = weiboKey;
        }

        String weixinID = hashMap.get("weixin_app_id");
        if (weixinID != null)
        {
            com.synerel.sdk.session.otherplatform.weixin.Constants.APP_ID = weixinID;
        }

        String weixinSCRIPT = hashMap.get("weixin_app_secret");
        if (weixinSCRIPT != null)
        {
            com.synerel.sdk.session.otherplatform.weixin.Constants.APP_SECRET = weixinSCRIPT;
        }
    }

    public void register(RegistParam request, VipAPICallback callBack)
    {
        AQueryCallbackUtil.post(APIConfig.POST_SESSION_REGISTER, request, UserResult.class, callBack);
    }

    /**
     * Java picks between the two register overloads from the request's static type: RegistParam
     * goes to POST_SESSION_REGISTER, RegistParam_v2 to POST_SESSION_REGISTER_V2.
     */
    public void register(RegistParam_v2 request, VipAPICallback callBack)
    {
        AQueryCallbackUtil.post(APIConfig.POST_SESSION_REGISTER_V2, request, UserResult.class, callBack);
    }

    public void login(LoginParam request, VipAPICallback callBack)
    {
        AQueryCallbackUtil.post(APIConfig.POST_SESSION_LOGIN, request, UserResult.class, callBack);
    }

    public void otherLogin(OtherLoginParam request, VipAPICallback callBack)
    {
        AQueryCallbackUtil.post(APIConfig.POST_SESSION_OTHER_LOGIN, request, UserResult.class, callBack);
    }

    public void getPWResetVerifyCode(GetPWResetVerifyCodeParam request, VipAPICallback callBack)
    {
        // Uses GET, as revokeToken does, while the other session calls POST; the reply is parsed
        // into GetPWResetVerifyCodeResult.
        AQueryCallbackUtil.get(APIConfig.GET_SESSION_PASSWORD_GET_RESET_VERIFICATION_CODE, request,
                GetPWResetVerifyCodeResult.class, callBack);

    }

    public void resetPassWord(ResetPWParam request, VipAPICallback callBack)
    {
        // The reply is parsed only as BaseResult, so the callback gets no data beyond what
        // BaseResult carries.
        AQueryCallbackUtil.post(APIConfig.POST_SESSION_PASSWORD_RESET, request,
                BaseResult.class, callBack);
    }
    
    public void revokeToken(RevokeTokenRequest revokeTokenRequest, VipAPICallback callBack)
    {
    	AQueryCallbackUtil.get(APIConfig.REVOKE_TOKEN, revokeTokenRequest, BaseResult.class, callBack);
    }
    
    public void secureCheck(SecureCheckParam param, final VipAPICallback callBack)
    {
        AQuery aq = new AQuery(com.synerel.sdk.base.BaseApplication.getAppContext());
        
        // ParametersUtils turns the request object into two maps: getReqMap supplies the request
        // parameters and getHeaderMap the headers passed to the callback.
        ParametersUtils params = new ParametersUtils(param);
        aq.ajax(APIConfig.POST_SESSION_SECURE_CHECK, params.getReqMap(), SecureCheckResult.class, new VipAjaxCallback<SecureCheckResult>(params.getHeaderMap())
        		{
        	          @Override
        	          public void callback(String url, SecureCheckResult object, AjaxStatus status) {
        	        	  // Success needs both HTTP 200 and a parsed object. A 200 whose body did
        	        	  // not parse into SecureCheckResult has its code rewritten to -103, so
        	        	  // the caller sees a failure code rather than 200. Any other status
        	        	  // reaches onFailed unchanged.
        	        	  if(status.getCode() == 200){
        	        		  if(object != null){
        	        			  callBack.onSuccess(object);
        	        			  // Returning here keeps onFailed from also firing after
        	        			  // onSuccess.
        	        			  return;
        	        		  }else{
        	        			  status.code(-103);
        	        		  }
        	        	  }
        	        	  callBack.onFailed(AQueryCallbackUtil.newVipApiInstance(status));
        	          }
        });
    }
}
