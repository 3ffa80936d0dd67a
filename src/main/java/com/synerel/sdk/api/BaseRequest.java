/*
 * Adds a VipAPISecret-annotated user secret to the shared request fields.
 */
package com.synerel.sdk.api;

import com.synerel.sdk.base.utils.VipAPISecret;

public class BaseRequest extends BaseParam {
	
	@VipAPISecret
	public String userSecret;
	
}
