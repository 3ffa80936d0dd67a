/*
 * Process-wide holder for the bank lists used in card payment. Its single instance is made when
 * the class loads.
 */
package com.synerel.sdk.pay.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 银行卡支付可选的银行：信用卡和储蓄卡两组
 */
public class BankListCacheBean {

	private static BankListCacheBean sInstance = new BankListCacheBean();

	private BankListCacheBean() {
	}

	public static BankListCacheBean getInstance() {
		return sInstance;
	}

	/**
	 * Both lists start empty and are shared through getInstance, so every reader sees the same
	 * lists.
	 */
	public ArrayList<Bank> creditList = new ArrayList<Bank>();

	public ArrayList<Bank> debitList = new ArrayList<Bank>();

	/**
	 * Has the same fields as GetBankListResponse.Bank.
	 */
	public static class Bank implements Serializable {
		public String bankId;
		public String bankName;
		public String payName;
		public String payType;
		public String pmsPayId;
		public String payUrl;
		public String sort;
	}
}
