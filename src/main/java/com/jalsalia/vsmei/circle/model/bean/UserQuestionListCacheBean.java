/*
 * Shared singleton for the user's question list: hasMore, offset, pageSize 10, pageNo 0 and the
 * loaded items, with no reset method.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.util.ArrayList;

public class UserQuestionListCacheBean {

    public boolean hasMore;
    public int offset = 0;
    public ArrayList<CircleListItemModel> listitems = new ArrayList<CircleListItemModel>();
    public int pageSize = 10;

    public int pageNo = 0;


    private static final UserQuestionListCacheBean sInstance = new UserQuestionListCacheBean();

    public static UserQuestionListCacheBean getInstance() {
        return sInstance;
    }

}
