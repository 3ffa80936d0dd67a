/*
 * Bank-list request that adds the client type and the app name and version.
 */
package com.synerel.sdk.pay.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;

public class GetBankListRequest extends VipBaseSecretParam {

	public String clientType;
	public String appName;
	public String appVersion;
}
