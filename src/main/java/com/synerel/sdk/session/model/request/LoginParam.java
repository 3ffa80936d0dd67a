package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Parameters for SessionManager.login; password is the MD5 of what the user typed.
 */
public class LoginParam extends BaseParam
{

    public String userName;

    public String password;

    public String sessionId;

    public String captchaCode;

    public String source;

}
