/*
 * Response wrapper whose data field holds a single VersionResp object; it is null until assigned.
 */
package com.jalsalia.vsmei.mine.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.mine.model.model.VersionResp;

public class VersionRespResult extends BaseResponse {

	public VersionResp data;
}
