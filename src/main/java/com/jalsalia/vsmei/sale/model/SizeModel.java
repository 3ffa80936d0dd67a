/*
 * Public-field size record holding ids, a name, stock counts and type codes.
 */
package com.jalsalia.vsmei.sale.model;

public class SizeModel {
    public long sizeId;
    public String name;
    public int type;
    public String sn;
    public int stock;
    public int saled;
    public int ptype;
}
