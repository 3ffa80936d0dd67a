package com.synerel.sdk.api;

import java.io.Serializable;

/**
 * Envelope of every SDK answer; a subclass adds its own data field.
 */
public class BaseResult implements Serializable {

	public int code;

	public String msg;
}
