/*
 * CMS request for a special list by ename, paged with offset and limit, which both start at 0.
 */
package com.jalsalia.vsmei.circle.model.request;

public class SpecialListRequestModel extends NewCmsBaseRequestModel {

    public static class Data {
        public String ename;
        public int limit;
        public int offset;
    }

    public Data data = new Data();
}
