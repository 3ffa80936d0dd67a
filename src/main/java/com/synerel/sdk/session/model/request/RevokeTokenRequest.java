/*
 * Holds the token that SessionManager.revokeToken sends to be revoked.
 */
package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseRequest;

public class RevokeTokenRequest extends BaseRequest
{

    /**
    * user token
    */
    public String token;

}
