/*
 * Search term stored through afinal's database layer: a generated integer id plus the text.
 */
package com.jalsalia.vsmei.search.model;

import net.tsz.afinal.db.sqlite.annotation.Id;

public class SearchWord {

	@Id
	private Integer _id;
	private String content;
	
	public SearchWord(){}

	public SearchWord(String content){
		this.content = content;
	}
	
	public String getContent(){
		return content;
	}
	
	public Integer get_id() {
		return _id;
	}


	public void set_id(Integer _id) {
		this._id = _id;
	}


	public void setContent(String content){
		this.content = content;
	}
}
