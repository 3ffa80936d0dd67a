/*
 * Response wrapper whose data field holds a list of Param3ResponseData items.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

import com.jalsalia.vsmei.base.network.BaseResponse;

import java.util.List;

public class Param3Response extends BaseResponse{
    public List<Param3ResponseData> data;
}
