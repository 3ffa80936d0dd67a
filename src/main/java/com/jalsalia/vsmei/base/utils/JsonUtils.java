package com.jalsalia.vsmei.base.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Gson parsing of server and asset JSON.
 */
public class JsonUtils {

	private static final Gson gson = new Gson();

	public static <T> T parseJson2Obj(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	/** A JSON array into a list of clazz; each element is parsed on its own. */
	public static <T> ArrayList<T> parseJson2List(String json, Class<T> clazz) throws JSONException {
		JSONArray array = new JSONArray(json);
		ArrayList<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			list.add(gson.fromJson(array.get(i).toString(), clazz));
		}
		return list;
	}

	/** The top-level members of a JSON object as strings; empty when json is not an object. */
	public static Map<String, String> parseToSimpleMap(String json) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.optString(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
}
