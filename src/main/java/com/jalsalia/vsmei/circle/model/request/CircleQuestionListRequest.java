package com.jalsalia.vsmei.circle.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * 知识问答列表接口的request
 */
public class CircleQuestionListRequest extends BaseRequest {
}
