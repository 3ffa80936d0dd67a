package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Parameters for SessionManager.resetPassWord; newPassword is the MD5 of what the user typed.
 */
public class ResetPWParam extends BaseParam
{

    public String verify;

    public String resetPasswordToken;

    public String newPassword;

}
