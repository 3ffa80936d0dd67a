package com.synerel.sdk.order.ui;

/**
 * 支付取消时候的页面
 */
public class OrderPayCancelActivity extends OrderPayActivity {

}
