/*
 * Response wrapper whose data field holds an ArrayList of RecmdGood items; it is null until
 * assigned.
 */
package com.jalsalia.vsmei.mine.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.mine.model.model.RecmdGood;

import java.util.ArrayList;

public class SkinRecmdResp extends BaseResponse {

	public ArrayList<RecmdGood> data;
}
