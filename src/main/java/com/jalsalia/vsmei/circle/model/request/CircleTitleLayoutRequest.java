package com.jalsalia.vsmei.circle.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * 大牌资讯上方滑动title（轮廓）接口的request
 */
public class CircleTitleLayoutRequest extends BaseRequest {
}
