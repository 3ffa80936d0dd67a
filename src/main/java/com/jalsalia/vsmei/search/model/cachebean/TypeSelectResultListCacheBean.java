/*
 * Paging state for type-select result lists, holding the loaded product rows, the chosen level-two
 * model and a jump id. Its page counter starts at 0.
 */
package com.jalsalia.vsmei.search.model.cachebean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.sale.model.DoubleProductDataItem;
import com.jalsalia.vsmei.search.model.entity.TypeSelectLevelTwoModel;

import java.util.ArrayList;
import java.util.List;

public class TypeSelectResultListCacheBean extends CacheBean {

	public List<DoubleProductDataItem> productDataItems = new ArrayList<>();
	public boolean hasMore = true;

	public TypeSelectLevelTwoModel currentLevelTwoModel;
	public int page_orign = 0;

	public String jumpLevelId;

}
