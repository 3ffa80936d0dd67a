/*
 * Shared singleton for the user's article list: hasMore, offset, pageSize 10, pageNo 0 and the
 * loaded items, all public and changed directly by callers.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.util.ArrayList;

public class UserArticleListCacheBean {

    public boolean hasMore;
    public int offset = 0;
    public ArrayList<CircleListItemModel> listitems = new ArrayList<CircleListItemModel>();
    public int pageSize = 10;

    public int pageNo = 0;

    private static final UserArticleListCacheBean sInstance = new UserArticleListCacheBean();

    public static UserArticleListCacheBean getInstance() {
        return sInstance;
    }

}
