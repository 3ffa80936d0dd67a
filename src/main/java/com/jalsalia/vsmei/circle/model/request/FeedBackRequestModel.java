/*
 * CMS request that submits user feedback. Its text fields start as empty strings rather than null,
 * and userId and status start at 0.
 */
package com.jalsalia.vsmei.circle.model.request;

public class FeedBackRequestModel extends NewCmsBaseRequestModel {
    public static class Data {
        public String content = "";
        public String appVersion = "";
        public String userName = "";
        public int userId;
        public int status;
    }

    public Data data = new Data();
}
