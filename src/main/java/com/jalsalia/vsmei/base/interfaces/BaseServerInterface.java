/*
 * Callbacks for a server request: started, succeeded, or failed with error details.
 */
package com.jalsalia.vsmei.base.interfaces;

import com.jalsalia.vsmei.base.model.ServerErrorResult;

/**
 * @category 获取服务端信息接口
 */
public interface BaseServerInterface
{
    public void businessStart();
    
    public void businessSuccess();
    
    public void businessFail(ServerErrorResult errorData);
}
