/*
 * Default list query: the first page of 20 items from offset 0, sorted descending, with type
 * "all", no ename or tag filter, and userId 0.
 */
package com.jalsalia.vsmei.circle.model.request;

public class NewCmsListBaseRequestModelData {
    public String ename = null;//查询字段
    public int limit = 20;//每页条数
    public int offset = 0;//偏移量
    public String sortType = "desc";
    public int isTop = 2;
    public int userId = 0;
    public int status = 1;
    public String type = "all";
    public int activity_end = 0;
    public String tagNames = "";
}
