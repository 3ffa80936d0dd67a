package com.jalsalia.vsmei.mine.widget.SwipeMenuListView;

/**
 * SwipeMenu creator. used to add menu items when swipe.
 *
 */
public interface SwipeMenuCreator {

    /**
     * Receives the menu to fill; implementations add their items to it.
     */
    void create(SwipeMenu menu);

}
