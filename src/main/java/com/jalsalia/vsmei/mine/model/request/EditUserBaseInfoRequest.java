/*
 * Request body for editing a user's profile, with every field held as a String.
 */
package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * Discription: 修改用户个人资料请求接口
 */
public class EditUserBaseInfoRequest extends BaseRequest {
    /**
     * userId :
     * nickName :
     * areaCode :
     * provinceId :
     * gender :
     * email :
     * mobile :
     * telephone :
     * birthday :
     * address :
     * avatar :
     */
    public String userId = "";
    /**
     * Each field starts as an empty string rather than null, so a field left untouched still holds
     * a value when sent.
     */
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
