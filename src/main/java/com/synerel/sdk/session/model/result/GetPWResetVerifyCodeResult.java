/*
 * Server answer to the reset code request; data holds the reset token.
 */
package com.synerel.sdk.session.model.result;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.session.model.entity.GetPWResetVerifyCodeEntity;

public class GetPWResetVerifyCodeResult extends BaseResult {

	public GetPWResetVerifyCodeEntity data;
}
