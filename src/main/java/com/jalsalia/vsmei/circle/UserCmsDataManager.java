/*
 * Singleton that fetches a signed-in user's CMS lists (favourited articles and questions,
 * messages, own articles and questions) and runs message read/delete and un-favourite actions.
 * Each public method calls a private builder that fills a request model, serialises it to JSON
 * into the request's detail field, attaches the stored token pair and fires an AQuery request. The
 * response callback first updates a shared singleton cache bean (offset, listitems, hasMore) and
 * only then sends a local broadcast, so receivers read the cache after it is filled. A "more" call
 * depends on the offset left in that bean by the previous successful page.
 */
package com.jalsalia.vsmei.circle;

import android.app.Activity;
import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.circle.model.CircleBaseRequest;
import com.jalsalia.vsmei.circle.model.CircleBaseResponse;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.UserArticleListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.UserCollectCommentsListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.UserCollectNewsListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.UserCollectQuestionListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.UserMsgListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.UserQuestionListCacheBean;
import com.jalsalia.vsmei.circle.model.request.CircleListRequest;
import com.jalsalia.vsmei.circle.model.request.CollectRequestModel;
import com.jalsalia.vsmei.circle.model.request.GetMsgListRequestModel;
import com.jalsalia.vsmei.circle.model.request.MsgOperationRequestModel;
import com.jalsalia.vsmei.circle.model.request.QuestionListRequestModel;
import com.jalsalia.vsmei.circle.model.request.UserCollectListRequestModel;
import com.jalsalia.vsmei.circle.model.response.CircleListResponse;
import com.jalsalia.vsmei.circle.model.response.CircleUnCollectResponse;
import com.jalsalia.vsmei.circle.model.response.UserMsgItem;
import com.jalsalia.vsmei.circle.model.response.UserMsgListResponse;

import java.util.ArrayList;
import java.util.LinkedList;

public class UserCmsDataManager
{
	/**
	 * Replaced by every request method with a new AQuery bound to that call's activity, and used
	 * only by the ajax call that follows, so overlapping requests do not depend on the value left
	 * here.
	 */
	private AQuery mAquery;

	/**
	 * Returns the instance created when the class is initialised, so it is never null and every
	 * caller shares the same object.
	 */
	public static UserCmsDataManager getInstance()
	{
		return sUserCmsDataManager;
	}

	private static UserCmsDataManager sUserCmsDataManager = new UserCmsDataManager();

	private UserCmsDataManager()
	{

	}

