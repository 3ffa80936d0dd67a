/*
 * Requests a brand's product list and brand details through AQuery and reports each outcome
 * through a ServerController. A lazily created singleton keeps the PMS models from the latest
 * page-1 list response. Product results are paired two per row into the caller's
 * ProductListCacheBean. Every request calls businessStart first and adds the user token and secret
 * only when a token exists. It then builds the URL and headers with ParametersUtils and finishes
 * with businessSuccess or businessFail in the async callback. Brand-detail parsing is passed to
 * BrandDetailControler, filling either a list cache bean or a detail cache bean.
 */
package com.jalsalia.vsmei.sale.manager;

import android.app.Activity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.sale.controller.BrandDetailControler;
import com.jalsalia.vsmei.sale.model.DoubleProductDataItem;
import com.jalsalia.vsmei.sale.model.PMSModel;
import com.jalsalia.vsmei.sale.model.ProductInfo;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;
import com.jalsalia.vsmei.sale.model.bean.ProductListCacheBean;
import com.jalsalia.vsmei.sale.model.request.BrandInfoParam;
import com.jalsalia.vsmei.sale.model.request.ProductListParam;
import com.jalsalia.vsmei.sale.model.response.BrandInfoModel;
import com.jalsalia.vsmei.sale.model.response.BrandInfoResult;
import com.jalsalia.vsmei.sale.model.response.ProductListResult;

import java.util.ArrayList;
import java.util.List;

public class ProductListManager {
	public static ProductListManager mProductListManager;
	/**
	 * Replaced on each page-1 list response and left unchanged by later pages.
	 */
	private List<PMSModel> pmsModels = new ArrayList<PMSModel>();
	private BrandInfoModel brandInfoDetail = new BrandInfoModel();
	private ProductListManager() {
	};

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static ProductListManager getInstance() {
		if (mProductListManager == null) {
			mProductListManager = new ProductListManager();
		}
		return mProductListManager;
	}

	public void requestProductLists(final Activity activity, final String brandId, final int page,
			final ServerController serverController, final ProductListCacheBean productListCacheBean) {
		// Convenience overload that builds a param holding only the brand id.
		ProductListParam param = new ProductListParam();
		param.brandId = brandId;
		requestProductLists(activity,param,page,serverController,productListCacheBean);
	}
	
	public void requestProductLists(final Activity activity, final ProductListParam param, final int page,
			final ServerController serverController, final ProductListCacheBean productListCacheBean) {
		AQuery aQuery = new AQuery(activity);
		serverController.businessStart();
		// The page number is sent as the start parameter, and in the callback it also decides
		// whether earlier rows are discarded.
		param.start = page;
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		// With an empty token, neither user field is set on the request.
		if(token.length()!=0){
			param.userToken = token;
			param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils.getReqURL(APIConfig.SALES_PRODUCT_LIST);
		@SuppressWarnings("rawtypes")
		VipAjaxCallback callback = new VipAjaxCallback<ProductListResult>(parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, ProductListResult object, AjaxStatus status) {
				if (object != null) {
					List<ProductInfo> productResults;
					// A response without data is treated as an empty page and is still reported as
					// a success.
					if (object.data != null) {
						productResults =  object.data;
					} else {
						productResults = new ArrayList<ProductInfo>();
					}
					DoubleProductDataItem item = null;
					// Page 1 replaces all state, clearing both the PMS models and the cached rows
					// before adding new ones; any other page appends to them.
					if (page == 1) {
						pmsModels.clear();
						if (object.pmsList != null&&object.pmsList.size()>0) {
							pmsModels.addAll(object.pmsList);
						}
						productListCacheBean.productDataItems.clear();
					}
					// Even indexes start a new two-slot row and odd indexes fill its second slot.
					// For example, 5 products give rows [0,1], [2,3] and [4,empty], and the last
					// row keeps a null second slot.
					for (int i = 0; i < productResults.size(); i++) {
						if (i % 2 == 0) {
							item = new DoubleProductDataItem();
							item.productResults = new ProductInfo[2];
							productListCacheBean.productDataItems.add(item);
							item.productResults[0] = productResults.get(i);
							// index_for_local is the position within this response only, so it
							// restarts at 0 on every page.
							item.productResults[0].index_for_local = i;
						} else {
							item.productResults[1] = productResults.get(i);
							item.productResults[1].index_for_local = i;
						}
					}
					// Fewer than 20 items marks the last page. Exactly 20 still reports more, even
					// if the next page turns out to be empty.
					if(productResults.size()<20){
						productListCacheBean.hasMore = false;
					}else{
						productListCacheBean.hasMore = true;
					}
					serverController.businessSuccess();
				} else {
					// A null result object means the request or its parsing failed, and a fixed
					// message is reported.
					serverController.businessFail(new ServerErrorResult("加载失败"));
				}
			};
		};
		aQuery.ajax(url, ProductListResult.class, callback);
	}
	
