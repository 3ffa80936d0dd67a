package com.synerel.sdk.warehouse.modle;

import com.synerel.sdk.api.BaseResult;

import java.util.ArrayList;

/**
 * Answer of the delivery region list.
 */
public class HouseListResult extends BaseResult {

	public ArrayList<HouseResult> data;
}
