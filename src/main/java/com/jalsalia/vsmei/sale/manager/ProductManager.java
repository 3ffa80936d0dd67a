/*
 * A single shared manager sends product-page network requests through an AQuery instance bound to
 * the application context. It reports results either as local broadcasts or through
 * ServerController and listener callbacks. Each request fills a parameter object with the stored
 * user token and secret, turns it into a URL or a parameter map plus headers with ParametersUtils,
 * and handles the typed reply in an anonymous VipAjaxCallback. Favouriting takes two requests:
 * addOrDelToMyFavor first fetches real-time stock to get a size id, then addFavour adds or deletes
 * the favourite and updates the favourites list shared through MyFavorListManager. isProductFavour
 * refreshes that shared list and records in a field whether a goods id is in it; getFavour reads
 * that field.
 */
package com.jalsalia.vsmei.sale.manager;

import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.interfaces.IFaverInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.cart.model.request.GetStockInfoRequest;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;
import com.jalsalia.vsmei.mine.model.model.MyFavorProductResult;
import com.jalsalia.vsmei.mine.model.request.MyFavorProductReqParam;
import com.jalsalia.vsmei.mine.model.response.MyFavorProductListResult;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.model.ProductDetail;
import com.jalsalia.vsmei.sale.model.SizeModel;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;
import com.jalsalia.vsmei.sale.model.bean.ProductStockCachebean;
import com.jalsalia.vsmei.sale.model.request.BrandInfoParam;
import com.jalsalia.vsmei.sale.model.request.ProductDetailParam;
import com.jalsalia.vsmei.sale.model.request.ProductFavParam;
import com.jalsalia.vsmei.sale.model.response.AuthorizationResult;
import com.jalsalia.vsmei.sale.model.response.ProductDetailResult;
import com.jalsalia.vsmei.sale.model.response.ProductFavResult;
import com.jalsalia.vsmei.sale.model.response.ProductStockResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductManager {
	/**
	 * Created on the first call to getInstance. The null check and the assignment are not locked,
	 * so one instance per process holds only while calls come from a single thread.
	 */
	private static ProductManager manager = null;
	private AQuery aq = null;
	
	/**
	 * Holds the result of the last findCurrentProduct run. It keeps its old value until an
	 * isProductFavour reply arrives.
	 */
	private boolean isCurrentProductFavour;
	
	private ProductManager() {
		aq = new AQuery(BeautyApplication.getAppContext());
	}
	
	public static ProductManager getInstance() {
		if (manager == null) {
			manager = new ProductManager();
		}
		return manager;
	}

	
	/**
	 * 请求商品详情
	 * @param gid
	 * @param productDetailCacheBean
	 */
	public void requestProductDetail(String gid,final ProductDetailCacheBean productDetailCacheBean) {
		ProductDetailParam param = new ProductDetailParam();
		// An empty token sends the request without user credentials; a non-empty token also adds
		// the matching secret.
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if(token.length() != 0){
			param.userToken = token;
			param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		param.gid = gid;

		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils.getReqURL(APIConfig.SALES_PRODUCT_DETAIL);
		Class c = ProductDetailResult.class;
		VipAjaxCallback<ProductDetailResult> callback = new VipAjaxCallback<ProductDetailResult>(parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, ProductDetailResult object, AjaxStatus status) {
				// The action is set when the intent is built, so success and failure send the same
				// action. Receivers tell a failure apart by the message_code extra of 0, which
				// only the failure branch adds.
				Intent intent = new Intent("GET_PRODUCT_DETAIL_SUCCESS");
				// The detail is parsed into productDetailCacheBean before the broadcast, so
				// receivers can read the filled cache bean when the broadcast arrives.
				if (object != null && object.code == 200 && object.data != null) {
					ProductDetailController.parseProductDetail(object.data,productDetailCacheBean);
				} else {
					intent.putExtra("message_code", 0);
					intent.putExtra("message_content", "加载失败");
				}
				LocalBroadcasts.sendLocalBroadcast(intent);
			}
		};
		
		aq.ajax(url, c, callback);
	}
	
public void requestProductDetail(String gid,final ProductDetailCacheBean productDetailCacheBean,final ServerController serverController) {
		// Marks the controller as busy before the request is built. Each reply then ends in
		// exactly one businessSuccess or businessFail call.
		serverController.businessStart();
		ProductDetailParam param = new ProductDetailParam();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if(token.length() != 0){
			param.userToken = token;
			param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		param.gid = gid;

		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils.getReqURL(APIConfig.SALES_PRODUCT_DETAIL);
		Class c = ProductDetailResult.class;
		VipAjaxCallback<ProductDetailResult> callback = new VipAjaxCallback<ProductDetailResult>(parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, ProductDetailResult object, AjaxStatus status) {
				if (object != null && object.code == 200 && object.data != null) {
					ProductDetailController.parseProductDetail(object.data,productDetailCacheBean);
					serverController.businessSuccess();
				} else {
					serverController.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};
		
		aq.ajax(url, c, callback);
	}
	
	/**
	 * 获取授权品牌信息
	 * @param bid
	 * @param callBack
	 */
	public void requestAuthoriztionInfo(final String bid,final SalesManager.SalesRequestResultCallBack callBack) {
		BrandInfoParam param = new BrandInfoParam();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if(token.length() != 0){
			param.userToken = token;
			param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		param.brandId = bid;
		

		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils.getReqURL(APIConfig.SALES_PRODUCT_AUTHORIZATION);
		Class c = AuthorizationResult.class;
		VipAjaxCallback<AuthorizationResult> callback = new VipAjaxCallback<AuthorizationResult>(parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, AuthorizationResult object, AjaxStatus status) {
				// The reply code is not checked here. Any non-null result goes to requestSuccess
				// whatever its code, and only a null result reports the AjaxStatus as a failure.
				if(object != null){
					callBack.requestSuccess(object);
				}else{
					callBack.requestFailed(status);
				}
			}
		};
		
		aq.ajax(url, c, callback);
	}
	
	/**
	 * 商品详情页面 收藏和取消收藏
	 */
	public void addOrDelToMyFavor(final String gid,final String brandid,final boolean isMyFavor,final ProductDetailCacheBean productDetailCacheBean,final IFaverInterface listener){
		// Uses a new local AQuery that hides the shared field for the rest of this method.
		AQuery aq = new AQuery(BeautyApplication.getAppContext());
		GetStockInfoRequest param = new GetStockInfoRequest();
		// Unlike the detail requests, the token and secret are attached even when the token is
		// empty.
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		param.userToken = token;
		param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		param.gids = gid;

		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils.getReqURL(APIConfig.GET_REAL_TIME_STOCK);
		Class c = ProductStockResult.class;
		VipAjaxCallback<ProductStockResult> callback = new VipAjaxCallback<ProductStockResult>(parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, ProductStockResult object, AjaxStatus status) {
				// Only the failure branch gives this intent an action. When the stock lookup
				// succeeds, the favourite outcome is broadcast later by addFavour's own callback.
				Intent it = new  Intent();
				if (object != null && object.code == 200 && object.data != null && object.data.size() > 0
						&& object.data.get(0).sizes != null && object.data.get(0).sizes.size() > 0) {
					
					// The first size of the first stock item supplies the size id. For example, if
					// data[0].sizes starts with sizeId 1203, then "1203" is passed to addFavour. A
					// reply with no items or no sizes counts as a failure.
					SizeModel bugModel = object.data.get(0).sizes.get(0);
					addFavour(gid, brandid, String.valueOf(bugModel.sizeId), isMyFavor, productDetailCacheBean, listener);
				}else{
					it.setAction("ADD_MY_FAVOR_PRODUCT_DETAIL_FAILED");
				}
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
			
		aq.ajax(url, c, callback);
		
	}
	
	/**
	 * 收藏或取消收藏商品(商品详情页面)
	 * @param gid
	 * @param brandid
	 * @param sizeID
	 * @param isMyFavor
	 * @param productDetailCacheBean
	 * @param listener
	 */
	@SuppressWarnings("unchecked")
	private void addFavour(final String gid, String brandid,String sizeID, final boolean isMyFavor, final ProductDetailCacheBean productDetailCacheBean, final IFaverInterface listener){
		ProductFavParam param = new ProductFavParam();
		// Adding (isMyFavor false) sends goods and brand ids; deleting sends only the size id.
		// Long.parseLong throws NumberFormatException if gid, brandid or sizeID is null or not
		// numeric.
		if(!isMyFavor){
			param.goodsId = Long.parseLong(gid);
			param.brandId = Long.parseLong(brandid);
		}
		param.sizeId = Long.parseLong(sizeID);
		param.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		
		
		
		 ParametersUtils parametersUtils = new ParametersUtils(param);
		 // The parameters go as a request map to a fixed endpoint rather than being encoded into
		 // the URL as in the other requests.
		 Map<String, String> params = parametersUtils.getReqMap();
		 Class c = ProductFavResult.class;
		
		VipAjaxCallback<ProductFavResult> callback = new VipAjaxCallback<ProductFavResult>(
				parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, ProductFavResult object,
					AjaxStatus status) {

				Intent it = new Intent();
				// Only the reply code decides success; the rest of the reply body is ignored.
				if (object!=null && object.code == 200) {
					if(!isMyFavor){
						// On an add, deleteFaverSuccess is called first and then addFaverSuccess,
						// in that order.
						listener.deleteFaverSuccess();
						listener.addFaverSuccess();
						it.setAction("ADD_MY_FAVOR_PRODUCT_DETAIL_SUCCESS");
						// Updating the cache bean flag and the shared list together keeps the
						// detail page and the favourites list in step without another request.
						productDetailCacheBean.favoriate = true;
						//更新缓存中我的收藏夹的商品
						modifyFavourPrductList(gid,true);
					}else{
						listener.deleteFaverSuccess();
						it.setAction("DEL_MY_FAVOR_DETAIL_PRODUCT_SUCCESS");
						productDetailCacheBean.favoriate = false;
						modifyFavourPrductList(gid,false);
					}
					
				}else {
					
					it.setAction("ADD_MY_FAVOR_PRODUCT_DETAIL_FAILED");
				}
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
		// isMyFavor means the product is currently favourited, so true picks the delete endpoint
		// and false picks the add endpoint.
		String s = isMyFavor?APIConfig.MY_FAVOR_PRODUCT_DETTAIL_DEL:APIConfig.MY_FAVOR_PRODUCT_DETTAIL_ADD;
		aq.ajax(s,params,c,callback);
		
		}
	
	
	public void isProductFavour(final String goodid){
		
		MyFavorProductReqParam param = new MyFavorProductReqParam();
		// Only the first page of 50 favourites is fetched, so a goods id past the fiftieth
		// favourite is not found and counts as not favoured.
		param.page = 1;
		param.count = 50;
		param.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		
		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils.getReqURL(APIConfig.MY_FAVOR_PRODUCT_LIST);
		Class c = MyFavorProductListResult.class;
		VipAjaxCallback<MyFavorProductListResult> callback = new VipAjaxCallback<MyFavorProductListResult>(parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, MyFavorProductListResult object, AjaxStatus status) {
				Intent productIntent = new Intent("FIND_PRODUCT_DETAIL_ISFAVOUR");
				if(object != null && object.data != null && object.code == 200){
					// The shared list is cleared and refilled in place, so anything holding a
					// reference to it sees the new contents.
					MyFavorListManager.getInstance().getMyFavorProductResults().clear();
					MyFavorListManager.getInstance().getMyFavorProductResults().addAll(object.data);
					
					boolean isProductFavour = findCurrentProduct(goodid);
					
					// The broadcast is sent only when the product is found. A failed request and a
					// product that is not favoured both produce no broadcast, and only the
					// not-found case sets getFavour to false.
					if(isProductFavour){
						LocalBroadcasts.sendLocalBroadcast(productIntent);
					}
				}
			}
		};
		
		aq.ajax(url, c, callback);
	
	}
	
	
	/**
	 * Looks up goodid in the shared favourites list. When adding, it appends an entry only if none
	 * exists, which avoids duplicates. When removing, it takes out the matching entry. A null list
	 * leaves it unchanged.
	 */
	public void modifyFavourPrductList(String goodid,boolean isAdd ){
		List<MyFavorProductResult> list = MyFavorListManager.getInstance().getMyFavorProductResults();
		
		if(list != null){
			// Starts as an empty placeholder. If no match is found and isAdd is true, this same
			// object gets the gid and warehouse and is added as the new entry.
			MyFavorProductResult itemsDel = new MyFavorProductResult();
			boolean isFindObject = false;
			for(MyFavorProductResult item:list){
				if(item != null && !StringUtil.isEmpty(item.gid)){
					if(item.gid.equals(goodid)){
						isFindObject = true;
						itemsDel = item;
						break;
					}
				}
			}
			
			if(isAdd){
				if(!isFindObject){
					itemsDel.gid = goodid;
					itemsDel.warehouse = BeautyApplication.getWare_house();
					list.add(itemsDel);
				}
			}else{
				// If no match was found, itemsDel is still the placeholder, and removal happens
				// only if its gid is non-empty.
				if(itemsDel != null && !StringUtil.isEmpty(itemsDel.gid) && list.size() > 0){
					list.remove(itemsDel);
				}
			}
		}else{
			return;
		}
	}
	
	/**
	 * 查询当前商品是否已经收藏
	 * @param goodid
	 * @return
	 */
	private boolean findCurrentProduct(String goodid){
		// Reset first so that a true left over from an earlier lookup cannot survive a lookup for
		// a different goods id.
		isCurrentProductFavour = false;
		List<MyFavorProductResult> list = MyFavorListManager.getInstance().getMyFavorProductResults();
		
		// An empty or null list, or an empty goodid, gives false without searching.
		if(list != null && list.size() > 0 && !StringUtil.isEmpty(goodid)){
			for(MyFavorProductResult item:list){
				if(item != null && !StringUtil.isEmpty(item.gid)){
					if(item.gid.equals(goodid)){
						isCurrentProductFavour = true;
						break;
					}
				}
			}
		}else{
			isCurrentProductFavour = false;
		}
		return isCurrentProductFavour;
	}
	
	public void setProductDetail(ProductDetail productDetail,ProductDetailCacheBean productDetailCacheBean) {
		
	}
	/**
	 * Returns the value stored by the most recent isProductFavour reply that held data, or false
	 * if none has arrived yet.
	 */
	public boolean getFavour(){
		return isCurrentProductFavour; 
	}
	
	public void requestRealStockDetail(String gid,final ProductStockCachebean stockCachebean,final ServerController serverController){
		GetStockInfoRequest param = new GetStockInfoRequest();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		// As with the detail requests, credentials are added only when the stored token is
		// non-empty.
		if(token.length() != 0){
			param.userToken = token;
			param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		param.gids = gid;

		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils.getReqURL(APIConfig.GET_REAL_TIME_STOCK);
		Class c = ProductStockResult.class;
		VipAjaxCallback<ProductStockResult> callback = new VipAjaxCallback<ProductStockResult>(parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, ProductStockResult object, AjaxStatus status) {
				Intent intent = new Intent("GET_PRODUCT_DETAIL_SUCCESS");
				if (object != null && object.code == 200 && object.data != null) {
					
					// The stock items are parsed into stockCachebean before businessSuccess, so
					// the controller's success handler can read the filled bean.
					ProductDetailController.parseProductStock(stockCachebean,object.data);
					serverController.businessSuccess();
				} else {
					serverController.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};
		aq.ajax(url, c, callback);
	}
	
	
}
