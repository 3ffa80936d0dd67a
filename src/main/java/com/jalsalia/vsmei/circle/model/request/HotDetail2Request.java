/*
 * Paged request for hot detail data by warehouse and tags. Left unchanged, it asks for the first
 * 10 items, at offset 0 with limit 10.
 */
package com.jalsalia.vsmei.circle.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class HotDetail2Request extends BaseRequest {

    public String warehouse;
    public int offset = 0;
    public int limit = 10;
    public String tags;

}
