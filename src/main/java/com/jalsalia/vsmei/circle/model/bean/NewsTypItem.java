/*
 * Content category entry built from an order, a name and an ename. The id, category ID and
 * description are filled in later through public fields.
 */
package com.jalsalia.vsmei.circle.model.bean;

public class NewsTypItem {
    /**
     * 分类唯一标示
     */
    public String id;


    /**
     * 分类名称
     */
    public String name;
    public String ename;

    public String catetroyId;//类型ID
    public String desc;//描述

    public NewsTypItem(int order,String name,String ename){
        this.order = order;
        this.name = name;
        this.ename = ename;
    }

    public int order;
}
