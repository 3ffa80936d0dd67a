/*
 * Request parameters for the new-customer ad query: the base request fields plus string fields
 * that all default to empty; historyUserIds holds several ids separated by commas.
 */
package com.jalsalia.vsmei.others.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class NewCustomerAdRequest extends BaseRequest {
	// 分位置类型：（用户端标志）
	public String warehouse = "";
	// 应用类别：1（用户端标志）
	public String appName = "";
	// 设备的分辨率
	public String resolution = "";
	// 入口id
	public String zoneId = "";
	// 历史用户id(多个用逗号分开)
	public String historyUserIds = "";
	// 区域id
	public String areaId = "";
}
