package com.synerel.sdk.session.model.entity;

import java.io.Serializable;

/**
 * Data of the reset code answer: the token that the password reset sends back.
 */
public class GetPWResetVerifyCodeEntity implements Serializable {

	public String resetPasswordToken;
}
