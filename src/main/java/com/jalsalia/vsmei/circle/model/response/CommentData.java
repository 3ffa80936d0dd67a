package com.jalsalia.vsmei.circle.model.response;

import java.io.Serializable;

/**
 * Serializable comment record. It holds the ids of the comment, its author, post and parent, plus
 * content, like count, status, source and creation time, all as strings.
 */
public class CommentData implements Serializable {
    public String id;
    public String user_id;
    public String user_name;
    public String post_id;
    public String parent_id;
    public String like_count;
    public String content;
    public String status;
    public String source;
    public String create_time;
}
