/*
 * CMS request for collecting a post. Its eagerly created Data payload carries a del value, a type
 * name, a post id and a user id.
 */
package com.jalsalia.vsmei.circle.model.request;

public class CollectRequestModel extends NewCmsBaseRequestModel {
    public static class Data {
        public int del;
        public String typeName;
        public int postId;
        public int userId;
    }

    public Data data = new Data();
}
