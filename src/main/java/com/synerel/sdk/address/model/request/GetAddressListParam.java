/*
 * Declares no fields of its own, so only inherited fields become parameters.
 */
package com.synerel.sdk.address.model.request;

import com.synerel.sdk.api.BaseRequest;

public class GetAddressListParam extends BaseRequest {
}
