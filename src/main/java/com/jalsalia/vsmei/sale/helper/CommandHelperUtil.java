/*
 * Returns true only when the stock type is non-empty and equals "2", ignoring case.
 */
package com.jalsalia.vsmei.sale.helper;

import com.jalsalia.vsmei.base.utils.StringUtil;

public class CommandHelperUtil {
	/**判断库存是否有bug
	 * @param stockType
	 * @return
	 */
	public static boolean isHaveBugChance(String stockType) {
		if(!StringUtil.isEmpty(stockType) && stockType.equalsIgnoreCase("2")) {
			return true;
		}
		return false;
	}
}
