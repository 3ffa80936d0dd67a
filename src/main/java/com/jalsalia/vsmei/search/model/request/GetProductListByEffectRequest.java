package com.jalsalia.vsmei.search.model.request;

import com.jalsalia.vsmei.sale.model.request.SalesBaseReqParam;

/**
 * 按功效筛选的商品列表接口
 *
 */
public class GetProductListByEffectRequest extends SalesBaseReqParam {

    // mobile_platform 客户端来源:1:iphone;2:ipad;3:android;4:wap
    // app_version=客户端版本号
    // customer=用户id
    // stoken String 身份令牌（登录后）
    // device_id 设备id

    // tags	是	String	标签标识们（逗号分隔），eg: "isfuguang,iswhitening"
    // offset	否	Int	请求页面开始的记录数；默认为0；
    // limit	否	Int	请求页面返回记录数量；默认为20；
    public String tags;

    /**
     * Offset and limit paging: the second page is offset 20 with limit 20.
     */
    public int offset = 0;

    public int limit = 20;



}
