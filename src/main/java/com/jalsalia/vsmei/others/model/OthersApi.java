/*
 * Supplies the new-customer ad list endpoint by appending a fixed path to APIConfig.API_ROOT.
 */
package com.jalsalia.vsmei.others.model;

import com.jalsalia.vsmei.base.constants.APIConfig;

public class OthersApi {
    
	// 新用户广告API
    public static String getNewCustomerAdUrl()
    {
    	return APIConfig.API_ROOT + "/neptune/ad/get_adlist_by_user_status/v1";
    }
 

}
