/*
 * Request that carries the fixed appid "3" and a single comma-separated string of goods IDs in
 * gids.
 */
package com.jalsalia.vsmei.circle.model;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class CircleWebRequestSpical extends BaseRequest {

    public String appid = "3";
    /**
     * 商品ID的字符串,以','形式分隔
     */
    public String gids;


}
