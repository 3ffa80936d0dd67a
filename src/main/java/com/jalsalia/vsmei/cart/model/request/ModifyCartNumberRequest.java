/*
 * Changes a size's quantity, with the fields of an add-to-cart request apart from marsCid, uuid
 * and captcha.
 */
package com.jalsalia.vsmei.cart.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;

public class ModifyCartNumberRequest extends VipBaseSecretParam {
    public String sizeId;
    public String sizeNum;
    public String vipChannel;
    public String couponType;
    public String favourableId;
    public String source;
    public String warehouse;

    public String brandCoupon;
}
