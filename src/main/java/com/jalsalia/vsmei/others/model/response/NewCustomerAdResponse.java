/*
 * Response for the new-customer ad query, carrying the ad items as an array.
 */
package com.jalsalia.vsmei.others.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;

public class NewCustomerAdResponse extends BaseResponse{
  public SalesADDataItem[] data;
}
