/*
 * Response wrapper whose data is a list of BrandInfoModel entries.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;

import java.util.List;

public class BrandInfoResult extends BaseResponse {
    public List<BrandInfoModel> data;
}
