package com.synerel.sdk.session.model.entity;

import java.io.Serializable;

/**
 * Data of the risk check: the session id login and registration send, and the captcha picture
 * (Base64) when a check is needed.
 */
public class SecureCheckEntity implements Serializable {

	private String sessionId;

	private boolean needCheck;

	private String captchaPic;

	public String getSessionId() {
		return sessionId;
	}

	public boolean isNeedCheck() {
		return needCheck;
	}

	public void setNeedCheck(boolean needCheck) {
		this.needCheck = needCheck;
	}

	public String getCaptchaPic() {
		return captchaPic;
	}
}
