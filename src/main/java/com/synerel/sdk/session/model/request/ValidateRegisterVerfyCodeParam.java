package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Query of the register SMS code check: token is the one the code request answered.
 */
public class ValidateRegisterVerfyCodeParam extends BaseParam
{

    public String mobile;

    public String token;

    public String verify;

}
