/*
 * Carries the account name whose password reset code is requested.
 */
package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Query of SessionManager.getPWResetVerifyCode.
 */
public class GetPWResetVerifyCodeParam extends BaseParam
{

    public String userName;

}
