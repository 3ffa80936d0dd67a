/*
 * Copies brand info from a response into a cache bean, and tests whether a product's brand is
 * still in its warm-up period.
 */
package com.jalsalia.vsmei.sale.controller;

import com.synerel.sdk.api.ParametersUtils;
import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;
import com.jalsalia.vsmei.sale.model.bean.ProductListCacheBean;
import com.jalsalia.vsmei.sale.model.response.BrandInfoResult;

public class BrandDetailControler {
	/**
	 * Succeeds only when code is 200 and data holds at least one entry; the first entry is then
	 * stored. Otherwise the result carries an error text and isSuccess false. data.size() is
	 * reached only when code is 200.
	 */
	public static BusinessResult parseBrandDetail(BrandInfoResult object,ProductListCacheBean mProductListCacheBean) {
		BusinessResult result=new BusinessResult();
		if (200==object.code&&object.data.size()>0) {
			mProductListCacheBean.brandInfoModel=object.data.get(0);
		}else {
			result.errorString="数据解析失败";
			result.isSuccess=false;
		}
		return result;
	}

	/**
	 * Same check as the other overload, but it writes into a product-detail bean instead.
	 */
	public static BusinessResult parseBrandDetail(BrandInfoResult object,ProductDetailCacheBean productDetailCacheBean) {
		BusinessResult result=new BusinessResult();
		if (200==object.code&&object.data.size()>0) {
			productDetailCacheBean.brandInfoModel=object.data.get(0);
		}else {
			result.errorString="数据解析失败";
			result.isSuccess=false;
		}
		return result;
	}
	
	/**
	 * Returns true only when isWarmup is exactly "1" and the start time, multiplied by 1000, is
	 * still ahead of the current time. A null isWarmup gives false.
	 */
	public static boolean isProductWakeUpBrand(long sellTimeFrom, String isWarmup){
		return "1".equals(isWarmup) && sellTimeFrom*1000>ParametersUtils.getExactlyCurrentTime();//当前时间小于销售时间，并且是预热品牌
	}
}
