/*
 * Carries the parameters of an add-to-cart call on top of VipBaseSecretParam, with quantity sent
 * as the string sizeNum.
 */
package com.jalsalia.vsmei.cart.model.request;

import android.text.TextUtils;

import com.synerel.sdk.api.VipBaseSecretParam;

public class AddToCartRequest extends VipBaseSecretParam {
    public String sizeId;
    public String sizeNum;
    public String vipChannel;
    public String couponType;
    public String favourableId;
    public String source;
    public String warehouse;
    public String marsCid;
    public String uuid;

    public String brandCoupon;
    public String captcha;
    
    /**
     * True only when uuid and captcha are both neither null nor "", since TextUtils.isEmpty treats
     * the two alike.
     */
    public boolean hasCaptcha() {
    	return !TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(captcha);
    }
}
