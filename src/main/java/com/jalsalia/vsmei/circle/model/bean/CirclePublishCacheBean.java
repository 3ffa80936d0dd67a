/*
 * Shared singleton that holds a draft being published: post ID, title, content, type names, user
 * name, an editing URL and an ordered list of image items. Nothing here resets the fields, so
 * values persist until callers overwrite them.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.util.ArrayList;

/**
 * 个人中心发表界面对标题和描述得缓存
 *
 */
public class CirclePublishCacheBean {


    public int postId;

    /**
     * 问问类型 ->名字
     */
    public String articleTypeName = "";

    /**
     * One draft image: a cover flag stored as an int defaulting to 0, plus its URL and
     * description.
     */
    public static class PublishImageItem {
        public int coverImage = 0;   /**默认是否是封面 -->仅仅标记是否是封面*/
        public String url = "";

        public String desc = "";
    }

    public String title = "";

    public String content = "";

    /**
     * 入口编辑  接口返回的
     */
    public String url;


    public String typeName = "";


    public String userName = "";

    public ArrayList<PublishImageItem> images = new ArrayList<PublishImageItem>();
    private static final CirclePublishCacheBean sInstance = new CirclePublishCacheBean();

    public static CirclePublishCacheBean getInstance() {
        return sInstance;
    }


}
