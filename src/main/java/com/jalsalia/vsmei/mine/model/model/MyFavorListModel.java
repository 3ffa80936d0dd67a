/*
 * Generic wrapper holding a result array of element type T.
 */
package com.jalsalia.vsmei.mine.model.model;

public class MyFavorListModel<T> {
    /** 返还为空时，可能为null */
    public T[] dataArray;
}
