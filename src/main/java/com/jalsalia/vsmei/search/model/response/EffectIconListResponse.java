/*
 * Response for the effect icon list: each entry gives an icon, its name and tag id, with weight
 * and creation time kept as strings.
 */
package com.jalsalia.vsmei.search.model.response;

import com.synerel.sdk.api.BaseResponse;

import java.util.List;

public class EffectIconListResponse extends BaseResponse {

    public List<EffectIconModel> data;

    public static class EffectIconModel {
        public String id;
        public String tag_id;
        public String name;
        public String icon;
        public String app_id;
        public String weight;
        public String createtime;
    }
}
