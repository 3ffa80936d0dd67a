package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Query of the register SMS code request.
 */
public class RequestRegisterVerfyCodeParam extends BaseParam
{

    public String mobile;

    public String deviceToken;

}
