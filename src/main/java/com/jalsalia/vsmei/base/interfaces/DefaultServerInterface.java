/*
 * Records a server request's outcome in two public flags rather than acting on it. Starting clears
 * both flags; success sets both; failure marks the request finished but not successful and ignores
 * the error details.
 */
package com.jalsalia.vsmei.base.interfaces;

import com.jalsalia.vsmei.base.model.ServerErrorResult;

/**
 * 默认的服务器数据
 */
public class DefaultServerInterface implements BaseServerInterface
{
    public boolean isFinish = false;
    public boolean isSuccess = false;
    
    @Override
    public void businessStart()
    {
        isFinish = false;
        isSuccess = false;
    }
    
    @Override
    public void businessSuccess()
    {
        isFinish = true;
        isSuccess = true;
    }
    
    @Override
    public void businessFail(ServerErrorResult data)
    {
        isFinish = true;
        isSuccess = false;
    }
    
}
