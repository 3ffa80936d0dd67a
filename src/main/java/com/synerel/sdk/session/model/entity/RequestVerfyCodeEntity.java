package com.synerel.sdk.session.model.entity;

import java.io.Serializable;

/**
 * Whole answer of the register SMS code request; its data holds the token the code check and the
 * registration send back.
 */
public class RequestVerfyCodeEntity implements Serializable {

	private int code;

	private String msg;

	private VerfyCodeData data;

	public static class VerfyCodeData implements Serializable {

		private String token;

		public String getToken() {
			return token;
		}
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public VerfyCodeData getData() {
		return data;
	}
}
