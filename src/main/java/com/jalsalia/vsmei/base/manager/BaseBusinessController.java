/*
 * Inspects a server response for code 90003 before the caller handles it. On that code it marks
 * the result as failed, logs the session out and opens the login screen.
 */
package com.jalsalia.vsmei.base.manager;

import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.base.network.BaseResponse;

public class BaseBusinessController {
	
	 /**
     * 检查响应，登录失效时退出登录并弹出登录框
     */
     public static BusinessResult checkResponse(BaseResponse baseResponse){
    	 BusinessResult result= new BusinessResult();
         // Only code 90003 changes anything; every other code returns a new BusinessResult with
         // isSuccess left as set by its constructor.
         if (baseResponse.code == 90003) {
             result.isSuccess = false;
             Session.logout();
             // The application context is used because no Activity is available here, and the
             // login callback deliberately does nothing.
             Session.startNormalLogin(BeautyApplication.getAppContext(), new SessionCallback() {
                 @Override
                 public void callback(UserEntity userEntity) {
                 }
             });
         }
         return result;
     }

}
