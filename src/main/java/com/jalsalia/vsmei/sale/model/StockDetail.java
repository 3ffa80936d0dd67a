/*
 * Stock record for one size; the counts are boxed Integers that stay null when unset, and unboxing
 * a null one throws NullPointerException.
 */
package com.jalsalia.vsmei.sale.model;

public class StockDetail {
    public String gid;
    public String brandId;
    public String sizeId;
    public String name;
    public Integer total;
    public Integer leavings;
    public Integer buyNumMin;
    public Integer buyNumMax;
}
