/*
 * Keeps a single process-wide store of attributes in a ConcurrentHashMap, created lazily under the
 * class lock by getSession.
 */
package com.jalsalia.vsmei.base.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionUtil {

	private static SessionUtil sSession;

	private Map<String, Object> mAttributes = new ConcurrentHashMap<String, Object>();

	public static synchronized SessionUtil getSession() {
		if (sSession == null) {
			sSession = new SessionUtil();
		}
		return sSession;
	}

	public void clear() {
		mAttributes.clear();
	}

	public Object getAttribute(String key) {
		return mAttributes.get(key);
	}

	public void putAttribute(String key, Object value) {
		// ConcurrentHashMap rejects null values, so a null put is ignored and leaves any existing
		// entry for that key in place.
		if (value != null) {
			mAttributes.put(key, value);
		}
	}

	public Object removeAttribute(String key) {
		return mAttributes.remove(key);
	}

	public boolean hasAttribute(String key) {
		return mAttributes.containsKey(key);
	}

}
