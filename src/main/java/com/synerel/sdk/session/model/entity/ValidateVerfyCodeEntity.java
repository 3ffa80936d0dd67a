package com.synerel.sdk.session.model.entity;

import java.io.Serializable;

/**
 * Whole answer of the register SMS code check; code 200 means the code is right.
 */
public class ValidateVerfyCodeEntity implements Serializable {

	public int code;

	public String msg;
}
