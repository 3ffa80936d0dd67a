/*
 * Request for goods related to a post. It carries a type string and a payload holding a wh value
 * and the post id.
 */
package com.jalsalia.vsmei.circle.model.request;

public class VideoRelationGoodsListRequestModel {
    public String type;
    public static class Data {
        public String wh;
        public int postId;
    }

    public Data data = new Data();

}
