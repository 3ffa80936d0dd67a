package com.jalsalia.vsmei.circle.model.request;

import com.jalsalia.vsmei.circle.model.CircleBaseRequest;

//新cms，获取文章列表
public class CircleListRequest extends CircleBaseRequest {
}
