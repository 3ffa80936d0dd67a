/*
 * Order-list request that carries only the fields of BaseRequest.
 */
package com.synerel.sdk.order.model.request;

import com.synerel.sdk.api.BaseRequest;

public class GetOrderAllParam extends BaseRequest {
}
