/*
 * The area list answer. On code 200, the callback gets only its data list.
 */
package com.synerel.sdk.address.model.result;

import com.synerel.sdk.address.model.entity.AreaInfo;
import com.synerel.sdk.api.BaseResult;

import java.util.List;

public class AreaListResult extends BaseResult {

	public List<AreaInfo> data;
}
