package com.jalsalia.vsmei.search.model.request;

import com.jalsalia.vsmei.sale.model.request.SalesBaseReqParam;

/**
 * Declares no fields; it relies entirely on the inherited sales parameters.
 */
public class SearchBrandParam extends SalesBaseReqParam {

	// 参数
	// mobile_platform 客户端来源:1:iphone;2:ipad;3:android;4:wap
	// app_version=客户端版本号
	// customer=用户id
	// stoken String 身份令牌（登录后）
	// device_id 设备id
	// brand_sn = 品牌唯一标识（可不传，默认值为10)
	// current_country = 当前国家id
	// warehouse = 当前仓库id

}
