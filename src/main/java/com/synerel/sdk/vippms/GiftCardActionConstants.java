/*
 * Broadcast actions for gift cards, prefixed with this class's full name, keeping them apart from
 * other action classes'.
 */
package com.synerel.sdk.vippms;

public class GiftCardActionConstants {
	private static final String PREFIX = GiftCardActionConstants.class.getName() + ".";

	public static final String GIFTCARD_STATE_CHANGED = PREFIX + "GIFTCARD_STATE_CHANGED";

	public static final String GIFTCARD_REFRESH = PREFIX + "GIFTCARD_REFRESH";
}
