package com.synerel.sdk.session.control;

/**
 * Session types: 0 none, 100 temporary, 1000 registered, 2000 normal login, 3000 WeChat, 4000 Weibo.
 */
public class SessionFlag {

	/** True for a session made through another platform (WeChat, Weibo), which has no own user name. */
	public static boolean isOtherSession(int type) {
		return type == 3000 || type == 4000;
	}
}
