/*
 * Article list response. Data holds a total count and a list of Article records, each with post,
 * author, stats and tags plus nested ExtData and DiffData.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

import java.util.ArrayList;
import java.util.List;

public class CircleListResponse extends CircleBaseResponse {

    public static class Article {
        public String postId;
        public String title;
        public String subTitle;
        public String isTop;
        public ExtData extData;
        public String url;
        public String userId;
        /**
         * userName and userIcon start as empty strings, and userFans and userType start at 0,
         * unlike the other fields, which start null or 0.
         */
        public String userName = "";
        public int userFans = 0;
        public String postTime;
        public String status;
        public int pv;
        public String typeName;
        public String postExcerpt;
        public String coverImage;
        public int userType = 0;
        public String userIcon = "";
        public int likeCount;
        public DiffData diffData;
        public int is_enlighten;
        public int is_vedio;
        public long system_time;
        /**
         * Reuses the tag entry type from the search hot-key result.
         */
        public List<HotKeyResult.DataEntity.TagListEntity> tag;
    }

    public static class Data {
        public int count;
        /**
         * article_list starts as an empty list, but data itself is null until set, so callers must
         * check data first.
         */
        public ArrayList<Article> article_list = new ArrayList<Article>();
    }

    public Data data;

}
