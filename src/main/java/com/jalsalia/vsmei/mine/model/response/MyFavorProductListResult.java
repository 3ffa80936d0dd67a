/*
 * Response wrapper whose public data field holds a list of MyFavorProductResult entries; it is
 * null until assigned.
 */
package com.jalsalia.vsmei.mine.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.mine.model.model.MyFavorProductResult;

import java.util.List;

public class MyFavorProductListResult extends BaseResponse {
	public List<MyFavorProductResult> data;
}
