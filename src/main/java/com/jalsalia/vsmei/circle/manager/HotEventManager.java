/*
 * Loads pages of activity articles from a CMS list API into two separate caches, one per
 * activity_end value (2 and 1), ten items per page. Each call moves the cache's offset before
 * sending, builds a JSON detail for the request, and on reply either replaces or extends the
 * cached list and sets hasMore, then reports businessSuccess or businessFail to the
 * ServerController. The two methods differ only in the activity_end value and the cache singleton
 * they use, so paging state for one never affects the other.
 */
package com.jalsalia.vsmei.circle.manager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.circle.model.bean.HotEventListCacheBean1;
import com.jalsalia.vsmei.circle.model.bean.HotEventListCacheBean2;
import com.jalsalia.vsmei.circle.model.request.CircleListRequest;
import com.jalsalia.vsmei.circle.model.request.NewCmsListBaseRequestModel;
import com.jalsalia.vsmei.circle.model.request.NewCmsListBaseRequestModelData;
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseMode;
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;

import java.util.List;

public class HotEventManager {
	private AQuery aq = null;
	public static HotEventManager mFavorListManager;
	private HotEventManager() {
		aq = new AQuery(com.jalsalia.vsmei.base.BeautyApplication.getAppContext());
	}
	
	/**
	 * Lazily creates the single instance whose AQuery, built on the application context, sends
	 * both list requests.
	 */
	public static HotEventManager getInstance() {
		if (mFavorListManager == null) {
			mFavorListManager = new HotEventManager();
		}

		return mFavorListManager;
	}
	
	/**
	 * 活动列表(activity_end = 2)
	 */
	public synchronized void getHotEventListFragm1(final ServerController controller, final boolean isLoadMore) {
		// Synchronization covers only building and sending the request; the reply callback runs
		// later outside the lock, after the offset has already been moved.
		controller.businessStart();
		final HotEventListCacheBean1 mCacheBean = HotEventListCacheBean1.getInstance();
		// Paging by 10: a refresh resets offset to 0, while a load-more from offset 20 requests
		// offset 30.
		if (isLoadMore) {
			mCacheBean.offset = mCacheBean.offset + 10;
		} else {
			mCacheBean.offset = 0;
		}
		CircleListRequest request = new CircleListRequest();
		NewCmsListBaseRequestModel model = new NewCmsListBaseRequestModel();
		model.cmsUrl = "article/getList/3/weimei_activity";
		model.data = new NewCmsListBaseRequestModelData();
		model.data.offset = mCacheBean.offset;
		model.data.limit = 10;
		model.data.activity_end = 2;
		Gson gson = new Gson();
		// The CMS path, offset, limit and activity_end travel as a Gson-serialized JSON string in
		// the detail field of the signed request.
		request.detail = gson.toJson(model);
		String uToken = UserEntityKeeper.readAccessToken().getUserToken();

		if (uToken.length() != 0) {
			request.userToken = uToken;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams = new ParametersUtils(request);

		VipAjaxCallback<NewCmsListBaseResponseMode> callback = new VipAjaxCallback<NewCmsListBaseResponseMode>(mParams.getHeaderMap()) {

			@Override
			public void callback(String url, NewCmsListBaseResponseMode object, AjaxStatus status) {
				super.callback(url, object, status);

				// Both 200 and 100200 count as success.
				if (object != null && (object.code == 200 || object.code == 100200)) {
					List<NewCmsListBaseResponseModelData> resultList = object.data.article_list;

					// cache数据
					HotEventListCacheBean1 tCacheBean = HotEventListCacheBean1.getInstance();
					// A full page of 10 or more items means another page may exist; a short or
					// null page stops further loading.
					if (resultList != null && resultList.size() >= 10) {
						tCacheBean.hasMore = true;
					} else {
						tCacheBean.hasMore = false;
					}

					// Load-more appends to the cached list; a refresh, or a load-more with no list
					// cached yet, replaces it, so a null page clears the cache.
					if (isLoadMore && tCacheBean.data != null) {
						if (resultList != null) {
							tCacheBean.data.addAll(resultList);
						}
					} else {
						tCacheBean.data = resultList;
					}
					controller.businessSuccess();
				} else {
					// Rolls back the advance made before sending, for example 30 back to 20, so
					// the next load-more asks for the same page again.
					if (isLoadMore) {
						mCacheBean.offset = mCacheBean.offset - 10;
					}
					controller.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};
		aq.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, NewCmsListBaseResponseMode.class, callback);
	}
	
	/**
	 * 活动列表(activity_end = 1)
	 */
	public synchronized void getHotEventListFragm2(final ServerController controller, final boolean isLoadMore) {
		// Same flow as getHotEventListFragm1 with activity_end 1 and HotEventListCacheBean2, whose
		// offset, data and hasMore are kept apart from the first cache.
		controller.businessStart();
		final HotEventListCacheBean2 mCacheBean = HotEventListCacheBean2.getInstance();
		if (isLoadMore) {
			mCacheBean.offset = mCacheBean.offset + 10;
		} else {
			mCacheBean.offset = 0;
		}
		CircleListRequest request = new CircleListRequest();
		NewCmsListBaseRequestModel model = new NewCmsListBaseRequestModel();
		model.cmsUrl = "article/getList/3/weimei_activity";
		model.data = new NewCmsListBaseRequestModelData();
		model.data.offset = mCacheBean.offset;
		model.data.limit = 10;
		model.data.activity_end = 1;
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		String uToken = UserEntityKeeper.readAccessToken().getUserToken();

		if (uToken.length() != 0) {
			request.userToken = uToken;
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams = new ParametersUtils(request);

		VipAjaxCallback<NewCmsListBaseResponseMode> callback = new VipAjaxCallback<NewCmsListBaseResponseMode>(mParams.getHeaderMap()) {

			@Override
			public void callback(String url, NewCmsListBaseResponseMode object, AjaxStatus status) {
				super.callback(url, object, status);

				if (object != null && (object.code == 200 || object.code == 100200)) {
					List<NewCmsListBaseResponseModelData> resultList = object.data.article_list;

					// cache数据
					HotEventListCacheBean2 tCacheBean = HotEventListCacheBean2.getInstance();
					if (resultList != null && resultList.size() >= 10) {
						tCacheBean.hasMore = true;
					} else {
						tCacheBean.hasMore = false;
					}

					if (isLoadMore && tCacheBean.data != null) {
						if (resultList != null) {
							tCacheBean.data.addAll(resultList);
						}
					} else {
						tCacheBean.data = resultList;
					}
					controller.businessSuccess();
				} else {
					if (isLoadMore) {
						mCacheBean.offset = mCacheBean.offset - 10;
					}
					controller.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};
		aq.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, NewCmsListBaseResponseMode.class, callback);
	}
	
	
}
