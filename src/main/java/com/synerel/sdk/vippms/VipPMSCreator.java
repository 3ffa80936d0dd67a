/*
 * Lazily creates the shared PMS controller and flow; the flow can be swapped for an application's
 * own IVipPMSFlow through setVipPMSFlow.
 */
package com.synerel.sdk.vippms;

import com.synerel.sdk.vippms.control.IVipPMSFlow;
import com.synerel.sdk.vippms.control.VipPMSController;
import com.synerel.sdk.vippms.control.VipPMSFlow;

public class VipPMSCreator {

	private static VipPMSController sVipPMSController;

	private static IVipPMSFlow sVipPMSFlow;

	public static VipPMSController getVipPMSController() {
		if (sVipPMSController == null) {
			sVipPMSController = new VipPMSController();
		}
		return sVipPMSController;
	}

	public static IVipPMSFlow getVipPMSFlow() {
		if (sVipPMSFlow == null) {
			sVipPMSFlow = new VipPMSFlow();
		}
		return sVipPMSFlow;
	}

	/**
	 * 应用定制的优惠券/礼品卡流程，null 时保留原来的
	 */
	public static void setVipPMSFlow(IVipPMSFlow flow) {
		// Ignoring null means a custom flow cannot be cleared back to the default; a flow set
		// before the first get also keeps VipPMSFlow from ever being built.
		if (flow != null) {
			sVipPMSFlow = flow;
		}
	}
}
