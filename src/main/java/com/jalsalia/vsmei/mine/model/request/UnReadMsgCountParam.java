/*
 * Request for a user's unread message count at message/unread_account/3, sending the user id, the
 * app version and the fixed android system name.
 */
package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.circle.model.request.NewCmsBaseRequestModel;

public class UnReadMsgCountParam extends NewCmsBaseRequestModel {
	public UnReadMsgCountParam(){
		cmsUrl = "message/unread_account/3";
	}
	
	public Data data = new Data();
	public static class Data{
		final public String systemOs = "android";
		public int userId;
		public String appVersion;
	}
}
