/*
 * Response that wraps a list of hot brand entries under data.
 */
package com.jalsalia.vsmei.search.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.search.model.HotBrandInfo;

import java.util.List;

public class HotBrandResult extends BaseResponse {

	public List<HotBrandInfo> data;
}
