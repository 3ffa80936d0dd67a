package com.jalsalia.vsmei.circle.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * 大牌资讯列表接口的request
 */
public class CircleNewsListRequest extends BaseRequest {
}
