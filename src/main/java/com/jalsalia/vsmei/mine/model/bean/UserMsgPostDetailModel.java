package com.jalsalia.vsmei.mine.model.bean;

/**
 * The post a message refers to, parsed from the message's post_detail JSON. The timing and
 * promotion fields are not in that JSON: the adapters copy them from the message's first article.
 */
public class UserMsgPostDetailModel {

    private String title;

    private String content;

    private String cover_image;

    private String type_name;

    private String author;

    public long system_time;

    public String weimei_promote_start;

    public String weimei_promote_start_url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getType_name() {
        return type_name;
    }

    public String getAuthor() {
        return author;
    }
}
