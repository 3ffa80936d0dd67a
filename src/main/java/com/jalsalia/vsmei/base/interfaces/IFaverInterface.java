package com.jalsalia.vsmei.base.interfaces;

/**
 * @category 收藏操作成功后的回调接口
 */
public interface IFaverInterface
{
    /**
     * 收藏成功
     */
    public void addFaverSuccess();
    
    /**
     * 取消收藏
     */
    public void deleteFaverSuccess();
}
