/*
 * Defines refresh action names for the address list and invoice title list.
 */
package com.synerel.sdk.address;

public class AddressActionConstants { 
	/**
	 * The prefix is the fully qualified class name plus a dot.
	 */
	private static final String PREFIX = AddressActionConstants.class.getName() + ".";
	/** 地址列表刷新 */
	public static final String ADDRESS_LIST_REFRESH = PREFIX + "ADDRESS_LIST_REFRESH";
	/** 开票发票抬头列表刷新 */
	public static final String BILL_TITLE_REFRESH = PREFIX + "BILL_TITLE_REFRESH";
}
