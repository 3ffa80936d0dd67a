/*
 * Request model that adds an evaluation parameter object to the base request fields.
 */
package com.jalsalia.vsmei.base.model;

import com.jalsalia.vsmei.circle.model.request.NewCmsBaseRequestModel;
import com.jalsalia.vsmei.mine.model.request.EvaluateReqParam;

public class EvaluateModel extends NewCmsBaseRequestModel {
    public EvaluateReqParam data;
}
