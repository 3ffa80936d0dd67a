/*
 * One entry of the user message list: title, link, type, post id, message id, status and action,
 * with create_time held as an int.
 */
package com.jalsalia.vsmei.circle.model.response;

public class UserMsgItem {
    public String title;
    public String url;
    public String typeName;
    public int create_time;
    public int action;
    public int postId;
    public int id;
    public int status;
}
