/*
 * Category entry built from a name and ename. The id, category ID, description and order are set
 * later through public fields.
 */
package com.jalsalia.vsmei.circle.model.bean;

import com.jalsalia.vsmei.base.model.CacheBean;

public class CircleTypItem extends CacheBean {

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
    public String description;//描述

    public CircleTypItem(String name, String ename) {
        this.name = name;
        this.ename = ename;
    }

    public int order;


}
