/*
 * Broadcast action for a change in PMS use, prefixed with the class name.
 */
package com.synerel.sdk.vippms;

public class VipPMSActionConstants {
	private static final String PREFIX = VipPMSActionConstants.class.getName() + ".";

	public static final String PMS_USE_STATE_CHANGED = PREFIX + "PMS_USE_STATE_CHANGED";
}
