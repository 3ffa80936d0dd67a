/*
 * Request body carrying a type and nested post data: the post ID, a del flag and a type name.
 */
package com.jalsalia.vsmei.circle.model.request;

public class DetailRequestModel {


   public String type;
   public Data data = new Data();
    public static class Data
    {
        public int postId;
        public int del;
        public String typeName;

    }

}
