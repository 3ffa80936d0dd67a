/*
 * Holds a product list's items, a more-pages flag and the brand info for that list.
 */
package com.jalsalia.vsmei.sale.model.bean;

import com.jalsalia.vsmei.sale.model.DoubleProductDataItem;
import com.jalsalia.vsmei.sale.model.response.BrandInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ProductListCacheBean {

    public List<DoubleProductDataItem> productDataItems = new ArrayList<>();

    /**
     * Defaults to true until a caller sets it otherwise.
     */
    public boolean hasMore = true;

    public BrandInfoModel brandInfoModel;

}
