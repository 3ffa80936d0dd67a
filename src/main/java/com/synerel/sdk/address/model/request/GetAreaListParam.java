/*
 * Extends BaseParam rather than BaseRequest, unlike the other address requests.
 */
package com.synerel.sdk.address.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * 下级地区列表；parentId 为空时取省级
 */
public class GetAreaListParam extends BaseParam {

	public String parentId;
}
