/*
 * Opens coupon screens through the static entry methods of PMSAdminActivity and PMSSelectActivity.
 */
package com.synerel.sdk.vippms.control;

import android.content.Context;

import com.synerel.sdk.vippms.VipPMSConfig;
import com.synerel.sdk.vippms.ui.activity.PMSAdminActivity;
import com.synerel.sdk.vippms.ui.activity.PMSSelectActivity;

public class CouponFlow implements ICouponFlow {

    /**
     * 跳转到我的代金券
     * 
     * @param context
     */
    @Override
    public void enterCoupon(Context context) {
        PMSAdminActivity.enterCoupon(context);
    }

    /**
     * 跳转到选择代金券界面
     * 
     * @param context
     */
    @Override
    public void enterSelectCoupon(Context context) {
        // When VipPMSConfig.useNewUsableCouponAPI is true, the selection screen is not opened and
        // the call does nothing.
        if (!VipPMSConfig.useNewUsableCouponAPI) {
            PMSSelectActivity.enterSelectCoupon(context);
        }
    }

    /**
     * 激活代金券
     * 
     * @param context
     */
    public void enterActivateCoupon(final Context context) {
    }

}
