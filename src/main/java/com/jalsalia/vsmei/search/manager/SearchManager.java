/*
 * Runs keyword search, search suggestions and a paged goods-by-tag request over AQuery, and opens
 * the search screens. Each request fills a request object, wraps it in ParametersUtils for the
 * query string and headers, and hands a VipAjaxCallback to aq.ajax. Search and suggestions report
 * back through SearchCallback. getHotKeyListFragm2 instead stores its results in the shared
 * HotDetail2CacheBean and tells the ServerController through businessStart, then businessSuccess
 * or businessFail. Paging state (offset, hasMore, data) lives in that bean, so a load-more call
 * builds on whatever the previous call left there.
 */
package com.jalsalia.vsmei.search.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.warehouse.WareHouse;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.circle.model.bean.HotDetail2CacheBean;
import com.jalsalia.vsmei.circle.model.request.HotDetail2Request;
import com.jalsalia.vsmei.circle.model.response.HotDetail2Response;
import com.jalsalia.vsmei.search.activity.SearchActivity;
import com.jalsalia.vsmei.search.activity.SearchResultActivity;
import com.jalsalia.vsmei.search.model.SearchWord;
import com.jalsalia.vsmei.search.model.request.SearchRequest;
import com.jalsalia.vsmei.search.model.request.SearchSuggestWordsRequest;
import com.jalsalia.vsmei.search.model.response.SearchResult;
import com.jalsalia.vsmei.search.model.response.SuggestWordsResult;

import java.util.List;

public class SearchManager {

	/**
	 * Created lazily on the first getInstance call; the private constructor leaves getInstance as
	 * the only way to get an instance.
	 */
	private static SearchManager sInstance;

	public static SearchManager getInstance() {
		if (sInstance == null) {
			sInstance = new SearchManager();
		}

		return sInstance;
	}

	private SearchManager() {
	}

