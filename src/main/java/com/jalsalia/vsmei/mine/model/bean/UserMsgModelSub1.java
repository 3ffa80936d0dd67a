/*
 * Nested post extension holding an article count and an initially empty article list.
 */
package com.jalsalia.vsmei.mine.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserMsgModelSub1 implements Serializable {
    public int count;
    public List<UserMsgModelSub2> article_list =new ArrayList<>();
}
