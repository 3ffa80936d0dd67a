/*
 * Response wrapper whose nested Data object carries the user's profile fields, all kept as
 * strings, including the ids and the birthday.
 */
package com.jalsalia.vsmei.mine.model.response;

import com.synerel.sdk.api.BaseResponse;

/**
 * 描述：获取用户基本信息
 */
public class UserBaseInfoResponse extends BaseResponse {

    public Data data;

    /**
     * Every field starts as an empty string, so a field the response leaves out reads as empty
     * rather than null; data itself is still null until assigned.
     */
    public static class Data {
        public String userId = "";
        public String nickName = "";
        public String areaCode = "";
        public String provinceId = "";
        public String gender = "";
        public String email = "";
        public String mobile = "";
        public String telephone = "";
        public String birthday = "";
        public String address = "";
        public String avatar = "";
        public String countryId = "";
        public String postCode = "";
        public String cityId = "";
    }
}
