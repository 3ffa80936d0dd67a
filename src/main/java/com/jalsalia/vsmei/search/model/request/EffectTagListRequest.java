/*
 * Request parameters for the effect filter tag list; it adds no fields to its base.
 */
package com.jalsalia.vsmei.search.model.request;

import com.jalsalia.vsmei.circle.model.CircleBaseRequest;

public class EffectTagListRequest extends CircleBaseRequest {

    /*
     * 通过功效筛选标签列表
	 */
}
