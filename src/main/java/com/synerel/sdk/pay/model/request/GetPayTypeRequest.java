/*
 * Parameters for requesting the available pay types. Most string fields default to an empty
 * string, while areaId, addressId, orderSn and filterCashOnDelivery stay null until set.
 */
package com.synerel.sdk.pay.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;

public class GetPayTypeRequest extends VipBaseSecretParam {

	public String money = "";
	public String systemType = "";
	public String clientType = "";
	public String suppliers = "";
	public String warehouse = "";
	public String areaId;
	public String addressId;
	public String orderSn;
	/**
	 * Held as a String here, unlike the boolean field in OrderModelForPay, so a caller has to
	 * convert it.
	 */
	public String filterCashOnDelivery;
    public int independent;
	public String marsCid = "";
	public String appName = "";
	public String appVersion = "";

}
