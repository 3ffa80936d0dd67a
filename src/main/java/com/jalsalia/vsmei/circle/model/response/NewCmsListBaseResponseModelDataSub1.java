/*
 * Extension fields of a CMS list entry: skin type, video ratio and unique id, promotion start
 * values, and the article category.
 */
package com.jalsalia.vsmei.circle.model.response;

public class NewCmsListBaseResponseModelDataSub1 {
    public String skinType = "";
    public String weimei_video_ratio = "";
    public String weimei_video_unique = "";
    public String weimei_promote_start = "";
    public String weimei_promote_start_url = "";
    /**
     * Unlike the string fields, has no default and may be null.
     */
    public NewCmsListBaseResponseModelDataSub2 article_type;
}
