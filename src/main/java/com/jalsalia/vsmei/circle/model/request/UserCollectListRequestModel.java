/*
 * Paged CMS request for a user's collected items filtered by typeName; offset and limit stay 0
 * until set.
 */
package com.jalsalia.vsmei.circle.model.request;

public class UserCollectListRequestModel extends NewCmsBaseRequestModel {
    public static class Data {
        public String typeName;
        public int userId;
        public int offset;
        public int limit;
    }

    public Data data = new Data();
}
