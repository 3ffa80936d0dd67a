/*
 * Extension fields of a list article: article category, level-3 type, skin type, video ratio and
 * unique values, and promotion start fields.
 */
package com.jalsalia.vsmei.circle.model.response;

public class ExtData {
    public ArticleType article_type;
    public String article_type_level3;
    public String weimei_video_ratio;
    public String skinType;
    public String weimei_video_unique;
    public String weimei_promote_start;
    public String weimei_promote_start_url;

    /**
     * Category name and sub-category id of the article.
     */
    public static class ArticleType {
        public String subCateId;
        public String categoryName;
    }

}
