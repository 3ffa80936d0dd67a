package com.jalsalia.vsmei.base.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the parameters of a link, e.g. "vsmei://go?m=product&product_id=12" gives {m=product,
 * product_id=12}.
 */
public class UrlAnalyzeUtil {

	/**
	 * The pairs after the first "?" (the whole text when there is none), split at "&" and at each
	 * pair's first "="; parts without "=" are skipped. Values stay as they are written.
	 */
	public static Map<String, String> getURLParamKeyValueMap(String url) {
		Map<String, String> map = new HashMap<String, String>();
		if (url == null) {
			return map;
		}
		int start = url.indexOf('?');
		String query = start >= 0 ? url.substring(start + 1) : url;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}
}
