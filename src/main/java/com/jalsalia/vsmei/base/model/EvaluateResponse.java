/*
 * Response body whose data field carries the evaluation info.
 */
package com.jalsalia.vsmei.base.model;

import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.circle.model.entity.EvaluateInfo;

public class EvaluateResponse extends BaseResponse{
    public EvaluateInfo data;
}
