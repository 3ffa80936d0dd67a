package com.jalsalia.vsmei.search.model.request;

import com.jalsalia.vsmei.base.model.HydraBaseRequest;

/**
 * Declares no fields; any parameters sent are inherited from HydraBaseRequest.
 */
public class HotKeyRequest extends HydraBaseRequest {

	// app_key=app key
	// app_name=APP的名称
	// os_version=android系统版本号
	// device_id=设备id
	// device_version=设备型号
	// device_name=设备名称
}
