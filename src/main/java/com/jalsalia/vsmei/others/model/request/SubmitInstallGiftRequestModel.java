/*
 * Payload for submitting an install-gift claim, wrapping a Data object whose type is fixed to
 * "install"; unlike the free-trial model, user_name starts empty and must be filled in by the
 * caller.
 */
package com.jalsalia.vsmei.others.model.request;

import com.jalsalia.vsmei.circle.model.request.NewCmsBaseRequestModel;

public class SubmitInstallGiftRequestModel extends NewCmsBaseRequestModel{

	public static class Data  {
		public int post_id;
    	public int user_id;
    	public String user_name = "";
    	public String type = "install";
    	public String telephone = "";
        public String delivery_addr = "";
        public String detail_addr = "";
	}
	
	public Data data = new Data();
}
