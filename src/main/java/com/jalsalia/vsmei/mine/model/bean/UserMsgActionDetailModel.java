/*
 * Plain holder for one comment interaction between two users: the sender's id, name and content,
 * the receiver's id, name and content, two comment ids and an icon. All fields are private and
 * reached only through the getters and setters. Nothing is validated, so any String may stay null
 * and any int 0 until it is set.
 */
package com.jalsalia.vsmei.mine.model.bean;

public class UserMsgActionDetailModel {

    private String from_userid;

    private String from_username;

    /**
     * Numeric id that reads as 0 when never set, so 0 cannot be told apart from an absent value.
     */
    private int comment_id;

    private String to_userid;

    private String to_username;

    /**
     * Also an int defaulting to 0, so a caller cannot distinguish an unset parent from a parent
     * whose id really is 0.
     */
    private int parent_comment_id;

    private String from_content;

    private String to_content;

    private String user_icon;

    public void setFrom_userid(String from_userid) {
        this.from_userid = from_userid;
    }

    public void setFrom_username(String from_username) {
        this.from_username = from_username;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setTo_userid(String to_userid) {
        this.to_userid = to_userid;
    }

    public void setTo_username(String to_username) {
        this.to_username = to_username;
    }

    public void setParent_comment_id(int parent_comment_id) {
        this.parent_comment_id = parent_comment_id;
    }

    public void setFrom_content(String from_content) {
        this.from_content = from_content;
    }

    public void setTo_content(String to_content) {
        this.to_content = to_content;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public String getFrom_userid() {
        return from_userid;
    }

    public String getFrom_username() {
        return from_username;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getTo_userid() {
        return to_userid;
    }

    public String getTo_username() {
        return to_username;
    }

    public int getParent_comment_id() {
        return parent_comment_id;
    }

    public String getFrom_content() {
        return from_content;
    }

    public String getTo_content() {
        return to_content;
    }
}
