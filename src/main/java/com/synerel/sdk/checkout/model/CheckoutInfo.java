/*
 * Holds the checkout data. A CheckoutInfo carries one AmountTotalInfo whose amounts are kept as
 * strings, and whose amountList nests the same type, one entry per supplier. hasActiveFavTotal
 * turns the discount string into a number. getSuppliers joins the ids of the nested entries, and
 * falls back to the entry's own id when the list is absent or empty.
 */
package com.synerel.sdk.checkout.model;

import android.text.TextUtils;

import com.synerel.sdk.base.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 结算信息
 */
public class CheckoutInfo implements Serializable {

	public AmountTotalInfo amount;

	/**
	 * 金额汇总；amountList 是各供应商的金额和运费
	 */
	public static class AmountTotalInfo implements Serializable {

		public String supplierId;

		public String supplierName;

		/** 商品总额 */
		public String goodsTotal;

		/** 活动优惠 */
		public String activeFavTotal;

		/** 优惠券/礼品卡抵扣 */
		public String couponTotal;

		/** 应付总额 */
		public String payTotal;

		/** 共节省 */
		public String savingGoodsTotal;

		/** 运费 */
		public String shippingFee;

		public List<AmountTotalInfo> amountList;

		public boolean hasHaitaoGoods;

		public boolean canInvoice;

		public boolean hasActiveFavTotal() {
			// Only a parsed discount above zero counts.
			return NumberUtils.getDouble(activeFavTotal) > 0;
		}

		/**
		 * 各供应商id，逗号分隔；没有分项时为本项的供应商
		 */
		public String getSuppliers() {
			if (amountList == null || amountList.isEmpty()) {
				return supplierId;
			}
			StringBuilder suppliers = new StringBuilder();
			for (AmountTotalInfo info : amountList) {
				// Null entries and entries without an id are skipped, so ids "12", "", "34" give
				// "12,34" with no empty slot or stray comma.
				if (info == null || TextUtils.isEmpty(info.supplierId)) {
					continue;
				}
				if (suppliers.length() > 0) {
					suppliers.append(',');
				}
				suppliers.append(info.supplierId);
			}
			return suppliers.toString();
		}
	}
}
