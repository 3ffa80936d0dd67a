/*
 * Declares the keys and the single factory method shared by FragmentCreator and
 * SessionFragmentCreator. Their static getFragment methods call creatorFragment on an installed
 * implementation and then on their built-in one. An implementation signals that it does not handle
 * a type by returning null, which triggers that fallback.
 */
package com.synerel.sdk.custom;

import android.support.v4.app.Fragment;

public interface ISDKFragmentCreator {

    /**
     * One constant per replaceable screen. Neither creator in this package covers all of them:
     * FragmentCreator handles the address, order, return, coupon, gift card and checkout entries,
     * and SessionFragmentCreator handles the three SDK_SESSION ones.
     */
    public enum SDKFragmentType {
        SDK_AddAddressFragment,
        SDK_AddressAdminFragment,
        SDK_AddressSelectFragment,
        SDK_CartFragment,
        SDK_NewCheckoutMainFragment,
        SDK_ReturnGoodsListFragment,
        SDK_ReturnExplainFragment,
        SDK_ReturnDetailFragment,
        SDK_ReturnSuccessFragment,
        SDK_UpdateAddressFragment,
        SDK_PayTypeSelectFragment,
        SDK_SelectPayTypeFragment,
        SDK_OrderAllFragment,
        SDK_OrderUnPaidFragment,
        SDK_OrderUnReceiveFragment,
        SDK_OrderDetailFragment,
        SDK_OrderUnPaidDetailFragment,
        SDK_OrderUnReceiveDetailFragment,
        /** 优惠券请求列表 **/
        SDK_PMS_CouponListFragment,
        /** 可使用的优惠券列表 **/
        SDK_PMS_UsableCouponFragment,
        /** 礼品卡列表 **/
        SDK_PMS_GiftCardFragment,
        /** 可使用的礼品卡列表 **/
        SDK_PMS_UsableGiftCardFragment,
        /** 找回密码 **/
        SDK_SESSION_FindPWDFragment,
        /** 登录页面 **/
        SDK_SESSION_LoginFragment,
        /** 注册页面 **/
        SDK_SESSION_RegisterFragment,
        /** 广告页面 **/
        SDK_AD_AdFragment,
        /** 分享领购物券 */
        SDK_Share_Fragment,

        /** 钱包兑现页面 */
        SDK_WALLET_WITHDRAW,
        /** 钱包兑现描述页面 */
        SDK_WALLET_WITHDRAW_DESC,
        /** 钱包兑现详情页面 */
        SDK_WALLET_WITHDRAW_DETAIL,
        /** 绑定银行卡页面 */
        SDK_WALLET_BIND_BANKCARD,
        /** 绑定银行卡复核页面 */
        SDK_WALLET_BIND_BANKCARD_VERIFY,
        /** acs主页列表 */
        SDK_ACS_MAIN,
        /** acs问题列表 */
        SDK_ACS_QUESTION_LIST,
        /** acs问题详情 */
        SDK_ACS_QUESTION_DETAIL,
        /** 海淘优惠券列表 */
        SDK_PMS_HaitaoCouponFragment,
        /** 海淘结算页 */
        SDK_HaitaoCheckoutMainFragment

    }

    /**
     * 生成Fragment
     */
    public Fragment creatorFragment(SDKFragmentType sdkAdapterType);
}
