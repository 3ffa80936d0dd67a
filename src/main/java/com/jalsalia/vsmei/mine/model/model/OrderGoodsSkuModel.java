/*
 * Serializable size option of a product, with stock counts held as Strings.
 */
package com.jalsalia.vsmei.mine.model.model;

import java.io.Serializable;

public class OrderGoodsSkuModel implements Serializable {

    // 尺码id (提交时所需)
    public String sizeId;

    // 尺码编号
    public String sizeSn;

    // 可用库存
    public String leavings;

    public String sizeName;

    public String total;

    public String realStock;

}
