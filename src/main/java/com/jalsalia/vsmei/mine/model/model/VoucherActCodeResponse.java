package com.jalsalia.vsmei.mine.model.model;

/**
 * Discription: 活动码激活的response
 */
public class VoucherActCodeResponse extends VoucherBaseResponse {
}
