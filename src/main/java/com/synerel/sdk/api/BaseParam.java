/*
 * Shared request fields, filled at construction from the API key, current time and device UUID.
 */
package com.synerel.sdk.api;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.DeviceUuidFactory;

public class BaseParam {
	
	public String userToken;
	
	public String apiKey = ParametersUtils.API_KEY;
	
	/**
	 * Milliseconds divided by 1000 give whole seconds.
	 */
	public long timestamp = ParametersUtils.getExactlyCurrentTime()/1000;
	
	public String marsCid = new DeviceUuidFactory(BaseApplication.getAppContext()).getDeviceUuid();
}
