/*
 * Shared singleton for the user's collected questions list. It holds paging state, items and ad
 * items, and adds methods that remove an item by post ID and insert a new item at the front, so
 * the cached list can follow changes without reloading.
 */
package com.jalsalia.vsmei.circle.model.bean;

import java.util.ArrayList;
import java.util.LinkedList;

public class UserCollectQuestionListCacheBean {

    public boolean hasMore;
    public int offset = 0;
    public ArrayList<CircleListItemModel> listitems = new ArrayList<CircleListItemModel>();
    public int pageSize = 10;

    public int pageNo = 0;

    public ArrayList<AdItemModel> aditems = new ArrayList<AdItemModel>();

    private static final UserCollectQuestionListCacheBean sInstance = new UserCollectQuestionListCacheBean();

    public static UserCollectQuestionListCacheBean getInstance() {
        return sInstance;
    }


    /**
     * Removes only the first item whose postId equals paramID. It finds the item first and removes
     * it after the loop, so the list is not changed mid-iteration. Each postId checked must be
     * non-null, and a null or empty list returns at once.
     */
    public void deleteCircleItemModel(String paramID) {
        if (((listitems == null)) || (listitems.size() <= 0)) {
            return;
        }

        LinkedList<CircleListItemModel> itemsDel = new LinkedList<CircleListItemModel>();
        for (CircleListItemModel item : listitems) {
            if (item.postId.equals(paramID)) {
                itemsDel.add(item);
                break;
            }
        }

        while (!itemsDel.isEmpty()) {
            CircleListItemModel item = itemsDel.removeFirst();
            listitems.remove(item);
        }
    }

    /**
     * Inserts cirBean at index 0 so it comes first. The method returns without change only when
     * listitems is null; a null cirBean is still inserted.
     */
    public void addCircleItemModel(CircleListItemModel cirBean) {
        if (((listitems == null))) {
            return;
        }

        LinkedList<CircleListItemModel> itemsAdd = new LinkedList<CircleListItemModel>();
        listitems.add(0, cirBean);
    }

}
