package com.jalsalia.vsmei.search.model;

/**
 * One suggestion of the search box, as the server sends it in SuggestWordsResult.data.
 */
public class SuggestWord {

	private String content;

	public String getContent() {
		return content;
	}
}
