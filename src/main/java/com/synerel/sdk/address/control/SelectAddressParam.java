package com.synerel.sdk.address.control;

/**
 * 选择地址的参数
 */
public class SelectAddressParam {
}
