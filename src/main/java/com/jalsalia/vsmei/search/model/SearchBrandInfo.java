/*
 * Subtype of WMBrand with no members of its own, held by SearchBrandData rows.
 */
package com.jalsalia.vsmei.search.model;

import com.jalsalia.vsmei.sale.model.WMBrand;

public class SearchBrandInfo extends WMBrand  {

}
