package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Parameters for SessionManager.otherLogin: the platform and the user id and token it gave.
 */
public class OtherLoginParam extends BaseParam
{

    public String loginType;

    public String thridUserId;

    public String thridAccessToken;

    public String source;

}
