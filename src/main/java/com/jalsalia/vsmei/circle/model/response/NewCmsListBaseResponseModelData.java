/*
 * One CMS article entry in a list reply, with ids, text, images, author, status, counts, tags and
 * nested extData. Most string fields default to empty rather than null.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.search.model.response.HotKeyResult;

import java.util.List;

public class NewCmsListBaseResponseModelData {
    public String postId = "";
    public String title = "";
    public String postExcerpt = "";
    public String subTitle = "";
    public String coverImage = "";
    public String custom_image = "";
    public String userId = "";
    public String userName = "";
    /**
     * Has no default, so it is null unless set.
     */
    public NewCmsListBaseResponseModelDataSub1 extData;
    public String postTime = "";
    public String status = "";
    public String isTop = "";
    public String rate = "";
    /**
     * A string here, while CircleListResponse.Article keeps pv as an int.
     */
    public String pv = "";
    public String typeName = "";
    public int likeCount;
    /**
     * Has no counterpart in CircleListResponse.Article.
     */
    public int isPraise;
    public int is_enlighten;
    public int is_vedio;
    public String url = "";
    public List<HotKeyResult.DataEntity.TagListEntity> tag;
    public long system_time;
}
