/*
 * Server answer whose data is the signed-in user.
 */
package com.synerel.sdk.session.model.result;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.session.model.entity.UserEntity;

public class UserResult extends BaseResult {

	public UserEntity data;
}
