/*
 * Response to a hot detail request: data holds a list of post ids and a list of goods entries with
 * brand, price, discount, stock and image fields. data and both lists are created up front, so
 * callers start with empty lists rather than null.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.sale.model.PMSModel;

import java.util.ArrayList;
import java.util.List;

public class HotDetail2Response extends BaseResponse {

    public HotDetail2ResponseData data = new HotDetail2ResponseData();


    /**
     * Non-static inner class, so each instance is tied to an enclosing instance; building one by
     * hand needs an outer object, as in outer.new HotDetail2ResponseData().
     */
    public class HotDetail2ResponseData {
        public List<String> post_ids = new ArrayList<>();
        public List<HotDetail2ResponseDataListItem> goods_list = new ArrayList<>();

        /**
         * Also a non-static inner class, created from a HotDetail2ResponseData instance.
         */
        public class HotDetail2ResponseDataListItem {
            public String discount;
            /**
             * Has no default, so it stays null unless set.
             */
            public List<PMSModel> pmsList;
            public String brandName;
            public String brandId;
            public String brandStoreSn;
            public long sellTimeTo;
            public String brandEnName;
            public String brandCnName;
            public String marketPrice;

            /**
             * saleOut and hiTao are booleans, while every price and discount field is a string.
             */
            public boolean saleOut;
            public String stockType;
            public String gid;
            public boolean hiTao;
            public String activePrice;

            public String activeAgio;
            /**
             * Starts true, while the other boolean flags start false.
             */
            public boolean makeUp = true;

            public String image;
            public String name;
            public String agio;
            public String jalsaliaPrice;
        }
    }

}
