/*
 * Response for the title layout call; it adds nothing to the SDK BaseResponse.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.synerel.sdk.api.BaseResponse;

public class CircleTitleLayoutResponse extends BaseResponse {
}
