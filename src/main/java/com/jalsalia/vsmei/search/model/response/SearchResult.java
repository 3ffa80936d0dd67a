/*
 * Keyword search response whose data is a list of HotDetail2Response's nested list-item type, so
 * search hits parse into that same model. It extends the app's own BaseResponse, not the SDK one,
 * and its getter and setter only read and write the public field.
 */
package com.jalsalia.vsmei.search.model.response;

import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.circle.model.response.HotDetail2Response;

import java.util.List;

public class SearchResult extends BaseResponse {

	public List<HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem> data;

	public void setData(List<HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem> data) {
		this.data = data;
	}

	public List<HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem> getData() {
		return data;
	}

}
