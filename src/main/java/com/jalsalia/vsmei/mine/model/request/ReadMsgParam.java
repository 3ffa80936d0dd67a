/*
 * Request marking one message read, by user id and message_id, at path message/read.
 */
package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.circle.model.request.NewCmsBaseRequestModel;

public class ReadMsgParam extends NewCmsBaseRequestModel {
	public ReadMsgParam(){
		cmsUrl = "message/read";
	}
	
	public Data data = new Data();
	
	public static class Data{
		public int userId;
		public String message_id;
	}
}
