/*
 * Response wrapper whose data holds the returned ad items as a list.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;

import java.util.ArrayList;

public class ADDataResult extends BaseResponse {
    public ArrayList<SalesADDataItem> data;
}
