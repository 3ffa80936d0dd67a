/*
 * Serializable wrapper pairing an OrderModel with list flags; orderStatus starts at -1.
 */
package com.jalsalia.vsmei.mine.model.model;

import java.io.Serializable;

public class OrderObjModel implements Serializable {

    public OrderModel orderModel;
    /** 判断是否是成团仅仅有一个商品 */
    public boolean isOneProduct = true;

    public int orderStatus = -1;
}
