/*
 * Lazily creates one CouponController, CouponManager and CouponFlow each, then hands back the same
 * instance on every later call, so all callers share them.
 */
package com.synerel.sdk.vippms;

import com.synerel.sdk.vippms.control.CouponController;
import com.synerel.sdk.vippms.control.CouponFlow;
import com.synerel.sdk.vippms.control.CouponManager;

public class CouponCreator {

	private static CouponController sCouponController;

	private static CouponManager sCouponManager;

	private static CouponFlow sCouponFlow;

	public static CouponController getCouponController() {
		if (sCouponController == null) {
			sCouponController = new CouponController();
		}
		return sCouponController;
	}

	public static CouponManager getCouponManager() {
		if (sCouponManager == null) {
			sCouponManager = new CouponManager();
		}
		return sCouponManager;
	}

	/**
	 * Unlike VipPMSCreator's flow, there is no setter here, so this flow cannot be replaced.
	 */
	public static CouponFlow getCouponFlow() {
		if (sCouponFlow == null) {
			sCouponFlow = new CouponFlow();
		}
		return sCouponFlow;
	}
}
