/*
 * Serializable record of three public strings, type, typeId and msg, which the product and brand
 * models keep in their pmsList fields.
 */
package com.jalsalia.vsmei.sale.model;

import java.io.Serializable;

public class PMSModel implements Serializable {


    public String type;
    public String typeId;
    public String msg;
}
