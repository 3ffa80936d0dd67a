/*
 * Opens ProductListActivity for a brand, passing the brand object, a rank string and a source code
 * as intent extras. The id-only overloads wrap the id in a new WMBrand. The shortest overload uses
 * "-99" as the rank.
 */
package com.jalsalia.vsmei.sale.manager;

import android.content.Context;
import android.content.Intent;

import com.jalsalia.vsmei.sale.activity.ProductListActivity;
import com.jalsalia.vsmei.sale.model.WMBrand;

public class ProductListController {

	public static void gotoProductListPage(Context context, String id, int cp_from){
		gotoProductListPage(context, id, "-99", cp_from);
	}


	public static void gotoProductListPage(Context context, String id, String brand_rank, int cp_from) {
		// Only bid is set here; all other brand fields keep their default values.
		WMBrand brandData = new WMBrand();
		brandData.bid = id;
		gotoProductListPage(context, brandData, brand_rank, cp_from);
	}
	
	public static void gotoProductListPage(Context context, WMBrand brandData, String brand_rank, int cp_from) {
		Intent intent = new Intent();
		intent.setClass(context, ProductListActivity.class);    			
		intent.putExtra("brand", brandData);
		intent.putExtra("brand_rank", brand_rank);
		intent.putExtra("cp_from", cp_from);
		context.startActivity(intent); 		    	
	}
	
}
