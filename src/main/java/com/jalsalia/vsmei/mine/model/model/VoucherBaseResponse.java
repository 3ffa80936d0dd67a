/*
 * Adds request metadata (elapsed time, error text and time, all strings) on top of BaseResponse
 * for the voucher responses.
 */
package com.jalsalia.vsmei.mine.model.model;

import com.jalsalia.vsmei.base.network.BaseResponse;

/**
 * Discription: 代金券网络请求基类
 */
public class VoucherBaseResponse extends BaseResponse {
    public MetaInfo metaInfo;

    public static class MetaInfo {
        public String elapse;
        public String error;
        public String time;
    }
}
