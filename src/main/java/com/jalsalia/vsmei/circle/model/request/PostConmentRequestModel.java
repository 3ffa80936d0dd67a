/*
 * CMS request that posts comment content from a user on a post. Its commentId and userName match
 * the pair held by ReplyCommentEntity.
 */
package com.jalsalia.vsmei.circle.model.request;

public class PostConmentRequestModel extends NewCmsBaseRequestModel {

    public static class Data {
        public int postId;
        public int userId;
        public String userName;
        public String content;
        public int commentId;
    }

    public Data data = new Data();
}
