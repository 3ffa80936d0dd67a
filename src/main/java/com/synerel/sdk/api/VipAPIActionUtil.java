package com.synerel.sdk.api;

/**
 * Broadcast action lists: a subclass adds its own actions to those of its parent screen.
 */
public class VipAPIActionUtil {

	/** base followed by extra; a null base counts as empty. */
	public static String[] appendActions(String[] base, String... extra) {
		int baseLength = base == null ? 0 : base.length;
		String[] all = new String[baseLength + extra.length];
		if (base != null) {
			System.arraycopy(base, 0, all, 0, baseLength);
		}
		System.arraycopy(extra, 0, all, baseLength, extra.length);
		return all;
	}
}
