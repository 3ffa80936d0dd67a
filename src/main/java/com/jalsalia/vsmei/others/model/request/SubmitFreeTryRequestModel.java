/*
 * Payload for submitting a free-trial application, wrapping a nested Data object whose type is
 * fixed to "trial" and whose other fields start empty or zero unless set.
 */
package com.jalsalia.vsmei.others.model.request;

import com.synerel.sdk.session.Session;
import com.jalsalia.vsmei.circle.model.request.NewCmsBaseRequestModel;

public class SubmitFreeTryRequestModel extends NewCmsBaseRequestModel {
	public static class Data {
    	public int user_id;
    	/**
    	 * Read from the session each time a Data is constructed, so it reflects the logged-in user
    	 * at that moment, not when the request is sent.
    	 */
    	public String user_name = Session.getUserEntity().getUserName();
    	public String type = "trial";
    	public String telephone = "";
        public String delivery_addr = "";
        public String detail_addr = "";
        public int post_id;
        /**
         * Defaults to 25 unless the caller overwrites it.
         */
        public int age = 25;
        public String sex = "";
    	public String skin_type = "";
    	public String content = "";
    }
	public Data data = new Data();
}
