/*
 * Response type for order requests that adds nothing beyond what BaseResponse carries.
 */
package com.jalsalia.vsmei.mine.model;

import com.synerel.sdk.api.BaseResponse;

public class OrderBaseResponse extends BaseResponse {

}