	/**
	 * Builds one page request for favourited articles; isMore false starts again from offset 0,
	 * while true reuses the offset the last successful parse stored in
	 * UserCollectNewsListCacheBean.
	 */
	private void getCollectNews(final Activity activity, final boolean isMore)
	{
		final UserCollectNewsListCacheBean mCacheBean = UserCollectNewsListCacheBean.getInstance();

		// Only the offset is reset here; the cached list is cleared later in parseNewsListInfo, so
		// the old items stay visible until a successful response arrives.
		if (!isMore)
		{
			mCacheBean.offset = 0;
		}
		CircleListRequest request = new CircleListRequest();
		UserCollectListRequestModel model = new UserCollectListRequestModel();
		// Favourited articles and favourited questions use the same endpoint and are told apart
		// only by typeName.
		model.cmsUrl = "favorite/getFavoritePost/3";
		model.data.typeName = "like_article";
		model.data.userId = StringUtil.parseFromString(Session.getUserEntity().getUserId());
		model.data.offset = mCacheBean.offset;
		// The page size must match the size check in the parse methods: a page of exactly 10 is
		// what sets hasMore and moves the offset.
		model.data.limit = 10;
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		// With an empty token the request goes out without userToken and userSecret; a null token
		// would throw here before any request is sent.
		if (token.length() != 0)
		{
			request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);
		// The header map built from the same request is handed to the callback, so the response is
		// handled with headers matching this request.
		VipAjaxCallback<CircleListResponse> callback = new VipAjaxCallback<CircleListResponse>(mParams.getHeaderMap())
		{
			@Override
			public void callback(String url, CircleListResponse object, AjaxStatus status)
			{
				super.callback(url, object, status);
				Intent it = new Intent();
				// Separate actions for first page and "more" let receivers choose between
				// replacing and appending their displayed rows.
				if (isMore)
				{
					it.setAction("action_get_user_news_list_more_result");
				} else
				{
					it.setAction("action_get_user_news_list_result");
				}
				// A null object or any code other than 200 is a failure: the intent gets
				// message_code 0 and a failure text and the cache is left as it was. A successful
				// intent carries no extras, so receivers read the cache bean instead.
				if (object != null && object.code == 200)
				{
					parseNewsListInfo(object, isMore);
				} else
				{
					it.putExtra("message_code", 0);
					it.putExtra("message_content", "加载失败");
				}
				// Sent after parsing, on both paths, so every request ends in exactly one
				// broadcast.
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
		// The serialised request is appended to the CMS root URL and no parameter map is passed.
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, CircleListResponse.class, callback);
	}

	public void getCollectNewsList(Activity activity)
	{
		getCollectNews(activity, false);
	}

	public void getCollectNewsMoreList(Activity activity)
	{
		getCollectNews(activity, true);
	}

	/**
	 * Same flow as getCollectNews, with the like_question type, UserCollectQuestionListCacheBean
	 * and the question action names.
	 */
	private void getCollectQuestions(final Activity activity, final boolean isMore)
	{
		final UserCollectQuestionListCacheBean mCacheBean = UserCollectQuestionListCacheBean.getInstance();

		if (!isMore)
		{
			mCacheBean.offset = 0;
		}

		CircleListRequest request = new CircleListRequest();
		UserCollectListRequestModel model = new UserCollectListRequestModel();
		model.cmsUrl = "favorite/getFavoritePost/3";
		model.data.typeName = "like_question";
		model.data.userId = StringUtil.parseFromString(Session.getUserEntity().getUserId());
		model.data.offset = mCacheBean.offset;
		model.data.limit = 10;
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0)
		{
			request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);
		VipAjaxCallback<CircleListResponse> callback = new VipAjaxCallback<CircleListResponse>(mParams.getHeaderMap())
		{
			@Override
			public void callback(String url, CircleListResponse object, AjaxStatus status)
			{
				super.callback(url, object, status);
				Intent it = new Intent();
				if (isMore)
				{
					it.setAction("action_get_user_question_list_more_result");
				} else
				{
					it.setAction("action_get_user_question_list_result");
				}
				if (object != null && object.code == 200)
				{
					parseQuestionListInfo(object, isMore);

				} else
				{
					it.putExtra("message_code", 0);
					it.putExtra("message_content", "加载失败");
				}
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, CircleListResponse.class, callback);
	}

	public void getCollectQuestionList(Activity activity)
	{
		getCollectQuestions(activity, false);
	}

	public void getCollectQuestionMoreList(Activity activity)
	{
		getCollectQuestions(activity, true);
	}

	/**
	 * Loads the user's messages into UserMsgListCacheBean with the same offset rules; the model is
	 * serialised with StringUtil.object2Json rather than a new Gson instance.
	 */
	private void getUserMsgList(final Activity activity, final boolean isMore)
	{
		final UserMsgListCacheBean mCacheBean = UserMsgListCacheBean.getInstance();
		if (!isMore)
		{
			mCacheBean.offset = 0;
		}

		CircleListRequest request = new CircleListRequest();
		GetMsgListRequestModel model = new GetMsgListRequestModel();
		model.cmsUrl = "message/get_list/3";
		model.data.offset = mCacheBean.offset;
		model.data.limit = 10;
		model.data.userId = StringUtil.parseFromString(Session.getUserEntity().getUserId());
		request.detail = StringUtil.object2Json(model);
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0)
		{
			request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);
		VipAjaxCallback<UserMsgListResponse> callback = new VipAjaxCallback<UserMsgListResponse>(mParams.getHeaderMap())
		{

			@Override
			public void callback(String url, UserMsgListResponse object, AjaxStatus status)
			{
				super.callback(url, object, status);
				Intent it = new Intent();
				if (isMore)
				{
					it.setAction("action_get_user_msg_list_more_result");
				} else
				{
					it.setAction("action_get_user_msg_list_result");
				}
				if (object != null && object.code == 200)
				{
					parseUserMsgListInfo(object, isMore);

				} else
				{
					it.putExtra("message_code", 0);
					it.putExtra("message_content", "加载失败");
				}
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, UserMsgListResponse.class, callback);
	}

	/**
	 * Message items are stored as received, with no conversion, which is why setReadMsg and
	 * deletMesg can edit them in place by id.
	 */
	private void parseUserMsgListInfo(UserMsgListResponse object, boolean isAppend)
	{
		UserMsgListCacheBean cacheBean = UserMsgListCacheBean.getInstance();
		if (!isAppend)
		{
			cacheBean.listitems.clear();
		}

		ArrayList<UserMsgItem> list = object.data.msg_list;

		cacheBean.listitems.addAll(object.data.msg_list);

		// Worked example: the first load returns 10 items, so hasMore becomes true and offset
		// becomes 10; the next "more" request sends offset 10, and if it returns 4, hasMore
		// becomes false and offset stays 10.
		if (list.size() == 10)
		{
			cacheBean.hasMore = true;
			cacheBean.offset += 10;
		} else
		{
			cacheBean.hasMore = false;
		}

	}

	public void getUserMsgList(Activity activity)
	{
		getUserMsgList(activity, false);
	}

	public void getUserMsgMoreList(Activity activity)
	{
		getUserMsgList(activity, true);
	}

	/**
	 * Requests the user's own published articles; unlike the favourite lists the userId goes in
	 * unconverted, with status "0" and type "personal" as extra filters.
	 */
	private void getUserArticleList(final Activity activity, final boolean isMore)
	{
		final UserArticleListCacheBean mCacheBean = UserArticleListCacheBean.getInstance();
		if (!isMore)
		{
			mCacheBean.offset = 0;
		}

		CircleListRequest request = new CircleListRequest();
		QuestionListRequestModel model = new QuestionListRequestModel();
		model.cmsUrl = "article/getList/3/article";
		model.data.offset = mCacheBean.offset;
		model.data.userId = Session.getUserEntity().getUserId();
		model.data.limit = 10;
		model.data.status = "0";
		model.data.type = "personal";
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0)
		{
			request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);
		VipAjaxCallback<CircleListResponse> callback = new VipAjaxCallback<CircleListResponse>(mParams.getHeaderMap())
		{
			@Override
			public void callback(String url, CircleListResponse object, AjaxStatus status)
			{
				super.callback(url, object, status);
				Intent it = new Intent();
				if (isMore)
				{
					it.setAction("action_get_user_article_list_more_result");
				} else
				{
					it.setAction("action_get_user_article_list_result");
				}
				if (object != null && object.code == 200)
				{
					parseUserArticleListInfo(object, isMore);
				} else
				{
					it.putExtra("message_code", 0);
					it.putExtra("message_content", "加载失败");
				}
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, CircleListResponse.class, callback);
	}

	/**
	 * Turns each server article into a CircleListItemModel for UserArticleListCacheBean; the
	 * counts are kept as bare numbers, so likeCount 5 becomes "5".
	 */
	private void parseUserArticleListInfo(CircleListResponse object, boolean isAppend)
	{
		UserArticleListCacheBean cacheBean = UserArticleListCacheBean.getInstance();
		if (!isAppend)
		{
			cacheBean.listitems.clear();
		}
		ArrayList<CircleListResponse.Article> list = object.data.article_list;
		CircleListItemModel model;
		for (CircleListResponse.Article item : list)
		{
			model = new CircleListItemModel();
			model.postId = item.postId;
			model.url = item.url;
			model.title = item.title;
			model.imgurl = item.coverImage;
			model.typeName = item.typeName;
			model.zan = "" + item.likeCount;
			model.weiguan = "" + item.pv;
			model.time = item.postTime;
			// Flags are set only for the value 1; any other number, including 0, yields false.
			model.isVideo = item.is_vedio == 1;
			model.isCream = item.is_enlighten == 1;
			// A status that is not an integer string makes parseInt throw NumberFormatException in
			// the callback, before the broadcast is sent.
			model.status = Integer.parseInt(item.status);

			// Category fields are copied only when both extData and article_type are present;
			// otherwise subCateId and titleType keep the model's defaults.
			if (item.extData != null && item.extData.article_type != null)
			{
				model.subCateId = item.extData.article_type.subCateId;
				model.titleType = item.extData.article_type.categoryName;
			}

			cacheBean.listitems.add(model);
		}
		// Counts the raw server list, so a page of 10 items sets hasMore even if later items
		// repeat earlier ones.
		if (list.size() == 10)
		{
			cacheBean.hasMore = true;
			cacheBean.offset += 10;
		} else
		{
			cacheBean.hasMore = false;
		}
	}

	public void getUserArticleList(Activity activity)
	{
		getUserArticleList(activity, false);
	}

	public void getUserArticleMoreList(Activity activity)
	{
		getUserArticleList(activity, true);
	}

	/**
	 * Same request as getUserArticleList except the question endpoint, filling
	 * UserQuestionListCacheBean and sending the publish-question action names.
	 */
	private void getUserQuestionList(final Activity activity, final boolean isMore)
	{
		final UserQuestionListCacheBean mCacheBean = UserQuestionListCacheBean.getInstance();
		if (!isMore)
		{
			mCacheBean.offset = 0;
		}

		CircleListRequest request = new CircleListRequest();
		QuestionListRequestModel model = new QuestionListRequestModel();
		model.cmsUrl = "article/getList/3/question";
		model.data.userId = Session.getUserEntity().getUserId();
		model.data.offset = mCacheBean.offset;
		model.data.limit = 10;
		model.data.status = "0";
		model.data.type = "personal";
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0)
		{
			request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);
		VipAjaxCallback<CircleListResponse> callback = new VipAjaxCallback<CircleListResponse>(mParams.getHeaderMap())
		{
			@Override
			public void callback(String url, CircleListResponse object, AjaxStatus status)
			{
				super.callback(url, object, status);
				Intent it = new Intent();
				if (isMore)
				{
					it.setAction("action_get_user_publish_question_list_more_result");
				} else
				{
					it.setAction("action_get_user_publish_question_list_result");
				}
				if (object != null && object.code == 200)
				{
					parseUserQuestionListInfo(object, isMore);
				} else
				{
					it.putExtra("message_code", 0);
					it.putExtra("message_content", "加载失败");
				}
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, CircleListResponse.class, callback);
	}

	/**
	 * Same mapping as parseUserArticleListInfo, except that likeCount gets a text suffix, so 5
	 * becomes "5点赞", while pv stays a bare number.
	 */
	private void parseUserQuestionListInfo(CircleListResponse object, boolean isAppend)
	{
		UserQuestionListCacheBean cacheBean = UserQuestionListCacheBean.getInstance();
		if (!isAppend)
		{
			cacheBean.listitems.clear();
		}

		ArrayList<CircleListResponse.Article> list = object.data.article_list;
		CircleListItemModel model;
		for (CircleListResponse.Article item : list)
		{
			model = new CircleListItemModel();
			model.postId = item.postId;
			model.url = item.url;
			model.title = item.title;
			model.imgurl = item.coverImage;
			model.typeName = item.typeName;
			model.zan = item.likeCount + "点赞";
			model.weiguan = item.pv + "";
			model.time = item.postTime;
			model.isVideo = item.is_vedio == 1;
			model.isCream = item.is_enlighten == 1;
			model.status = Integer.parseInt(item.status);
			if (item.extData != null && item.extData.article_type != null)
			{
				model.subCateId = item.extData.article_type.subCateId;
				model.titleType = item.extData.article_type.categoryName;
			}
			cacheBean.listitems.add(model);
		}

		if (list.size() == 10)
		{
			cacheBean.hasMore = true;
			cacheBean.offset += 10;
		} else
		{
			cacheBean.hasMore = false;
		}
	}

	public void getUserQuestionList(Activity activity)
	{
		getUserQuestionList(activity, false);
	}

	public void getUserQuestionMoreList(Activity activity)
	{
		getUserQuestionList(activity, true);
	}

	public void getUserHasUnreadMsg(Activity activity)
	{
	}

	/**
	 * Maps favourited articles with more fields than the other parsers: tag, promotion start
	 * values, system_time and, for videos only, the video id and ratio.
	 */
	private void parseNewsListInfo(CircleListResponse object, boolean isAppend)
	{
		UserCollectNewsListCacheBean cacheBean = UserCollectNewsListCacheBean.getInstance();

		if (!isAppend)
		{
			cacheBean.listitems.clear();
		}

		ArrayList<CircleListResponse.Article> list = object.data.article_list;
		CircleListItemModel model;
		for (CircleListResponse.Article item : list)
		{
			model = new CircleListItemModel();
			// Parsed first, so a bad status fails before any other field of this item is copied.
			model.status = Integer.parseInt(item.status);
			model.postId = item.postId;
			model.url = item.url;
			model.title = item.title;
			model.imgurl = item.coverImage;
			model.typeName = item.typeName;
			model.zan = String.valueOf(item.likeCount);
			model.weiguan = String.valueOf(item.pv);
			model.time = item.postTime;
			model.isVideo = item.is_vedio == 1;
			model.isCream = item.is_enlighten == 1;
			model.tag = item.tag;// 标签字段
			// The promotion fields are copied onto model.extData, which must already exist on a
			// new CircleListItemModel for this assignment to work.
			if (item.extData != null)
			{
				model.extData.weimei_promote_start_url = item.extData.weimei_promote_start_url;
				model.extData.weimei_promote_start = item.extData.weimei_promote_start;
			}
			model.system_time = item.system_time;
			// Video fields are read only when the item is flagged as video and has extData; a
			// non-video item keeps the model's default videoId and videoRatio.
			if (model.isVideo && item.extData != null)
			{
				model.videoId = item.extData.weimei_video_unique;
				model.videoRatio = item.extData.weimei_video_ratio;
			}
			if (item.extData != null && item.extData.article_type != null)
			{
				model.subCateId = item.extData.article_type.subCateId;
				model.titleType = item.extData.article_type.categoryName;
			}
			cacheBean.listitems.add(model);
		}

		if (list.size() == 10)
		{
			cacheBean.hasMore = true;
			cacheBean.offset += 10;
		} else
		{
			cacheBean.hasMore = false;
		}
	}

	/**
	 * Fills UserCollectCommentsListCacheBean using the same mapping as parseQuestionListInfo;
	 * deleteData removes entries from this bean for plate 1.
	 */
	private void parseCommentListInfo(CircleListResponse object, boolean isAppend)
	{
		UserCollectCommentsListCacheBean cacheBean = UserCollectCommentsListCacheBean.getInstance();

		if (!isAppend)
		{
			cacheBean.listitems.clear();
		}

		ArrayList<CircleListResponse.Article> list = object.data.article_list;
		CircleListItemModel model;
		for (CircleListResponse.Article item : list)
		{
			model = new CircleListItemModel();
			model.postId = item.postId;
			model.url = item.url;
			model.title = item.title;
			model.imgurl = item.coverImage;
			model.typeName = item.typeName;
			// Both counts get text suffixes, so likeCount 3 and pv 12 become "3点赞" and "12看过".
			model.zan = item.likeCount + "点赞";
			model.weiguan = item.pv + "看过";
			model.time = item.postTime;
			model.isVideo = item.is_vedio == 1;
			model.isCream = item.is_enlighten == 1;
			if (item.extData != null && item.extData.article_type != null)
			{
				model.subCateId = item.extData.article_type.subCateId;
				model.titleType = item.extData.article_type.categoryName;
			}
			cacheBean.listitems.add(model);
		}

		if (list.size() == 10)
		{
			cacheBean.hasMore = true;
			cacheBean.offset += 10;
		} else
		{
			cacheBean.hasMore = false;
		}

	}

	/**
	 * Maps favourited questions into UserCollectQuestionListCacheBean; unlike the article parsers
	 * it does not set model.status.
	 */
	private void parseQuestionListInfo(CircleListResponse object, boolean isAppend)
	{
		UserCollectQuestionListCacheBean cacheBean = UserCollectQuestionListCacheBean.getInstance();
		if (!isAppend)
		{
			cacheBean.listitems.clear();
		}
		ArrayList<CircleListResponse.Article> list = object.data.article_list;
		CircleListItemModel model;
		for (CircleListResponse.Article item : list)
		{
			model = new CircleListItemModel();
			model.postId = item.postId;
			model.url = item.url;
			model.title = item.title;
			model.imgurl = item.coverImage;
			model.typeName = item.typeName;
			model.zan = item.likeCount + "点赞";
			model.weiguan = item.pv + "看过";
			model.time = item.postTime;
			model.isVideo = item.is_vedio == 1;
			model.isCream = item.is_enlighten == 1;
			if (item.extData != null && item.extData.article_type != null)
			{
				model.subCateId = item.extData.article_type.subCateId;
				model.titleType = item.extData.article_type.categoryName;
			}
			cacheBean.listitems.add(model);
		}

		if (list.size() == 10)
		{
			cacheBean.hasMore = true;
			cacheBean.offset += 10;
		} else
		{
			cacheBean.hasMore = false;
		}
	}

	/**
	 * Marks one message as read on the server; unlike the list requests the token pair is always
	 * attached, even when empty.
	 */
	public void sendHasReadMsg(Activity activity, final int msgId)
	{
		CircleBaseRequest request = new CircleBaseRequest();
		MsgOperationRequestModel model = new MsgOperationRequestModel();
		model.cmsUrl = "message/read";
		model.data.message_id = msgId;
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);
		VipAjaxCallback<CircleBaseResponse> callback = new VipAjaxCallback<CircleBaseResponse>(mParams.getHeaderMap())
		{
			@Override
			public void callback(String url, CircleBaseResponse object, AjaxStatus status)
			{
				super.callback(url, object, status);
				Intent it = new Intent();
				it.setAction("action_set_msg_read_result");
				// On success the cached copy is updated before the broadcast, and the intent gets
				// a content text but no message_code, which lets receivers tell success from
				// failure.
				if (object != null && object.code == 200)
				{
					setReadMsg(msgId);
					it.putExtra("message_content", "消息已读");

				} else
				{
					it.putExtra("message_code", 0);
					it.putExtra("message_content", "设置已读失败");
				}
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, CircleBaseResponse.class, callback);
	}

	/**
	 * Sets status to 1 on every cached message whose id equals msgId; the loop does not stop at
	 * the first match, so duplicate ids are all marked.
	 */
	private void setReadMsg(int msgId)
	{
		ArrayList<UserMsgItem> listitems = UserMsgListCacheBean.getInstance().listitems;
		// Locks on the cached list so the status change does not interleave with other code that
		// synchronises on the same list.
		synchronized (listitems)
		{
			if (listitems == null || listitems.isEmpty())
			{
				return;
			}
			boolean isInAccord = false;
			for (UserMsgItem item : listitems)
			{
				isInAccord = item.id == msgId;
				if (isInAccord)
				{
					item.status = 1;
				}
			}
		}

	}

	/**
	 * Deletes one message on the server and, only after a 200 response, removes it from the cached
	 * message list.
	 */
	public void deleteMsg(Activity activity, final int msgId)
	{
		CircleBaseRequest request = new CircleBaseRequest();
		MsgOperationRequestModel model = new MsgOperationRequestModel();
		model.cmsUrl = "message/delete";
		model.data.message_id = msgId;
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);
		VipAjaxCallback<CircleBaseResponse> callback = new VipAjaxCallback<CircleBaseResponse>(mParams.getHeaderMap())
		{
			@Override
			public void callback(String url, CircleBaseResponse object, AjaxStatus status)
			{
				super.callback(url, object, status);
				Intent it = new Intent();
				it.setAction("action_delete_msg_result");
				if (object != null && object.code == 200)
				{
					deletMesg(msgId);

				} else
				{
					it.putExtra("message_code", 0);
					it.putExtra("message_content", "删除消息失败");
				}
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, CircleBaseResponse.class, callback);
	}

	/**
	 * Removes every cached message whose id equals msgId; an empty cache returns at once.
	 */
	private void deletMesg(int msgId)
	{
		ArrayList<UserMsgItem> listitems = UserMsgListCacheBean.getInstance().listitems;
		synchronized (listitems)
		{
			if (listitems == null || listitems.isEmpty())
			{
				return;
			}

			// Matches are collected first and removed after the loop, because removing from an
			// ArrayList inside its for-each loop would throw ConcurrentModificationException.
			LinkedList<UserMsgItem> itemsDel = new LinkedList<UserMsgItem>();
			boolean isInAccord = false;
			for (UserMsgItem item : listitems)
			{
				isInAccord = item.id == msgId;
				if (isInAccord)
				{
					itemsDel.add(item);
				}
			}
			while (!itemsDel.isEmpty())
			{
				UserMsgItem item = itemsDel.removeFirst();
				// Removal goes through ArrayList.remove(Object), which deletes the first element
				// equal to the item.
				listitems.remove(item);
			}
		}
	}

	/**
	 * Removes one favourite on the server, then from the cache selected by plate; typeName is the
	 * bare type such as "article", which gets the like_ prefix for the request.
	 */
	public void unCollect(final int plate, Activity activity, final int postId, final String typeName)
	{
		CircleBaseRequest request = new CircleBaseRequest();
		CollectRequestModel model = new CollectRequestModel();
		model.cmsUrl = "favorite/favoritePost/3";
		model.data.postId = postId;
		model.data.userId = StringUtil.parseFromString(Session.getUserEntity().getUserId());
		// del set to 1 makes this favourite call a removal on the same endpoint that holds
		// favourites.
		model.data.del = 1;
		model.data.typeName = "like_" + typeName;
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);
		VipAjaxCallback<CircleUnCollectResponse> callback = new VipAjaxCallback<CircleUnCollectResponse>(
				mParams.getHeaderMap())
		{
			@Override
			public void callback(String url, CircleUnCollectResponse object, AjaxStatus status)
			{
				super.callback(url, object, status);
				Intent it = new Intent();
				it.setAction("action_un_collect_result");
				if (object != null && object.code == 200)
				{
					deleteData(plate, postId, typeName);

				} else
				{
					it.putExtra("message_code", 0);
					it.putExtra("message_content", "取消收藏失败");
				}
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
		// Unlike the other requests, the parameters go as a map to the bare root URL instead of
		// being appended to the URL.
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT, mParams.getReqMap(), CircleUnCollectResponse.class, callback);
	}

	/**
	 * Picks the cache by plate: 0 favourited articles, 1 the comments list, 2 favourited
	 * questions; any other value leaves listitems null and returns without changes.
	 */
	private void deleteData(int plate, int postId, String typeName)
	{
		ArrayList<CircleListItemModel> listitems = null;
		switch (plate)
		{
			case 0:
				listitems = UserCollectNewsListCacheBean.getInstance().listitems;
				break;
			case 1:
				listitems = UserCollectCommentsListCacheBean.getInstance().listitems;
				break;
			case 2:
				listitems = UserCollectQuestionListCacheBean.getInstance().listitems;
				break;
		}
		// unknown plate: nothing to lock or remove
		if (listitems == null)
		{
			return;
		}
		synchronized (listitems)
		{
			if (listitems.size() <= 0)
			{
				return;
			}

			LinkedList<CircleListItemModel> listItemDel = new LinkedList<CircleListItemModel>();
			boolean isInAccord = false;
			for (CircleListItemModel item : listitems)
			{
				// postId is compared as text, so 42 matches an item whose postId is "42"; typeName
				// is compared without the like_ prefix, so the caller must pass the value stored
				// in the cached items.
				isInAccord = item.postId.equals(String.valueOf(postId)) && item.typeName.equals(typeName);
				if (isInAccord)
				{
					listItemDel.add(item);
				}
			}
			// Removal waits until iteration is over, for the same ConcurrentModificationException
			// reason as in deletMesg.
			while (!listItemDel.isEmpty())
			{
				CircleListItemModel item = listItemDel.removeFirst();
				listitems.remove(item);
			}
		}
	}
}
