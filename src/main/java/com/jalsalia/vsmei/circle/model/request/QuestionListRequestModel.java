/*
 * Paged CMS question-list request. Unlike NewCmsListBaseRequestModelData it sets no defaults, and
 * status and userId are strings, so unset fields stay null or 0.
 */
package com.jalsalia.vsmei.circle.model.request;

public class QuestionListRequestModel extends NewCmsBaseRequestModel {
    public static class Data {
        public String ename;
        public int limit;
        public int offset;
        public String type;
        public String sortType;
        public String status;
        public String userId;
    }

    public Data data = new Data();
}
