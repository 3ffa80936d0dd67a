/*
 * Response listing goods related to a video: ProductDetail entries plus a separate list of
 * remarks.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.sale.model.ProductDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoRelationGoodsResponse extends BaseResponse {

    public static class Data {
        public ArrayList<ProductDetail> goods_list;
        public ArrayList<GoodByReason> goods_remark_list;
    }
    /**
     * Serializable pair of a goods id (gid) and its remark string.
     */
    public static class GoodByReason implements Serializable{
      public String gid;
      public String remark;
    }

    public Data data;
}
