/*
 * Sends only a source and a warehouse, on top of BaseRequest fields.
 */
package com.jalsalia.vsmei.cart.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class ExtendCartTimeRequest extends BaseRequest {
    public String source;
	public String warehouse;
}
