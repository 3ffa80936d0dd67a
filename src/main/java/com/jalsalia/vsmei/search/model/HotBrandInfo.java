/*
 * Subtype of SalesADDataItem with no members of its own, held in hot-brand lists.
 */
package com.jalsalia.vsmei.search.model;

import com.jalsalia.vsmei.sale.model.SalesADDataItem;

public class HotBrandInfo extends SalesADDataItem {

}
