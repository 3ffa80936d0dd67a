/*
 * Holds no state, and its constructor ignores the Context argument.
 */
package com.jalsalia.vsmei.sale.manager;

import android.content.Context;

public class CouponManager {
	
	public CouponManager(Context c) {
	}
}
