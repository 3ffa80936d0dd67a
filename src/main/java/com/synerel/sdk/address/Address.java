/*
 * Static entry points for address features. Each call gets the one shared AddressController from
 * AddressCreator and passes its arguments through unchanged. The select, add and modify screens
 * report later through the given callback, and getAddressList and getDefaultAddress read the
 * controller's cache rather than asking the server.
 */
package com.synerel.sdk.address;

import android.content.Context;

import com.synerel.sdk.address.control.AddAddressCallback;
import com.synerel.sdk.address.control.AddAddressParam;
import com.synerel.sdk.address.control.ModifyAddressCallback;
import com.synerel.sdk.address.control.ModifyAddressParam;
import com.synerel.sdk.address.control.SelectAddressCallback;
import com.synerel.sdk.address.control.SelectAddressParam;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.api.VipAPICallback;

import java.util.List;

public class Address {
	/**
	 * No instances; the class is used only through its static methods.
	 */
	private Address() {
	}

	public static void manageAddress(Context context) {
		AddressCreator.getAddressController().manageAddress(context);
	}

	public static void requestAddressList(Context context, VipAPICallback callback) {
		AddressCreator.getAddressController().requestAddressList(context, callback);
	}

	/**
	 * Returns the controller's own list object, so it changes in place whenever the cache
	 * refreshes; it is empty before the first successful fetch.
	 */
	public static List<AddressInfo> getAddressList() {
		return AddressCreator.getAddressController().getAddressList();
	}

	/**
	 * Null when the cache is empty or no entry is marked default.
	 */
	public static AddressInfo getDefaultAddress() {
		return AddressCreator.getAddressController().getDefaultAddress();
	}

	/**
	 * A later select, add or modify call replaces a pending callback of the same kind, so only the
	 * newest caller hears the result.
	 */
	public static void selectAddress(Context context, SelectAddressParam param, SelectAddressCallback callback) {
		AddressCreator.getAddressController().selectAddress(context, param, callback);
	}

	public static void addAddress(Context context, AddAddressParam param, AddAddressCallback callback) {
		AddressCreator.getAddressController().addAddress(context, param, callback);
	}

	/**
	 * param is read without a null check, so modifyAddress requires one, unlike addAddress.
	 */
	public static void modifyAddress(Context context, ModifyAddressParam param, ModifyAddressCallback callback) {
		AddressCreator.getAddressController().modifyAddress(context, param, callback);
	}
}
