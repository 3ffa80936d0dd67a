/*
 * Response wrapper whose data field holds one Param1ResponseData object.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class Param1Response extends BaseResponse{
    public Param1ResponseData data;
}
