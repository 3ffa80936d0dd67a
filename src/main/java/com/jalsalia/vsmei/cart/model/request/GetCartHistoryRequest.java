/*
 * Asks for cart history; num defaults to "10" and getTypes to "1,2" unless they are overwritten.
 */
package com.jalsalia.vsmei.cart.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;

public class GetCartHistoryRequest extends VipBaseSecretParam {
	public String num = "10";
	public String getTypes = "1,2";
    public String warehouse;
}
