/*
 * Empty subclass of BaseResponse that gives circle responses their own type without adding fields.
 */
package com.jalsalia.vsmei.circle.model;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class CircleBaseResponse extends BaseResponse {
}
