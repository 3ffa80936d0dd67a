/*
 * Parameters for suggested search words: a keyword and a warehouse, both defaulting to empty.
 */
package com.jalsalia.vsmei.search.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

public class SearchSuggestWordsRequest extends BaseRequest {

	public String keyword = "";

	public String warehouse = "";


}
