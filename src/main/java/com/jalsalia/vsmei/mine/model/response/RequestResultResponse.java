/*
 * Carries the reply to a message delete or mark-read request as its raw data text.
 */
package com.jalsalia.vsmei.mine.model.response;

import com.synerel.sdk.api.BaseResponse;

/**
 * 描述：消息删除、已读的结果，data 为 "true" 表示成功
 */
public class RequestResultResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
