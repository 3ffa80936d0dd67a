/*
 * Shared singleton for the user's collected news list. It holds paging state, items and ad items,
 * and adds a method that removes one item by post ID so the cached list can drop an entry without
 * reloading.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.util.ArrayList;
import java.util.LinkedList;

public class UserCollectNewsListCacheBean {

    public boolean hasMore;
    public int offset = 0;
    public ArrayList<CircleListItemModel> listitems = new ArrayList<CircleListItemModel>();
    public int pageSize = 10;

    public int pageNo = 0;

    public ArrayList<AdItemModel> aditems = new ArrayList<AdItemModel>();

    private static final UserCollectNewsListCacheBean sInstance = new UserCollectNewsListCacheBean();

    public static UserCollectNewsListCacheBean getInstance() {
        return sInstance;
    }

    /**
     * Removes at most one item: the first whose postId equals paramID. The match is collected
     * during the loop and removed afterwards, so the list is not changed while it is being
     * iterated. Every postId checked before the match must be non-null. If the list is null or
     * empty, or nothing matches, the method returns without change.
     */
    public void deleteCircleItemModel(String paramID){
        if(((listitems==null))||   (listitems.size()<=0)   ){
            return ;
        }

        LinkedList<CircleListItemModel> itemsDel = new LinkedList<CircleListItemModel>();
        for(CircleListItemModel item :listitems){
             if(item.postId.equals(paramID)){
                 itemsDel.add(item);
                 break;
             }
        }

        while (!itemsDel.isEmpty()){
            CircleListItemModel item = itemsDel.removeFirst();
            listitems.remove(item);
        }
    }


}
