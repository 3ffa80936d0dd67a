/*
 * Holds the user name and comment id of the comment that a user is replying to.
 */
package com.jalsalia.vsmei.circle.model.entity;

/**
 * 回复用户的实体类
 */
public class ReplyCommentEntity {
    public String userName;
    public int commentId;
}
