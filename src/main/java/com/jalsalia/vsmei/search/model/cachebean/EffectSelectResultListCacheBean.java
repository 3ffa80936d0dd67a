/*
 * Paging state for effect result lists. pageIndex starts at 1, and hasMore starts true so the
 * first load is attempted.
 */
package com.jalsalia.vsmei.search.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.sale.model.DoubleProductDataItem;

import java.util.ArrayList;
import java.util.List;

public class EffectSelectResultListCacheBean extends CacheBean {

	public List<DoubleProductDataItem> productDataItems = new ArrayList<>();
	public boolean hasMore = true;
	public String tags ="";
	public int pageIndex = 1;

}
