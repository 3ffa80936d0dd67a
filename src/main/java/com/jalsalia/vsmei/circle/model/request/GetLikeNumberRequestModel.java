/*
 * Request for a post's like count. Unlike the CMS models here, it does not extend
 * NewCmsBaseRequestModel and carries a type string instead.
 */
package com.jalsalia.vsmei.circle.model.request;

//⽂章点赞数查询接⼝
public class GetLikeNumberRequestModel {

    public String type;

    public static class Data {
        public int postId;
    }

    public Data data = new Data();
}
