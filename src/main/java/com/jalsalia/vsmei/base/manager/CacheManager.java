package com.jalsalia.vsmei.base.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.jalsalia.vsmei.base.BeautyApplication;

/**
 * 页面数据缓存：把接口返回的JSON按请求地址存入pagecache.db（page_map表），在有效期内直接取用
 */
public class CacheManager {

	private static CacheManager instance;
	private final DataBaseOpenHelper helper;

	private CacheManager() {
		helper = new DataBaseOpenHelper(BeautyApplication.getAppContext());
	}

	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	/** Keeps data under key, replacing what the key held, stamped with the current time. */
	public synchronized void putPageData(String key, String data) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("page_map", "key = ?", new String[]{key});
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("time", System.currentTimeMillis());
		values.put("data", data);
		db.insert("page_map", null, values);
	}

	/**
	 * The data kept under key, parsed as clazz, if it is at most maxAgeSeconds old; null when
	 * there is none, it is older or it does not parse.
	 */
	public synchronized <T> T getDataFromCache(String key, Class<T> clazz, int maxAgeSeconds) {
		Cursor cursor = helper.getReadableDatabase().query("page_map", new String[]{"time", "data"},
				"key = ?", new String[]{key}, null, null, "time DESC", "1");
		try {
			if (cursor.moveToFirst()) {
				long age = System.currentTimeMillis() - cursor.getLong(0);
				if (age >= 0 && age <= maxAgeSeconds * 1000L) {
					return new Gson().fromJson(cursor.getString(1), clazz);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return null;
	}
}
