/*
 * Lazily builds one PayController, one PayManager and one payment flow and caches them in static
 * fields. Each is made on the first call to its getter, and every later call returns that same
 * instance.
 */
package com.synerel.sdk.custom;

import com.synerel.sdk.pay.control.PayController;
import com.synerel.sdk.pay.control.flow.IPayFlow;
import com.synerel.sdk.pay.control.flow.PayFlow;
import com.synerel.sdk.pay.manager.PayManager;

/**
 * Holds the payment's controller, manager and flow, one of each, made on first use.
 */
public class PayCreator {

	private static PayController payController;
	private static PayManager payManager;
	private static IPayFlow payFlow;

	public static PayController getPayController() {
		if (payController == null) {
			payController = new PayController();
		}
		return payController;
	}

	public static PayManager getPayManager() {
		if (payManager == null) {
			payManager = new PayManager();
		}
		return payManager;
	}

	public static IPayFlow getPayFlow() {
		// Callers only see the IPayFlow interface; PayFlow is the implementation this class
		// creates.
		if (payFlow == null) {
			payFlow = new PayFlow();
		}
		return payFlow;
	}
}
