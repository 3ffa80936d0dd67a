/*
 * CMS list request that selects content by type and subType. Its payload carries an ename filter
 * and offset/limit paging, with both numbers starting at 0.
 */
package com.jalsalia.vsmei.circle.model.request;

public class ListRequestModel extends NewCmsBaseRequestModel {
    /**
     * e.g. type "cms", subType "article" or "evaluate".
     */
    public String type;
    public String subType;

    public static class Data {
        public String ename;
        public int limit;
        public int offset;
    }

    public Data data = new Data();
}
