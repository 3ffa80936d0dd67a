/*
 * Server answer to the risk check, with its session id and captcha.
 */
package com.synerel.sdk.session.model.result;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.session.model.entity.SecureCheckEntity;

public class SecureCheckResult extends BaseResult {

	public SecureCheckEntity data;
}
