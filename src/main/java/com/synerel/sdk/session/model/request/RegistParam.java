package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Parameters for SessionManager.register (v1); password is the MD5 of what the user typed.
 */
public class RegistParam extends BaseParam
{

    public String userName;

    public String password;

    public int gender;

    public String sessionId;

    public String captchaCode;

    public String source;

}
