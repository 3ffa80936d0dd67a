package com.jalsalia.vsmei.circle.model.bean;

public class AdItemModel {

    public String imgUrl;

    public String jumpUrl;
    /**
     * Stays -1, accepting both URL and activity jumps, unless the four-argument constructor sets
     * another value.
     */
    public int type = -1; /**1:跳转URL, 2:跳转活动页 ;-1:同时支持URL  活动页;-1*/
    public String gomethod;  /**多个活动ID以,分隔**/

    /**
     * Leaves every String null and type at -1.
     */
    public AdItemModel() {

    }

    /**
     * @param imgurl
     * @param jumpUrl
     * @param gomethod 多个活动ID以,分隔
     * @param type
     */
    public AdItemModel(String imgurl, String jumpUrl, String gomethod, int type) {
        this.imgUrl = imgurl;
        this.jumpUrl = jumpUrl;
        this.gomethod = gomethod;
        this.type = type;
    }

    /**
     * @param imgurl
     * @param jumpUrl
     * @param gomethod 多个活动ID以,分隔
     */
    public AdItemModel(String imgurl, String jumpUrl, String gomethod) {
        //默认直接按当前的支持类型返回
        this(imgurl, jumpUrl, gomethod, -1);
    }

}
