/*
 * Shared singleton for the user's message list. It holds an unread flag, paging state (pageSize
 * 10, pageNo 0) and the loaded messages, all public and changed by callers.
 */
package com.jalsalia.vsmei.circle.model.bean;

import com.jalsalia.vsmei.circle.model.response.UserMsgItem;

import java.util.ArrayList;

public class UserMsgListCacheBean {

    public boolean hasMsgUnread = false;

    public boolean hasMore;
    public int offset = 0;
    public ArrayList<UserMsgItem> listitems = new ArrayList<UserMsgItem>();
    public int pageSize = 10;

    public int pageNo = 0;


    private static final UserMsgListCacheBean sInstance = new UserMsgListCacheBean();

    public static UserMsgListCacheBean getInstance() {
        return sInstance;
    }

}
