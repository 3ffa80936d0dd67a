/*
 * Stores product stock entries as a CacheBean subclass.
 */
package com.jalsalia.vsmei.sale.model.bean;

import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.sale.model.response.ProductStockResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 商品库存缓存
 */
public class ProductStockCachebean extends CacheBean {

    /**
     * Starts as an empty list rather than null, so it can be iterated at once.
     */
    public List<ProductStockResult.StockModel> data = new ArrayList<>();

}
