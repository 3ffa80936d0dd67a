package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Parameters for SessionManager.secureCheck; checkType is FDSView.LOGIN or FDSView.REGISTER.
 */
public class SecureCheckParam extends BaseParam
{

    public String checkType;

}
