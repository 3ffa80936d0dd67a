/*
 * Defines the contract for building the list and picker adapters that SDK screens use, with each
 * screen's need named by an SDKAdapterType constant passed to createAdapter. The result type T of
 * createAdapter is inferred at each call site from the assignment target. The implementation's
 * return is therefore cast unchecked, and an adapter of the wrong class fails with
 * ClassCastException where the caller assigns it.
 */
package com.synerel.sdk.custom;

import android.content.Context;

public interface ISDKAdapterCreator {

    /**
     * Each constant names one adapter slot. An implementation decides which slots it builds and
     * what it returns for the others.
     */
    public enum SDKAdapterType {
        /** 选择地址的三级联动 */
        SDK_ADAPTER_TYPE_AREA,
        /** 购物车列表 */
        SDK_ADAPTER_TYPE_CART_GOODS_LIST,
        /** 地址管理列表 */
        SDK_ADAPTER_TYPE_ADDRESS_LIST,
        /** 结算页地址管理列表 */
        SDK_ADAPTER_TYPE_CHECKOUT_ADDRESS_LIST,
        /** 自定义Progress */
        SDK_ADAPTER_TYPE_CUSTOM_PROGRESS_ADAPTER,
        SDK_ADAPTER_TYPE_LOGISTICS_LIST,
        /** 重写所有订单list */
        SDK_ADAPTER_TYPE_ORDER_ALL_LIST,
        /** 重写订单详情中商品list */
        SDK_ADAPTER_TYPE_ORDER_PRODUCT,
        /** 重写待付款list */
        SDK_ADAPTER_TYPE_ORDER_UNPAID_LIST,
        SDK_ADAPTER_TYPE_ORDER_UN_RECEIVE_LIST,
        /** 重写退货list **/
        SDK_ADAPTER_TYPE_RETURN_GOODS_LIST,
        SDK_ADAPTER_TYPE_TRANSPORT_DAY,
        SDK_ADAPTER_TYPE_BANK_LIST,
        /** 跟随钱包的详细类型获取详细的adapter */
        SDK_ADAPTER_TYPE_WALLET_DETAIL,
        /** 持卡人list */
        SDK_ADAPTER_TYPE_WALLET_BANK_HOLDER,
        /** 银行卡类型list */
        SDK_ADAPTER_TYPE_WALLET_BANK_TYPE,
        /** 省份list */
        SDK_ADAPTER_TYPE_WALLET_BANK_PROVINCE,
        /** 城市list */
        SDK_ADAPTER_TYPE_WALLET_BANK_CITY,
        /** 支行list */
        SDK_ADAPTER_TYPE_WALLET_BANK_BRANCH,
        /** 商品详情多订单分仓弹框 */
        SDK_ADAPTER_TYPE_WARE_HOUSE_SORT_LIST,
        /** 优惠券列表 **/
        SDK_ADAPTER_TYPE_COUPON,

        SDK_ADAPTER_TYPE_USABLE_COUPON,
        /** 分享领券list **/
        SDK_ADAPTER_TYPE_SHARE_LIST,
        /**
         * Acs的主页问题列表
         */
        SDK_ADAPTER_TYPE_ACS_MAIN_LIST,
        /**
         * Acs问题列表
         */
        SDK_ADAPTER_TYPE_ACS_QUESTION_LIST,
        SDK_ADAPTER_TYPE_HAITAO_COUPON,
        ;
    }

    /**
     * 生成适配器
     */
    public <T> T createAdapter(Context context, SDKAdapterType sdkAdapterType);
}
