/*
 * Stock response listing per-product stock entries, each with counts, purchase limits, a type and
 * its sizes.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.sale.model.SizeModel;

import java.util.ArrayList;
import java.util.List;

/**
* 单个商品尺码库存信息
* */
public class ProductStockResult extends BaseResponse {

    public List<StockModel> data;//商品库存数据

    /**
     * Non-static inner class, so each instance belongs to an enclosing ProductStockResult.
     */
    public class StockModel {

        public int stock;// 预售库存
        public int saled;//预售已经售卖个数
        public String goodsId = "";
        public int buyNumMin;//最低起售
        public int buyNumMax;//最高限购
        public int type;// 预售类型
        public List<SizeModel> sizes = new ArrayList<>();
    }
}
