/*
 * Serializable holder for a ProductInfo array, which stays null until assigned.
 */
package com.jalsalia.vsmei.sale.model;

import java.io.Serializable;

public class DoubleProductDataItem implements Serializable {

    public ProductInfo[] productResults = null;


}
