/*
 * Holds install-gift form fields; string fields default to empty and ids to zero.
 */
package com.jalsalia.vsmei.others.model.bean;

public class InstallGiftCacheBean {
    public int postId;
    public int user_id;
	public String user_name = "";
    public String telephone = "";
    public String delivery_addr = "";
    public String detail_addr = "";

}
