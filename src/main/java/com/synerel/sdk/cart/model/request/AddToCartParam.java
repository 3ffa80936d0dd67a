/*
 * Request parameters for adding an item to the cart, with optional fields that carry an
 * add-to-cart captcha answer.
 */
package com.synerel.sdk.cart.model.request;

import android.text.TextUtils;

import com.synerel.sdk.api.VipBaseSecretParam;

public class AddToCartParam extends VipBaseSecretParam {

    /**
     * 通用
     */
    public String brandCoupon;

    /**
     * 优惠券
     */
    public String couponType;

    /**
     * 通用
     */
    public String favourableId;

    /**
     * 尺码id
     */
    public String sizeId;

    /**
     * 通用
     */
    public String sizeNum;

    /**
     * 通用
     */
    public String source;

    /**
     * 通用
     */
    public String vipChannel;

    /**
     * 库存仓(dhtype)
     */
    public String warehouse;

    // captcha
    public String uuid; // 返回的uuid
    public String captcha; // 返回的captcha
    public String marsCid;

    /**
     * 是否有加购验证码 <br/>
     *
     * @return true 表示有加购验证码
     */
    public boolean hasCaptcha() {
        // Both uuid and captcha must be non-empty. For example, a set uuid with captcha "" gives
        // false. marsCid plays no part in this check.
        return (!TextUtils.isEmpty(uuid)) && (!TextUtils.isEmpty(captcha));
    }
}
