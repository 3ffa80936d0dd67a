/*
 * Row model carrying an int type plus either one SearchBrandInfo or a HotBrandInfo list, with
 * group names. Ordering compares only pinyin, which defaults to empty, so rows without pinyin sort
 * first.
 */
package com.jalsalia.vsmei.search.model;

import java.util.List;

public class SearchBrandData implements Comparable<SearchBrandData> {

	public int type;

	public SearchBrandInfo brandInfo;

	public String groupName;

	public String groupDisplayName;
	
	public String pinyin = "";
	
	public List<HotBrandInfo> hotBrandInfoList;
	
	public SearchBrandData(){
		
	}
	
	public SearchBrandData(int type , SearchBrandInfo brandInfo){
		this.type = type;
		this.brandInfo = brandInfo;
	}
	
	public SearchBrandData(int type , List<HotBrandInfo> list){
		this.type = type;
		this.hotBrandInfoList = list;
	}

	public SearchBrandData(SearchBrandInfo brandInfo){
		this.brandInfo = brandInfo;
	}

	@Override
	public int compareTo(SearchBrandData another) {
		// Case-sensitive string comparison; both pinyin values must be non-null.
		return pinyin.compareTo(another.pinyin);
	}
}
