package com.synerel.sdk.api;

import com.synerel.sdk.base.secure.encode.MD5;
import com.synerel.sdk.base.utils.VipAPISecret;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns a request object into its parameters and the signed header map. Every non-static, non-null
 * field (public, or private with a setter as in CheckoutHaitaoInfoParam) is a parameter, a subclass field before a hidden one of its superclass; fields
 * marked {@link VipAPISecret} never travel, they only sign. The signature is the MD5 of the
 * parameters sorted by name, joined as k=v&amp;..., followed by the secrets.
 */
public class ParametersUtils {

	public static String API_KEY = "";

	private final TreeMap<String, String> params = new TreeMap<String, String>();
	private final TreeMap<String, String> secrets = new TreeMap<String, String>();

	public ParametersUtils(Object param) {
		this(param, null);
	}

	public ParametersUtils(Object param, Map<String, String> signExtra) {
		if (param != null) {
			for (Class<?> cls = param.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
				for (Field field : cls.getDeclaredFields()) {
					int mod = field.getModifiers();
					if (Modifier.isStatic(mod) || field.isSynthetic()) {
						continue;
					}
					field.setAccessible(true);
					String name = field.getName();
					Map<String, String> target = field.isAnnotationPresent(VipAPISecret.class) ? secrets : params;
					if (target.containsKey(name)) {
						continue;
					}
					try {
						Object value = field.get(param);
						if (value != null) {
							target.put(name, String.valueOf(value));
						}
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
		addSecrets(signExtra);
	}

	public ParametersUtils(HashMap<String, String> paramsMap, HashMap<String, String> signMap) {
		addMapParam(paramsMap);
		addSecrets(signMap);
	}

	private void addSecrets(Map<String, String> map) {
		if (map != null) {
			for (Map.Entry<String, String> e : map.entrySet()) {
				if (e.getValue() != null) {
					secrets.put(e.getKey(), e.getValue());
				}
			}
		}
	}

	public void addMapParam(Map<String, String> map) {
		if (map != null) {
			for (Map.Entry<String, String> e : map.entrySet()) {
				if (e.getValue() != null) {
					params.put(e.getKey(), e.getValue());
				}
			}
		}
	}

	/** "?k=v&amp;..." with encoded values, to append to a URL. */
	public String getReqURL() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append(sb.length() == 0 ? '?' : '&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
		}
		return sb.toString();
	}

	public String getReqURL(String baseUrl) {
		return baseUrl + getReqURL();
	}

	/** The parameters as a POST body. */
	public Map<String, String> getReqMap() {
		return new HashMap<String, String>(params);
	}

	public Map<String, String> getHeaderMap() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "OAuth api_sign=" + sign(params, secrets.values()));
		return headers;
	}

	private static String sign(Map<String, String> params, Iterable<String> secrets) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		for (String secret : secrets) {
			sb.append(secret);
		}
		return MD5.digest2Str(sb.toString());
	}

	public static long getExactlyCurrentTime() {
		return System.currentTimeMillis();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}
}
