package com.jalsalia.vsmei.mine.model.model;

/**
 * Paging and edit state passed to OnDelCompedListener.updateEditBtn.
 */
public class MyStarParamModel {
    /** 当前页码 */
    public int pageIndex;
    /** 页面状态 false 为编辑状态 */
    public boolean isShowBtn;
    /** 进行批量删除/取消订单 0默认状态，1处于删除状态，2处于取消订单状态 3订单对每条进行删除*/
    public int curStatus;
}
