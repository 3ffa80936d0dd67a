package com.synerel.sdk.api;

/**
 * Outcome of a failed call: the server's business code and message, or AQuery's own code
 * (-101 network, -103 empty answer) when no parsed answer came back.
 */
public class VipAPIStatus {

	private int code;
	private String message;

	public VipAPIStatus(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public VipAPIStatus message(String message) {
		this.message = message;
		return this;
	}
}
