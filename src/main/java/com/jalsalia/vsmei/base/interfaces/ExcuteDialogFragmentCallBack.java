/*
 * Receives left or right button clicks from a two-button dialog, with a tag string.
 */
package com.jalsalia.vsmei.base.interfaces;

public interface ExcuteDialogFragmentCallBack
{
    /**
     * 左边按钮点击事件
     */
    public void onLeftBtnClick(String tag);
    
    /**
     * 右边按钮按钮点击事件
     */
    public void onRightBtnClick(String tag);
}
