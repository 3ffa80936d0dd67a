/*
 * Serializable singleton holding paged list state as an offset, a hasMore flag and the loaded
 * data. cleanData returns all three to their starting values.
 */
package com.jalsalia.vsmei.search.model.cachebean;

import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;

import java.io.Serializable;
import java.util.List;

public class HotKeyListCacheBean1 implements Serializable  {
	private static HotKeyListCacheBean1 INSTANCE = new HotKeyListCacheBean1();
		
	public int offset = 0;
	public boolean hasMore = false;
	public List<NewCmsListBaseResponseModelData> data;

	private HotKeyListCacheBean1() {
	}
	
	public static HotKeyListCacheBean1 getInstance() {
		return INSTANCE;
	}
	
	public void cleanData(){
		offset = 0;
		hasMore = false;
		data = null;
		// Only a hint to the JVM; collection is not guaranteed to run.
		System.gc();
	}
}