	/**
	 * The page number goes to the server unchanged. A null callBack means the result is dropped.
	 */
	public void search(String keyword, final SearchCallback callBack, int page) {
		AQuery aq = new AQuery(BeautyApplication.getAppContext());

		SearchRequest request = new SearchRequest();
		request.warehouse = WareHouse
				.getWareHouseKey(BeautyApplication.getAppContext());
		request.keyword = keyword;
		request.page = page;

		ParametersUtils mParams = new ParametersUtils(request);

		// The callback gets the same header map that ParametersUtils built from the request.
		VipAjaxCallback<SearchResult> callback = new VipAjaxCallback<SearchResult>(
				mParams.getHeaderMap()) {

			@Override
			public void callback(String url, SearchResult object, AjaxStatus status) {
				
				// A response whose data is null counts as a failure, and requestFailed gets
				// whatever object arrived, which may itself be null.
				if (object != null && callBack != null && object.data != null) {
					callBack.requestSuccess(object);

				} else if (callBack != null) {
					callBack.requestFailed(object);

				}
			}
		};

		
		// The final URL is the SEARCH base followed by the query string built from the request
		// fields.
		aq.ajax(APIConfig.SEARCH + mParams.getReqURL(), SearchResult.class, callback);

	}

	
	/**
	 * Uses the same success rule as search, a non-null response with non-null data, but has no
	 * page parameter.
	 */
	public void getSuggestWords(String keyword, final SearchCallback callBack) {
		
		AQuery aq = new AQuery(BeautyApplication.getAppContext());
		SearchSuggestWordsRequest request = new SearchSuggestWordsRequest();
		request.warehouse = WareHouse.getWareHouseKey(BeautyApplication.getAppContext());
		request.keyword = keyword;

		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<SuggestWordsResult> callback = new VipAjaxCallback<SuggestWordsResult>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, SuggestWordsResult object, AjaxStatus status) {
				if (object != null && callBack != null && object.data != null) {
					callBack.requestSuccess(object);

				} else if (callBack != null) {
					callBack.requestFailed(object);

				}
			}
		};

		aq.ajax(APIConfig.SEARCH_SUGGEST + mParams.getReqURL(), SuggestWordsResult.class, callback);

	}

	/**
	 * The word must be non-null, since its content is read directly. The "word" extra key is the
	 * same one goSearchActivity uses.
	 */
	public void goSearchResultActivity(Context ctx, SearchWord word) {

		Intent intent = new Intent(ctx, SearchResultActivity.class);
		intent.putExtra("word", word.getContent());

		ctx.startActivity(intent);
	}

	public void goSearchActivity(Activity activity, String word) {

		Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra("word", word);
		activity.startActivity(intent);
		// Fades the search screen in with alpha_in; 0 gives the outgoing screen no exit animation.
		activity.overridePendingTransition(R.anim.alpha_in, 0);
	}

	/**
	 * Both methods take Object, so callers cast to SearchResult or SuggestWordsResult depending on
	 * which request they made.
	 */
	public interface SearchCallback {
		void requestSuccess(Object result);

		void requestFailed(Object result);
	}

	/**
	 * synchronized covers the offset update and building the request, not the callback, which runs
	 * later when the response arrives.
	 */
	public synchronized void getHotKeyListFragm2(final ServerController controller,String tagNames,final boolean isLoadMore) {

		AQuery aq = new AQuery(BeautyApplication.getAppContext());

		// Signalled before any request work, so the controller always sees a start ahead of the
		// success or failure.
		controller.businessStart();

		HotDetail2Request request = new HotDetail2Request();
		HotDetail2CacheBean mCacheBean = HotDetail2CacheBean.getInstance();
		
		// The offset lives in the shared cache bean, so each load-more continues from the last
		// one, 0, 16, 32 and so on, matching the 16 items every request asks for.
		if(isLoadMore){
			mCacheBean.offset += 16;
		}else{
			mCacheBean.offset = 0;
		}

		request.warehouse = BeautyApplication.getWare_house();
        request.tags=tagNames;
		request.offset = mCacheBean.offset;
		request.limit = 16;
		// User credentials are sent only when a non-empty token is stored; otherwise the request
		// goes out anonymously.
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		
		ParametersUtils mParams = new ParametersUtils(request);
		// Unlike the other two requests, the base URL is passed into getReqURL instead of being
		// put in front of its result.
		String url = mParams.getReqURL(APIConfig.NEW_CMS_ARTICLE_GOODS_API_ROOT);
		Class<HotDetail2Response> c =HotDetail2Response.class;

		VipAjaxCallback<HotDetail2Response> callback = new VipAjaxCallback<HotDetail2Response>(mParams.getHeaderMap()) {


			@Override
			public void callback(String url, HotDetail2Response object, AjaxStatus status) {
				// The superclass callback runs before the response is examined here.
				super.callback(url, object, status);

				// Only code 200 counts as success. Otherwise the server's msg is shown, or a fixed
				// message when no response object came back.
				if (object != null && object.code == 200) {
					
					List<HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem> resultList = null;
					if(object.data!=null&&object.data.goods_list!=null){
						resultList = object.data.goods_list;
					}					
					
					HotDetail2CacheBean tCacheBean = HotDetail2CacheBean.getInstance();
					
					if(resultList!=null){
						// A page with fewer than 10 items ends paging: 7 items set hasMore false,
						// and a full page of 16 sets it true. A null list leaves hasMore as it
						// was.
						if(resultList.size()>=0&&resultList.size()<10){
							tCacheBean.hasMore =false;
						}else{
							tCacheBean.hasMore = true;
						}
					}
					
					// Load-more appends to the existing list. A fresh load replaces it, with null
					// when the response had no goods_list.
					if(isLoadMore){										
						if(resultList!=null){
							tCacheBean.data.addAll(resultList);
						}
					}else{
						tCacheBean.data=resultList;
					}

					controller.businessSuccess();
					
				} else {
					
					String s = object == null ? "请求妆品失败" : object.msg;
					controller.businessFail(new ServerErrorResult(s));

				}
			}

		};
	
		aq.ajax(url, c, callback);
	}

}
