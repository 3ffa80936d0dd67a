/*
 * Response that wraps a list of brand search entries under data.
 */
package com.jalsalia.vsmei.search.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.search.model.SearchBrandInfo;

import java.util.List;

public class SearchBrandResult extends BaseResponse {

	public List<SearchBrandInfo> data;
}
