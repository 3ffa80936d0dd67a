package com.jalsalia.vsmei.base.model;

import java.io.Serializable;

/**
 * A favourite kept on the phone so that its sale start can be announced: a product (type 4) or
 * a brand (type 7), with its sale window in seconds. Stored in FinalDb "native_faver_noti_db",
 * keyed by id.
 */
public class FaverNativeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public int type;
	public long sellTimeFrom;
	public long sellTimeTo;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
