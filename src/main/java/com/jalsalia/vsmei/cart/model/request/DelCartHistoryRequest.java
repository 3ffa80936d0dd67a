/*
 * Identifies the history entry to delete by sizeId and warehouse.
 */
package com.jalsalia.vsmei.cart.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;

public class DelCartHistoryRequest extends VipBaseSecretParam {
    public String sizeId;
    public String warehouse;
}
