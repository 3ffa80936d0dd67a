/*
 * Cache state for hot-key selection: one selected tag entry and a flag, true by default, for
 * showing the key tab.
 */
package com.jalsalia.vsmei.search.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

import java.io.Serializable;

public class HotKeySelectCacheBean extends CacheBean implements Serializable  {

	public boolean needKeyTab = true;

	public HotKeyResult.DataEntity.TagListEntity data;

}
