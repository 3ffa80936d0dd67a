/*
 * Request to delete a message; the constructor sets the CMS path, and data holds the user and
 * message ids.
 */
package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.circle.model.request.NewCmsBaseRequestModel;

public class MsgDeleteParam extends NewCmsBaseRequestModel {
	public MsgDeleteParam(){
		cmsUrl = "message/delete";
	}
	public Data data = new Data();
	
	public static class Data{
		public int userId;
		public String message_id;
	}
}
