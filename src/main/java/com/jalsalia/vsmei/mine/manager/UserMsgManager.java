/*
 * Sends the signed-in user's message-centre requests (delete one message, mark one as read, mark
 * an action group as read, fetch the unread count, fetch the message list page by page) to the CMS
 * endpoint and reports each outcome through a DefaultServerInterface. Every request follows the
 * same path: fill a param object with the user id, serialize it into a HydraBaseRequest's detail,
 * attach the access token when one exists, let ParametersUtils produce the headers and query
 * string, then issue the call through one shared AQuery. Results that must outlive the callback
 * are written into the UserMsgCacheBean singleton before the caller is notified. The list methods
 * depend on its offset and list being advanced only by responses.
 */
package com.jalsalia.vsmei.mine.manager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.statistics.util.Utils;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.HydraBaseRequest;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.mine.model.bean.UserMsgCacheBean;
import com.jalsalia.vsmei.mine.model.bean.UserMsgModel;
import com.jalsalia.vsmei.mine.model.request.MsgDeleteParam;
import com.jalsalia.vsmei.mine.model.request.MsgListRequestParam;
import com.jalsalia.vsmei.mine.model.request.ReadActionMsgParam;
import com.jalsalia.vsmei.mine.model.request.ReadMsgParam;
import com.jalsalia.vsmei.mine.model.request.UnReadMsgCountParam;
import com.jalsalia.vsmei.mine.model.response.MsgUnreadAccountResponse;
import com.jalsalia.vsmei.mine.model.response.RequestResultResponse;
import com.jalsalia.vsmei.mine.model.response.UserMsgResponse;

import java.util.List;

public class UserMsgManager {

	/**
	 * Created eagerly when the class loads, so every caller shares the one AQuery below and the
	 * same cache bean.
	 */
	private static UserMsgManager userMsgManager = new UserMsgManager();

	public static final String USER_MSG_ACTION_COMMENT = "comment";
	public static final String USER_MSG_ACTION_PRAISE = "praise";
	public static final String USER_MSG_ACTION_OTHER = "other";

	/**
	 * Bound to the application context rather than an Activity, so it stays valid for the whole
	 * process.
	 */
	private AQuery mAquery = new AQuery(com.jalsalia.vsmei.base.BeautyApplication.getAppContext());

	public static UserMsgManager getInstance() {
		return userMsgManager;
	}

	private UserMsgManager() {

	}

	public void requestDeleteMsg(final DefaultServerInterface cb, String msg_id) {
		HydraBaseRequest request = new HydraBaseRequest();
		MsgDeleteParam param = new MsgDeleteParam();
		param.data.userId = StringUtil.parseFromString(Session.getUserEntity()
				.getUserId());
		param.data.message_id = msg_id;
		// An empty token means no signed-in session, and the request then goes out without
		// userToken and userSecret.
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = UserEntityKeeper.readAccessToken()
					.getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken()
					.getUserSecret();
		}

		// The whole parameter object travels as one JSON string in detail, which ParametersUtils
		// then folds into the URL and headers.
		request.detail = StringUtil.object2Json(param);

		// The headers from this object are passed to the callback, and its query string is
		// appended to the API root below.
		ParametersUtils mParams = new ParametersUtils(request);

