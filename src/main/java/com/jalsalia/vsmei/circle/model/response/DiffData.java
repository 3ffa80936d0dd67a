/*
 * Extra author details and a CommentData attached to a CircleListResponse article.
 */
package com.jalsalia.vsmei.circle.model.response;

public class DiffData {
    public CommentData commentData;
    public String userIcon;
    public String userName;
    public String userId;
    public String userEname;
}
