/*
 * Paged request for a user's published list, selected by type and subType.
 */
package com.jalsalia.vsmei.circle.model.request;

public class UserPublishListModel {
    public String type;
    public String subType;

    public static class Data {
        /**
         * Defaults to three status values at once, so the list is not narrowed to a single status.
         */
        public String  status = "1,2,3";
        public int offset;
        public int limit;
    }

    public Data data = new Data();
}
