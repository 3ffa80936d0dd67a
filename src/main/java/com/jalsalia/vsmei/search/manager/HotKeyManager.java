/*
 * Runs the search screen's network requests for hot keywords and two paged tag lists, using one
 * shared AQuery. Each request sets its parameters, adds the user token and secret when a non-empty
 * token is stored, and passes the request to ParametersUtils to get headers and a URL. The answer
 * arrives asynchronously in a VipAjaxCallback. The two list methods keep offset, hasMore and data
 * in singleton cache beans and report businessStart, then businessSuccess or businessFail, to a
 * ServerController. Callers read the cache bean after success. A private helper joins post ids
 * into a comma-separated local broadcast.
 */
package com.jalsalia.vsmei.search.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.circle.model.bean.HotDetail2CacheBean;
import com.jalsalia.vsmei.circle.model.request.CircleListRequest;
import com.jalsalia.vsmei.circle.model.request.HotDetail2Request;
import com.jalsalia.vsmei.circle.model.request.NewCmsListBaseRequestModel;
import com.jalsalia.vsmei.circle.model.request.NewCmsListBaseRequestModelData;
import com.jalsalia.vsmei.circle.model.response.HotDetail2Response;
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseMode;
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;
import com.jalsalia.vsmei.search.model.cachebean.HotKeyListCacheBean1;
import com.jalsalia.vsmei.search.model.request.HotKeyListParam;
import com.jalsalia.vsmei.search.model.request.HotKeyRequest;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

import java.util.Iterator;
import java.util.List;

public class HotKeyManager {

	/**
	 * Set on the first getInstance call and returned from then on.
	 */
	public static HotKeyManager instance = null;
	/**
	 * Created once with the application context and used for every request this manager sends.
	 */
	private AQuery aq = null;

	private HotKeyManager() {
		aq = new AQuery(BeautyApplication.getAppContext());
	}

	public static HotKeyManager getInstance() {
		if (null == instance) {
			instance = new HotKeyManager();
		}
		return instance;
	}

