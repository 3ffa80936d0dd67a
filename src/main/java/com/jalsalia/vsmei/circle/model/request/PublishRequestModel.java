/*
 * CMS request that publishes a user's post: title, content, type names, skin type and an images
 * string. Every text field starts as an empty string, and userId starts at 0.
 */
package com.jalsalia.vsmei.circle.model.request;

public class PublishRequestModel extends NewCmsBaseRequestModel {

    public static class Data {
        public int userId;
        public String title = "";
        public String content = "";
        public String articleTypeName = "";
        public String typeName = "";
        public String userName = "";
        public String skinType = "";
        public String images = "";
    }

    public Data data = new Data();
}
