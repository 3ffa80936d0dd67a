/*
 * Shared state for the paged user-message list: whether more pages exist, the next offset
 * (starting at 0), the loaded messages and the unread-count entity, which stays null until
 * assigned.
 */
package com.jalsalia.vsmei.mine.model.bean;

import com.jalsalia.vsmei.mine.model.response.MsgUnreadAccountResponse;

import java.util.ArrayList;
import java.util.List;

public class UserMsgCacheBean {

    public boolean hasMore;
    public int offset = 0;
    public List<UserMsgModel> userMsgList = new ArrayList<>();

    public MsgUnreadAccountResponse.DataEntity unReadCountEntity;

    private static final UserMsgCacheBean sInstance = new UserMsgCacheBean();

    public static UserMsgCacheBean getInstance() {
        return sInstance;
    }
}
