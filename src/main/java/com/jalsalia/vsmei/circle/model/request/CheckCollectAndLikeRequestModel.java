/*
 * CMS request that checks collect and like state for one user and one post. The Data payload is
 * created up front, so its fields can be set directly.
 */
package com.jalsalia.vsmei.circle.model.request;

public class CheckCollectAndLikeRequestModel extends NewCmsBaseRequestModel {
    public static class Data {
        public int userId;
        public int postId;
    }

    public Data data = new Data();
}
