/*
 * Holds the parsed reply of section titles and their tags. There are only getters, so these values
 * come only from whatever fills the private fields when the reply is parsed, and any field the
 * reply leaves out stays null.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;

import java.util.List;

/**
 * The cms section list: each section has a title (tag_class) and its tags.
 */
public class MainSectionResponse extends BaseResponse {

    /**
     * Null when the reply has no data, so check it before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String tag_class;
        private List<TagListEntity> tags;

        public String getTag_class() {
            return tag_class;
        }

        public List<TagListEntity> getTags() {
            return tags;
        }
    }

    /**
     * Has the same fields as HotKeyResult's TagListEntity but is a separate type, so the two
     * cannot be used in place of each other. Weight and status are strings and need parsing before
     * any numeric comparison.
     */
    public static class TagListEntity {
        private String id;
        private String name;
        private String attribute;
        private String weight;
        private String status;
        private String app_id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAttribute() {
            return attribute;
        }

        public String getWeight() {
            return weight;
        }

        public String getStatus() {
            return status;
        }

        public String getApp_id() {
            return app_id;
        }
    }
}
