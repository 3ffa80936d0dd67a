/*
 * Holds the fields of a free-trial application form as public fields; strings start empty rather
 * than null, and ints start at zero.
 */
package com.jalsalia.vsmei.others.model.bean;

public class FreeTryCacheBean {
	public String user_name = "";
	public String sex = "";
	public String skintype = "";
    public int postId;
    public int age;
    public String telephone = "";
    public String delivery_addr = "";
    public String detail_addr = "";
    public String reason = "";
	public int user_id;
}
