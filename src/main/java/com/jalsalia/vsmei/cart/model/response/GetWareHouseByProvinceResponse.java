package com.jalsalia.vsmei.cart.model.response;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class GetWareHouseByProvinceResponse extends BaseResponse {
    public DataEntity data;

    /**
     * Field names are snake_case to match the reply keys listed below.
     */
    public static class DataEntity {
        //    warehouse: 仓库标识,
        //    fourth_province_id: 省份分站ID,
        //    area_name: 区域名称,
        //    short_name: 仓库简称,
        //    province_id: 省标识ID,
        //    area_sort: 区域排序,
        //    province_name: 省名称
        public String warehouse;
        public String fourth_province_id;
        public String area_name;
        public String short_name;
        public String province_id;
        public String province_name;
        /**
         * area_sort is the only numeric field; the province and area ids remain strings.
         */
        public int area_sort;
    }
}