	/**
	 * Fetches details for one brand id and lets BrandDetailControler fill the list cache bean. The
	 * returned BusinessResult picks success or failure, including its error text.
	 */
	public void requestBrandInfo(final Activity activity,final String brandId,final ProductListCacheBean mProductListCacheBean,final ServerController callBack){
		AQuery aQuery = new AQuery(activity);
		callBack.businessStart();
		BrandInfoParam param = new BrandInfoParam();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			param.userToken = token;
			param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		param.brandIdList=brandId;
		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils.getReqURL(APIConfig.SALES_BRAND_HAITAO_INFO_DETAIL);
		VipAjaxCallback<BrandInfoResult> callback = new VipAjaxCallback<BrandInfoResult>(parametersUtils.getHeaderMap()) {
			
			@Override
			public void callback(String url, BrandInfoResult object, AjaxStatus status) {
				if(object!=null){
					BusinessResult result = BrandDetailControler.parseBrandDetail(object,mProductListCacheBean);
					if(result.isSuccess){
						callBack.businessSuccess();
					}else{
						callBack.businessFail(new ServerErrorResult(result.errorString));
					}
				}else{
					callBack.businessFail(new ServerErrorResult("获取品牌详情失败"));
				}
			}
		};
		aQuery.ajax(url, BrandInfoResult.class, callback);
	}
	
	/**
	 * Sends the same request as the list-bean overload, but the details are parsed into a
	 * ProductDetailCacheBean.
	 */
	public void requestBrandInfo(final Activity activity,final String brandId,final ProductDetailCacheBean productDetailCacheBean,final ServerController callBack){
		AQuery aQuery = new AQuery(activity);
		callBack.businessStart();
		BrandInfoParam param = new BrandInfoParam();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			param.userToken = token;
			param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		param.brandIdList=brandId;
		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils.getReqURL(APIConfig.SALES_BRAND_HAITAO_INFO_DETAIL);
		VipAjaxCallback<BrandInfoResult> callback = new VipAjaxCallback<BrandInfoResult>(parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, BrandInfoResult object, AjaxStatus status) {
				if(object!=null){
					BusinessResult result = BrandDetailControler.parseBrandDetail(object,productDetailCacheBean);
					if(result.isSuccess){
						callBack.businessSuccess();
					}else{
						callBack.businessFail(new ServerErrorResult(result.errorString));
					}
				}else{
					callBack.businessFail(new ServerErrorResult("获取品牌详情失败"));
				}
			}
		};
		aQuery.ajax(url, BrandInfoResult.class, callback);
	}
	
	
	/**
	 * Returns the live list itself, which the next page-1 response clears and refills.
	 */
	public List<PMSModel> getPmsModels() {
		return pmsModels;
	}
	
	public BrandInfoModel getBrandInfoDetail() {
		return brandInfoDetail;
	}

}
