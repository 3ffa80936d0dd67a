/*
 * Entry points to the coupon screens, started from the given Context.
 */
package com.synerel.sdk.vippms.control;

import android.content.Context;

public interface ICouponFlow {

	void enterCoupon(Context context);

	void enterSelectCoupon(Context context);
}
