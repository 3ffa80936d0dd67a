package com.synerel.sdk.warehouse.control;

import com.synerel.sdk.api.APIConfig;
import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.BaseParam;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.warehouse.modle.HouseListResult;
import com.synerel.sdk.warehouse.modle.HouseResult;

import java.util.ArrayList;

/**
 * Loads the delivery regions (ArrayList of HouseResult) from the server and keeps them.
 */
public class WareHouseController {

	private ArrayList<HouseResult> houseResults;

	/**
	 * Hands the regions to callback.onSuccess: those loaded before, unless refresh is true or none
	 * were loaded, else the server's. A failed load reaches onFailed.
	 */
	public void loadWareHouseData(boolean refresh, final VipAPICallback callback) {
		if (!refresh && houseResults != null) {
			callback.onSuccess(houseResults);
			return;
		}
		AQueryCallbackUtil.get(APIConfig.GET_AREA_WAREHOUSE, new BaseParam(), HouseListResult.class,
				new VipAPICallback() {
					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Object object) {
						houseResults = object == null ? new ArrayList<HouseResult>() : (ArrayList<HouseResult>) object;
						callback.onSuccess(houseResults);
					}

					@Override
					public void onFailed(VipAPIStatus status) {
						callback.onFailed(status);
					}
				});
	}
}
