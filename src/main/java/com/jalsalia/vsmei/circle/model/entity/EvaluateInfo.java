/*
 * Serializable record of one evaluation vote. It holds a title, up to five option names with
 * matching vote counts kept as strings, and the current user's own choice.
 */
package com.jalsalia.vsmei.circle.model.entity;

import java.io.Serializable;

public class EvaluateInfo implements Serializable {
    public String id;
    public String article_id;
    public String title;
    public String name1;
    public String name2;
    public String name3;
    public String name4;
    public String name5;
    public String user_vote_name;
    public String user_vote_sequence;
    public String vote1;
    public String vote2;
    public String vote3;
    public String vote4;
    public String vote5;
    public String create_time;
}
