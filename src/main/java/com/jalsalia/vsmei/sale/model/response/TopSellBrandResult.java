/*
 * Top-seller response wrapping a page size string and a list of TopSellBrand rows.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;

import java.util.List;

public class TopSellBrandResult extends BaseResponse{
    public innerTopSellBrandResult data;
    public class innerTopSellBrandResult {
        public String pageSize;
        public List<TopSellBrand> dataList;
    }
}
