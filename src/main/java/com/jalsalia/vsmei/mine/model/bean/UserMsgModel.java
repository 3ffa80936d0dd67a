/*
 * Serializable view of one user message, built from a server list entity by copying its fields in
 * the only constructor. It also carries UI-only state in three expansion flags, all false at
 * creation. Because the constructor reads the entity at once, passing null throws
 * NullPointerException on the first getter call.
 */
package com.jalsalia.vsmei.mine.model.bean;

import com.jalsalia.vsmei.mine.model.response.UserMsgResponse;

import java.io.Serializable;

public class UserMsgModel implements Serializable {

    private String id;

    private String app_id;

    private String type;

    private String action;

    private String action_detail;

    private String post_id;

    private String post_detail;

    private String user_id;

    private String create_time;

    private String read_time;

    private String status;

    private String user_icon;

    private String content;
    /**
     * The constructor does not copy this, so it stays 0 until a caller assigns it.
     */
    public long system_time;

    /**
     * Private and reached through isExpand and setIsExpand, while the two public flags beside it
     * are written directly.
     */
    private boolean isExpand = false;

    public boolean isMsgDetailTitleExpand = false;

    public boolean isMsglTitleExpand = false;

    /**
     * Assigned from entity.posts_ext by reference, so this model and the entity share the same
     * nested article data.
     */
    public UserMsgModelSub1 posts_ext;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Fields are assigned one by one from the entity's getters; posts_ext is the only field read
     * directly, and system_time and the flags are not touched.
     */
    public UserMsgModel(UserMsgResponse.DataEntity.ListEntity entity) {

        this.id = entity.getId();

        this.app_id = entity.getApp_id();

        this.type = entity.getType();

        this.action = entity.getAction();

        this.action_detail = entity.getAction_detail();

        this.post_id = entity.getPost_id();

        this.post_detail = entity.getPost_detail();

        this.user_id = entity.getUser_id();

        this.create_time = entity.getCreate_time();

        this.read_time = entity.getRead_time();

        this.status = entity.getStatus();

        this.user_icon = entity.getUser_icon();

        this.posts_ext = entity.posts_ext;

        this.content = entity.getContent();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAction_detail(String action_detail) {
        this.action_detail = action_detail;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setPost_detail(String post_detail) {
        this.post_detail = post_detail;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public String getId() {
        return id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getAction_detail() {
        return action_detail;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_detail() {
        return post_detail;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRead_time() {
        return read_time;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_icon() {
        return user_icon;
    }

    /**
     * The matching setter is named setIsExpand rather than setExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

}