		VipAjaxCallback<RequestResultResponse> callback = new VipAjaxCallback<RequestResultResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, RequestResultResponse object,
								 AjaxStatus status) {
				super.callback(url, object, status);
				// Success needs a body with non-null data, a code of 200 or 100200, and data that
				// Boolean.valueOf reads as true, which only a case-insensitive "true" does. For
				// example, code 200 with data "false" still takes the failure branch.
				if (object != null && cb != null
						&& object.getData() != null
						&& (object.code == 200 || object.code == 100200)
						&& Boolean.valueOf(object.getData())) {
					cb.businessSuccess();
				} else {
					// The error carries the HTTP status code and message from AjaxStatus, not the
					// code in the body, so a 200 response with a rejected body reports 200.
					cb.businessFail(new ServerErrorResult(status.getCode(),
							status.getMessage()));
				}
			}
		};

		// No parameter map is passed, so everything reaches the server through the query string
		// built by ParametersUtils.
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null,
				RequestResultResponse.class, callback);
	}

	public void requestReadMsg(final DefaultServerInterface cb, String msg_id) {
		HydraBaseRequest request = new HydraBaseRequest();
		ReadMsgParam param = new ReadMsgParam();
		param.data.userId = StringUtil.parseFromString(Session.getUserEntity()
				.getUserId());
		param.data.message_id = msg_id;
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = UserEntityKeeper.readAccessToken()
					.getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken()
					.getUserSecret();
		}

		request.detail = StringUtil.object2Json(param);

		ParametersUtils mParams = new ParametersUtils(request);

		VipAjaxCallback<RequestResultResponse> callback = new VipAjaxCallback<RequestResultResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, RequestResultResponse object,
								 AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && cb != null
						&& object.getData() != null
						&& (object.code == 200 || object.code == 100200)
						&& Boolean.valueOf(object.getData())) {
					cb.businessSuccess();
				} else {
					cb.businessFail(new ServerErrorResult(status.getCode(),
							status.getMessage()));
				}
			}
		};

		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null,
				RequestResultResponse.class, callback);
	}

	public void requestReadActionMsg(final DefaultServerInterface cb,
			String action) {
		HydraBaseRequest request = new HydraBaseRequest();
		ReadActionMsgParam param = new ReadActionMsgParam();
		param.data.userId = StringUtil.parseFromString(Session.getUserEntity()
				.getUserId());
		// The action is passed as given; no check ties it to the USER_MSG_ACTION_* constants.
		param.data.action = action;
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = UserEntityKeeper.readAccessToken()
					.getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken()
					.getUserSecret();
		}

		request.detail = StringUtil.object2Json(param);

		ParametersUtils mParams = new ParametersUtils(request);

		VipAjaxCallback<RequestResultResponse> callback = new VipAjaxCallback<RequestResultResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, RequestResultResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && cb != null
						&& object.getData() != null
						&& (object.code == 200 || object.code == 100200)
						&& Boolean.valueOf(object.getData())) {
					cb.businessSuccess();
				} else {
					cb.businessFail(new ServerErrorResult(status.getCode(),
							status.getMessage()));
				}
			}
		};

		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null,
				RequestResultResponse.class, callback);
	}

	public void requestUnReadedMsgCount(
			final DefaultServerInterface cb) {
		HydraBaseRequest request = new HydraBaseRequest();
		UnReadMsgCountParam param = new UnReadMsgCountParam();
		param.data.userId = StringUtil.parseFromString(Session.getUserEntity()
				.getUserId());
		// Unlike the delete and read calls, the count request also reports the app version.
		param.data.appVersion = Utils.getVersion();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = UserEntityKeeper.readAccessToken()
					.getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken()
					.getUserSecret();
		}

		request.detail = StringUtil.object2Json(param);

		ParametersUtils mParams = new ParametersUtils(request);

		VipAjaxCallback<MsgUnreadAccountResponse> callback = new VipAjaxCallback<MsgUnreadAccountResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, MsgUnreadAccountResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && cb != null
						&& object.getData() != null
						&& (object.code == 200 || object.code == 100200)) {
					// The count is stored in the shared cache bean before businessSuccess, so the
					// caller can read it from there inside its success handler.
					UserMsgCacheBean.getInstance().unReadCountEntity = object
							.getData();
					cb.businessSuccess();
				} else {
					cb.businessFail(new ServerErrorResult(status.getCode(),
							status.getMessage()));
				}
			}
		};

		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null,
				MsgUnreadAccountResponse.class, callback);
	}

	public void getUserMsgList(DefaultServerInterface callback, String action) {
		getUserMsgList(callback, false, action);
	}

	public void getUserMsgMoreList(DefaultServerInterface callback,
			String action) {
		getUserMsgList(callback, true, action);
	}

	/**
	 * isMore chooses between reloading from the first page and appending the next page. Only
	 * parseUserMsgListData moves the offset forward, so another "more" call made before the
	 * previous response arrives asks for the same page again.
	 */
	private void getUserMsgList(final DefaultServerInterface cb,
			final boolean isMore, String action) {

		UserMsgCacheBean cacheBean = UserMsgCacheBean.getInstance();
		if (!isMore) {
			// A fresh load always starts at offset 0, even if earlier pages had advanced it.
			cacheBean.offset = 0;
		}
		HydraBaseRequest request = new HydraBaseRequest();
		MsgListRequestParam model = new MsgListRequestParam();
		model.cmsUrl = "message/get_list/3";
		model.data.offset = cacheBean.offset;
		model.data.action = action;
		// The page size of 10 must match the size test in parseUserMsgListData, which decides
		// hasMore and how far the offset moves.
		model.data.limit = 10;
		model.data.userId = StringUtil.parseFromString(Session.getUserEntity()
				.getUserId());
		model.data.appVersion = Utils.getVersion();

		request.detail = StringUtil.object2Json(model);

		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = UserEntityKeeper.readAccessToken()
					.getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken()
					.getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);

		VipAjaxCallback<UserMsgResponse> callback = new VipAjaxCallback<UserMsgResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, UserMsgResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && cb != null
						&& object.getData() != null
						&& (object.code == 200 || object.code == 100200)) {
					// The cache is updated before businessSuccess, so the caller sees the new list
					// when it is notified.
					parseUserMsgListData(object, isMore);
					cb.businessSuccess();
				} else {
					cb.businessFail(new ServerErrorResult(status.getCode(),
							status.getMessage()));
				}
			}
		};

		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null,
				UserMsgResponse.class, callback);
	}
	
	/**
	 * Writes one page of the response into the shared cache bean: the list is replaced on a fresh
	 * load and extended on a "more" load, and hasMore and offset are updated for the next call.
	 */
	private void parseUserMsgListData(UserMsgResponse response, boolean isMore) {

		UserMsgCacheBean cacheBean = UserMsgCacheBean.getInstance();
		if (!isMore) {
			// Only a fresh load clears the list; a "more" load keeps the earlier pages and appends
			// to them.
			cacheBean.userMsgList.clear();
		}

		List<UserMsgResponse.DataEntity.ListEntity> list = response.getData().getList();

		for (UserMsgResponse.DataEntity.ListEntity e : list) {
			cacheBean.userMsgList.add(new UserMsgModel(e));
		}

		// a full page means more messages may follow
		if (list.size() == 10) {
			cacheBean.hasMore = true;
			cacheBean.offset += 10;
		} else {
			cacheBean.hasMore = false;
		}
	}

}
