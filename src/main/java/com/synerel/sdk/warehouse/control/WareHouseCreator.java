/*
 * Creates one WareHouseController on the first call and returns that same one afterwards, so its
 * cached regions are shared.
 */
package com.synerel.sdk.warehouse.control;

/**
 * Holds the warehouse controller.
 */
public class WareHouseCreator {

	private static WareHouseController wareHouseController;

	public static WareHouseController getWareHouseController() {
		if (wareHouseController == null) {
			wareHouseController = new WareHouseController();
		}
		return wareHouseController;
	}
}
