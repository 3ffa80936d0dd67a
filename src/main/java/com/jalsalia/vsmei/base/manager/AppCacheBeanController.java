/*
 * Keeps CacheBean objects in one static map shared by the whole process. Each bean is keyed by
 * "hashCode#className". Beans are removed either explicitly or when first read by key.
 */
package com.jalsalia.vsmei.base.manager;

import com.jalsalia.vsmei.base.model.CacheBean;

import java.util.HashMap;

/**
 * 缓存对象的管理和存储容器
 */
public class AppCacheBeanController {

	private static HashMap<String, CacheBean> pageBeanMap = new HashMap<String, CacheBean>();

	/**
	 * 传入 CacheBean，用关键字作为Key，缓存在Map中
	 * 
	 * @param cacheBean
	 * 
	 */
	public static void addPageCacheBean(CacheBean cacheBean) {
		if (null != cacheBean) {
			// A bean whose hashCode is 42 and whose class is Foo gets key "42#Foo"; adding the
			// same bean again replaces the entry.
			String key = cacheBean.hashCode() + "#" + cacheBean.getClass().getName();
			pageBeanMap.put(key, cacheBean);
		}
	}

	/**
	 * 传入CacheBean移除管理器中的对象
	 * 
	 * @param cacheBean
	 * 
	 */
	public static void removePageCacheBean(CacheBean cacheBean) {
		if (null != cacheBean) {
			String key = cacheBean.hashCode() + "#" + cacheBean.getClass().getName();
			pageBeanMap.remove(key);
		}
	}

	/**
	 * 传入key值获取并移除管理器中的CacheBean
	 * 
	 * @param key
	 * 
	 */
	public static CacheBean getPageCacheBean(String key) {
       // Reading also removes the entry, so a second call with the same key returns null.
       return pageBeanMap.remove(key);
	}

}
