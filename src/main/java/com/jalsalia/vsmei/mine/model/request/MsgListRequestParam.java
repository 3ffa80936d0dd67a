/*
 * Request for a page of messages at path message/get_list/3, paged by offset and limit in data.
 */
package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.circle.model.request.NewCmsBaseRequestModel;

public class MsgListRequestParam extends NewCmsBaseRequestModel {
	public MsgListRequestParam(){
		cmsUrl = "message/get_list/3";
	}
	
	public Data data = new Data();
	public static class Data{
		public int userId;
		/**
		 * Defaults to comment; systemOs is fixed to android and cannot be changed.
		 */
		public String action = "comment";
		public final String systemOs = "android";
		public String appVersion;
		public int offset;
		public int limit;
	}
}
