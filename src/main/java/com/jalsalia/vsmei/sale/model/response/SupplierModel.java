/*
 * Serializable corner-mark entry with icon, position, title and position text.
 */
package com.jalsalia.vsmei.sale.model.response;

import java.io.Serializable;

public class SupplierModel implements Serializable {

    public String icon;//图标地址
    public String position;//对齐方式
    public String title;//标题
    public String positionStr;//角标

}
