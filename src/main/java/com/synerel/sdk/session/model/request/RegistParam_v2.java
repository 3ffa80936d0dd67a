package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Parameters for SessionManager.register (v2): RegistParam's fields plus the SMS token and code.
 */
public class RegistParam_v2 extends BaseParam
{

    public String userName;

    public String password;

    public int gender;

    public String sessionId;

    public String captchaCode;

    public String source;

    public String token;

    public String verify;

}
