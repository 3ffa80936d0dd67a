/*
 * Suggested-word response holding a list of SuggestWord items; like SearchResult, it extends the
 * app's own BaseResponse and has a getter and setter for the public data field.
 */
package com.jalsalia.vsmei.search.model.response;

import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.search.model.SuggestWord;

import java.util.List;

public class SuggestWordsResult extends BaseResponse {

	public List<SuggestWord> data;

	public void setData(List<SuggestWord> data) {
		this.data = data;
	}

	public List<SuggestWord> getData() {
		return data;
	}

}
