/*
 * Bank-list reply in which data splits banks into credit and debit lists, like the two lists of
 * BankListCacheBean and with the same Bank fields.
 */
package com.synerel.sdk.pay.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBankListResponse extends BaseResponse {

	public Result data;

	public static class Result implements Serializable {
		public ArrayList<Bank> credit;
		public ArrayList<Bank> debit;
	}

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
