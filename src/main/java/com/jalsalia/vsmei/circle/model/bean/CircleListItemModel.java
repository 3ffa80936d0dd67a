/*
 * Serializable data for one post in a circle list: text, counts, author and user details, type and
 * category, video fields, flags, tags, comment data and an extension object.
 * CircleDetailCacheBean.save copies many of these fields into detail state.
 */
package com.jalsalia.vsmei.circle.model.bean;

import com.jalsalia.vsmei.circle.model.response.CommentData;
import com.jalsalia.vsmei.mine.model.bean.UserMsgModelSub3;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

import java.io.Serializable;
import java.util.List;

public class CircleListItemModel implements Serializable {

    public boolean isVideo = false;// 是否新的视频的类型

    public String title;

    public long  system_time;


    public String url;

    public String time;

    /**
     * Stored as a string. The detail save parses it with Integer.parseInt, so it must hold a
     * decimal integer there.
     */
    public String postId;

    public String summary;

    public String imgurl;

    public String zan;

    public String weiguan;

    public String author;

    public String authorIcon;

    public String typeName;
    public String subCateId;//内容的二级分类

    public String titleType;


    public String videoId;//typeName  为topic的时候  需要跳转这一个字段


    public String videoRatio;


    public boolean isCream = false;

    public boolean isTop = false;


    public List<HotKeyResult.DataEntity.TagListEntity> getTag() {
        return tag;
    }

    public List<HotKeyResult.DataEntity.TagListEntity> tag;

    /**
     * Defaults to 1. The detail save treats status 2 or 3 as needing a passport hash.
     */
    public int status = 1;    /**默认为1*/


    /**
     * 榜单得排序序列
     */
    public int sequence = -1;

    public String userName = "";
    public int userFans = 0;
    public String userIcon = "";
    public int userType = 0;

    /**
     * 扩展信息
     */
    public UserMsgModelSub3 extData = new UserMsgModelSub3();

    public CommentData commentData;

}
