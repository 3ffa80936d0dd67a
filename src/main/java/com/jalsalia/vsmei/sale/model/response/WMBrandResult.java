/*
 * Response wrapper whose data is a list of WMBrand entries.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.sale.model.WMBrand;

import java.util.List;

public class WMBrandResult extends BaseResponse {
    public List<WMBrand> data;
}
