package com.synerel.sdk.api;

/**
 * The request base of the cart and pay params: token, key, timestamp, device id and the signing
 * user secret, as in BaseRequest.
 */
public class VipBaseSecretParam extends BaseRequest {
}
