package com.jalsalia.vsmei.base.interfaces;

/**
 * @category 数据加载状态
 */
public interface LoadCallBack
{
    /**
     * 开始加载数据
     */
    
    public void onLoadingStart();
    
    /**
     * 数据加载成功
     */
    public void onLoadingFinish();
    
    /**
     * 数据加载失败
     */
    public void onLoadFail(int apicode, String errorMsg);
}