	/**
	 * 请求搜索的热词
	 * 
	 * @param callBack
	 */
	public void requestHotkeyList(final HotKeyRequestResultCallBack callBack) {
		HotKeyListParam param = new HotKeyListParam();
		HotKeyRequest request = new HotKeyRequest();
		Gson gson = new Gson();
		// A default HotKeyListParam is sent as JSON in detail, so this request carries no
		// caller-supplied filter.
		request.detail = gson.toJson(param);
		
		
		
		// Credentials are added only for a non-empty token; otherwise the request goes out without
		// them.
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		/**
		 * 报头请求
		 */
		ParametersUtils mParams = new ParametersUtils(request);


		VipAjaxCallback<HotKeyResult> callback = new VipAjaxCallback<HotKeyResult>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, HotKeyResult object, AjaxStatus status) {
				// Success needs a non-null result with non-null data and code 200 or 100200.
				// Anything else, including a null result, goes to requestFailed. With a null
				// callBack nothing is reported.
				if (object != null && callBack != null && object.getData() != null && (object.code == 200 || object.code == 100200)) {
					callBack.requestSuccess(object);
				} else if (callBack != null) {
					callBack.requestFailed(object);
				}
			}
		};
		aq.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), HotKeyResult.class, callback);
		return;
	}

	/**
	 * requestSuccess receives the HotKeyResult; requestFailed may receive null.
	 */
	public interface HotKeyRequestResultCallBack {
		public void requestSuccess(Object result);

		public void requestFailed(Object result);
	}

	/**
	 * 得到详情结界面一的列表(new cms)
	 * 
	 * @param controller
	 * @param tagNames
	 * @param isLoadMore
	 */
	public synchronized void getHotDetailListFragm1(final ServerController controller,String tagNames, final boolean isLoadMore) {

		// Called synchronously, before the request is sent and before the cache offset changes.
		controller.businessStart();

		final HotKeyListCacheBean1 mCacheBean = HotKeyListCacheBean1.getInstance();
		// Page size is 20, so successive loads use offsets 0, 20, 40, ... The offset moves before
		// the request; a failed load-more moves it back.
		if (isLoadMore) {
			mCacheBean.offset = mCacheBean.offset + 20;
		} else {
			mCacheBean.offset = 0;
		}
		
		CircleListRequest request = new CircleListRequest();
		NewCmsListBaseRequestModel model = new NewCmsListBaseRequestModel();
		model.cmsUrl = "tags/getArticleByTags/3";
		model.data = new NewCmsListBaseRequestModelData();
		model.data.offset = mCacheBean.offset;
		
		// The limit of 20 matches the step of 20 used for the offset and the hasMore test.
		model.data.limit = 20;
		// A null or empty tagNames is sent as an empty string.
		model.data.tagNames = TextUtils.isEmpty(tagNames)?"":tagNames;
		
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		
		
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		/**
		 * 报头请求
		 */
		ParametersUtils mParams = new ParametersUtils(request);

		VipAjaxCallback<NewCmsListBaseResponseMode> callback = new VipAjaxCallback<NewCmsListBaseResponseMode>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, NewCmsListBaseResponseMode object, AjaxStatus status) {
				super.callback(url, object, status);
				// This is the same singleton as mCacheBean, so the offset moved before the request
				// is the one rolled back below.
				HotKeyListCacheBean1 tCacheBean = HotKeyListCacheBean1.getInstance();

				if (object != null && (object.code==200 || object.code==100200)) {
					List<NewCmsListBaseResponseModelData> resultList = object.data.article_list;
					// 判断还有没有更多
					if (resultList != null) {
						// Fewer than 20 items means the last page: 20 items gives true, 13 gives
						// false. A null list leaves hasMore unchanged.
						if (resultList.size() >= 0 && resultList.size() < 20) {
							tCacheBean.hasMore = false;
						} else {
							tCacheBean.hasMore = true;
						}
					}

					// A load-more appends to existing data. A refresh, or a load-more with no data
					// yet, replaces the list, possibly with null.
					if (isLoadMore && tCacheBean.data != null) {
						if (resultList != null) {
							tCacheBean.data.addAll(resultList);
						}
					} else {
						tCacheBean.data = resultList;
					}

					// Reported only after the cache is updated, so the controller sees the new
					// data.
					controller.businessSuccess();
				} else {
					if (isLoadMore) {
						// Undoes the earlier step: a load-more from 40 moved the offset to 60, and
						// failure returns it to 40.
						mCacheBean.offset = mCacheBean.offset - 20;
					}
					ServerErrorResult res = new ServerErrorResult("加载失败");
					controller.businessFail(res);
				}
			}

		};
		aq.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null , NewCmsListBaseResponseMode.class, callback);
	}

	/**
	 * 广播帖子id列表(逗号分隔)
	 * 
	 * @param resultList
	 */
	private void sendBroad2HotDetail2Framt(List<NewCmsListBaseResponseModelData> resultList) {
		// A null or empty list broadcasts empty content. Lists longer than 10 broadcast nothing.
		if (resultList == null || resultList.size() == 0) {
			Intent it = new Intent();
			it.putExtra("message_content", "");
			it.setAction("action_get_user_postid_goods_list_result");
			LocalBroadcasts.sendLocalBroadcast(it);
		} else if (resultList != null && resultList.size() <= 10) {
			Iterator<NewCmsListBaseResponseModelData> iterList = resultList.iterator();
			StringBuilder postIdsSB = new StringBuilder();

			while (iterList.hasNext()) {
				NewCmsListBaseResponseModelData bean = iterList.next();
				String postId = bean.postId;
				postIdsSB.append(postId).append(",");
			}
			Intent it = new Intent();
			String postIdsStr = postIdsSB.toString();
			// Drops the trailing separator, so ids a and b give "a,b," and then "a,b".
			if (!TextUtils.isEmpty(postIdsStr) && postIdsStr.endsWith(",")) {
				postIdsStr = postIdsStr.substring(0, postIdsStr.length() - 1);
			}
			
			it.putExtra("message_content", postIdsStr);
			it.setAction("action_get_user_postid_goods_list_result");
			LocalBroadcasts.sendLocalBroadcast(it);
		}
	}

	/**
	 * 得到详情结界面2的列表
	 * 
	 * @param controller
	 * @param tagNames
	 * @param isLoadMore
	 */
	public synchronized void getHotKeyListFragm2(final ServerController controller, final String tagNames, final boolean isLoadMore) {

		controller.businessStart();

		HotDetail2Request request = new HotDetail2Request();
		final HotDetail2CacheBean mCacheBean = HotDetail2CacheBean.getInstance();
		if (isLoadMore) {
			// Same paging scheme as the first list, but on HotDetail2CacheBean.
			mCacheBean.offset = mCacheBean.offset + 20;
		} else {
			mCacheBean.offset = 0;
		}

		// The warehouse comes from the application and is sent with the tags and paging values.
		request.warehouse = BeautyApplication.getWare_house();
		request.tags = tagNames;
		request.offset = mCacheBean.offset;
		request.limit = 20;

		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = token;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}

		/**
		 * 报头请求
		 */
		ParametersUtils mParams = new ParametersUtils(request);

		// Unlike the other two requests, the URL comes from getReqURL with the goods API root.
		String url = mParams.getReqURL(APIConfig.NEW_CMS_ARTICLE_GOODS_API_ROOT); // new cms请求
		VipAjaxCallback<HotDetail2Response> callback = new VipAjaxCallback<HotDetail2Response>(mParams.getHeaderMap()) {
			@Override
			public void callback(String url, HotDetail2Response object, AjaxStatus status) {
				super.callback(url, object, status);
				
				if (object != null ) {
					// Only code 200 counts as success here; 100200 falls to the failure branch.
					if (object.code == 200) {
						List<HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem> resultList = null;
						// Missing data or goods_list leaves resultList null.
						if (object.data != null && object.data.goods_list!=null) {
							resultList = object.data.goods_list;
						} 
						HotDetail2CacheBean tCacheBean = HotDetail2CacheBean.getInstance();

						// 判断还有没有更多
						if (resultList != null) {
							if (resultList.size() >= 0 && resultList.size() < 20) {
								tCacheBean.hasMore = false;
							} else {
								tCacheBean.hasMore = true;
							}
						}

						// A load-more without a goods list leaves the cache unchanged. A refresh
						// then stores null, and a later load-more stores its list in place of it.
						if (isLoadMore && tCacheBean.data != null) {
							if (resultList != null) {
								tCacheBean.data.addAll(resultList);
							}
						} else {
							tCacheBean.data = resultList;
						}

						controller.businessSuccess();

					
					} else {
						// Any other code rolls back a load-more offset and reports the server's
						// msg.
						if (isLoadMore) {
							mCacheBean.offset = mCacheBean.offset - 20;
						}
						String s = (object==null)?"请求妆品失败":object.msg;
						ServerErrorResult res = new ServerErrorResult(s);
						controller.businessFail(res);
					}
				} else {
					// No parsed response: the offset is rolled back and a fixed message is
					// reported.
					if (isLoadMore) {
						mCacheBean.offset = mCacheBean.offset - 20;
					}
					ServerErrorResult res = new ServerErrorResult("请求妆品失败");
					controller.businessFail(res);
				}
			}

		};
		aq.ajax(url, HotDetail2Response.class, callback);
	}

}
