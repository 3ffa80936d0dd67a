/*
 * Enumerates the row kinds a circle list can show. Each kind carries a fixed description string,
 * which getDescribe returns. CircleListModelWrapper pairs one kind with its row data.
 */
package com.jalsalia.vsmei.circle.model;

/**
 * Description: 榜单类型
 */
public enum CircleListModelType {

    AD_BANNER("顶部广告"), //顶部广告
    LIST_ITEM("正常item"), //内容
    LIST_ITEM_NO_PIC("无图片的item"),
    AD_INSERT("插入广告"),      //广告
    QUESTION_FILTER("问问分类"),
    QUESTION_NOTICE("问问公告"),;

    private String describe = "";

    private CircleListModelType(String describe) {
        this.describe = describe;
    }

    public String getDescribe() {
        return this.describe;
    }




}
