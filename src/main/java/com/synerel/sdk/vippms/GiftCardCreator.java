/*
 * Lazily builds one GiftCardController and one GiftCardManager and returns the same ones
 * afterwards, so the gift card choice GiftCardManager caches is shared by every caller.
 */
package com.synerel.sdk.vippms;

import com.synerel.sdk.vippms.control.GiftCardController;
import com.synerel.sdk.vippms.control.GiftCardManager;

public class GiftCardCreator {

	private static GiftCardController sGiftCardController;

	private static GiftCardManager sGiftCardManager;

	public static GiftCardController getGiftCardController() {
		if (sGiftCardController == null) {
			sGiftCardController = new GiftCardController();
		}
		return sGiftCardController;
	}

	public static GiftCardManager getGiftCardManager() {
		if (sGiftCardManager == null) {
			sGiftCardManager = new GiftCardManager();
		}
		return sGiftCardManager;
	}
}
