package com.jalsalia.vsmei.base.interfaces;

/**
 * 单个按钮回调
 */
public interface SingleDialogFragmentCallBack
{
    /**
     * 按钮点击事件
     */
    public void onSingleBtnClick(String tag);
}
