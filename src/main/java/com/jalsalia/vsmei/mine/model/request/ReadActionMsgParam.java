/*
 * Request at message/read_all/3 marking a user's messages read. Unlike the list request, action
 * has no default and stays null unless set.
 */
package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.circle.model.request.NewCmsBaseRequestModel;

public class ReadActionMsgParam extends NewCmsBaseRequestModel {
	public ReadActionMsgParam(){
		cmsUrl = "message/read_all/3";
	}
	
	public Data data = new Data();
	public static class Data{
		public int userId;
		public String action;
		final public String systemOs = "android";
	}
}
