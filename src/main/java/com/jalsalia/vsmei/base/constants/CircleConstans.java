/*
 * Groups constant strings and ints for the circle module: action names, publish type codes, draft
 * storage keys, web detail type codes and relative CMS endpoint paths. Every interface member is
 * implicitly public static final, and nested interfaces are implicitly public static. Entries with
 * and without explicit modifiers therefore behave the same. The values are compile-time constants
 * inlined into callers, so changing one requires recompiling every class that uses it.
 */
package com.jalsalia.vsmei.base.constants;

/**
 * 圈子模块接口
 */
public interface CircleConstans {

	/**
	 * Evaluates to 300, written as 5 * 60.
	 */
	public static final int PageCacheTime = 5 * 60;

	/**
	 * Names are matched by exact string value, so senders and receivers must use the same
	 * constant. Every value here is distinct; a duplicate would make two actions
	 * indistinguishable.
	 */
	interface ACTIONS {
		String ACTION_WEIXIN_SHARE = "action_weixin_share";

		String ACTION_WEIBO_SHARE = "action_weibo_share";

		public static final String ACTION_PUBLISH_GET_CIRCLE_QUESTION_TYPE_RESULT = "action_publish_get_circle_question_type_result";

		public static final String ACTION_PUBLISH_UPLOAD_IMG = "action_publish_upload_img";

		public static final String ACTION_PUBLISH_RESULT = "action_publish_result";

		/**
		 * Two further publish result actions with their own values, kept separate from
		 * ACTION_PUBLISH_RESULT.
		 */
		public static final String ACTION_PUBLISH_RESULT_PUB1 = "action_publish_result_pub1";
		public static final String ACTION_PUBLISH_RESULT_PUB2 = "action_publish_result_pub2";
		/** 圈子列表 */
		public static final String ACTION_GET_USER_ARTICLE_LIST_RESULT = "action_get_user_article_list_result";

		public static final String ACTION_GET_USER_ARTICLE_LIST_MORE_RESULT = "action_get_user_article_list_more_result";

		/** 发表 */
		public static final String ACTION_GET_USER_PUBLISH_QUESTION_LIST_RESULT = "action_get_user_publish_question_list_result";

		public static final String ACTION_GET_USER_PUBLISH_QUESTION_LIST_MORE_RESULT = "action_get_user_publish_question_list_more_result";

		/** 回答 */
		public static final String ACTION_GET_USER_QUESTION_LIST_RESULT = "action_get_user_question_list_result";

		public static final String ACTION_GET_USER_QUESTION_LIST_MORE_RESULT = "action_get_user_question_list_more_result";

		/** 资讯 */
		public static final String ACTION_GET_USER_NEWS_LIST_RESULT = "action_get_user_news_list_result";

		public static final String ACTION_GET_USER_NEWS_LIST_MORE_RESULT = "action_get_user_news_list_more_result";

		/** 获取评论 */
		public static final String ACTION_GET_EVALUATED_RESULT = "action_get_evaluated_result";

		/** 消息列表 */
		public static final String ACTION_GET_USER_MSG_LIST_RESULT = "action_get_user_msg_list_result";

		public static final String ACTION_GET_USER_MSG_LIST_MORE_RESULT = "action_get_user_msg_list_more_result";

		public static final String ACTION_SET_MSG_READ_RESULT = "action_set_msg_read_result";

		/** 获取推荐商品 */
		public static final String ACTION_GET_RECOMMEND_GOODS = "action_get_recommend_goods";

		/** 获取文章收藏状态 */
		public static final String ACTION_GET_COLLECT_STATE = "action_get_collect_state";

		/** 收藏结果 */
		public static final String ACTION_COLLECT_RESULT = "action_collect_result";

		/** 删除收藏结果 */
		public static final String ACTION_UN_COLLECT_RESULT = "action_un_collect_result";
		/** 取消收藏结果 **/
		public static final String ACTION_UN_COLLECT_RESULT_STAR3 = "action_un_collect_result_star3";
		/**
		 * Distinct from ACTION_UN_COLLECT_RESULT and ACTION_UN_COLLECT_RESULT_STAR3, so code
		 * matching one of these values does not match the others.
		 */
		public static final String ACTION_UN_COLLECT_RESULT_STAR4 = "action_un_collect_result_star4";


		/** 通过postId拿商品 */
		public static final String ACTION_GET_USER_POSTID_GOODS_LIST_RESULT = "action_get_user_postid_goods_list_result";

		/**
		 * The value spells coupon_info with an underscore while the field name does not, and
		 * matching is on the value.
		 */
		public static final String ACTION_GET_COUPONINFO_RESULT = "action_get_coupon_info_result";

		/** 点赞结果 */
		public static final String ACTION_LIKE_RESULT = "action_like_result";

		/** 取消点赞结果 */
		public static final String ACTION_UN_LIKE_RESULT = "action_un_like_result";

		/** 删除消息 */
		public static final String ACTION_DELETE_MSG_RESULT = "action_delete_msg_result";
	}

	/**
	 * Topic is 1 and question is 2. PUBLISH_TYPE_TAG is a separate key name under which such a
	 * code can be carried.
	 */
	interface Publish {
		public static final int PUBLISH_QUESTION = 2;
		public static final int PUBLISH_TOPIC = 1;

		public static final String PUBLISH_TYPE_TAG = "publish_type_tag";
	}

	/**
	 * Separate keys for the draft title and the draft body, so each can be saved and restored on
	 * its own.
	 */
	interface Draft {
		public static final String TITLE_SAVE_KEY = "draft_title_save_key";
		public static final String CONTENT_SAVE_KEY = "draft_content_save_key";

	}

	/**
	 * Integer codes 0 to 3 tell the kinds of web detail page apart, so they must stay unique.
	 */
	interface WebDetailType {
		int WEB_AD = 0;
		int WEB_INFO = 1;
		int WEB_QUESTION = 2;
		int WEB_NOTICE = 3;

		public static final String WEB_DETAIL_TAG = "";

	}

	/**
	 * Relative paths with no host and no leading slash. Most end in a /3 segment, but deleteMsg
	 * and readMsg do not.
	 */
	interface NewCmsUrl {

		public static final String mainSectionList = "tags/indexHeaderTags/3"; // 频道头部
		public static final String getEffectTag = "tags/getSpecialTags/3"; // 特别推荐的tags
		public static final String hotkeyList = "tags/getTagList/3"; // hotkey首页
		public static final String getHotKeyList = "tags/getArticleByTags/3"; // 按tag获取文章

		public static final String getArticleList = "article/getList/3/article"; // 发现
		public static final String getArticleTypeList = "type/getType/3/article";
		public static final String getHotEventList = "article/getList/3/weimei_activity"; // 活动
		public static final String activity = "weimei_activity";

		public static final String getQuestionList = "article/getList/3/question"; // 提问
		public static final String getQuestionTypeList = "type/getType/3/question";

		/** 我的收藏列表 */
		public static final String getUserCollectList = "favorite/getFavoritePost/3";

		/** 我的消息列表 */
		public static final String getUserMsgList = "message/get_list/3";

		/** 发布 */
		public static final String publish = "article/addWeimeiPosts/3";
		/** 是否收藏过 */
		public static final String checkCollect = "favorite/checkFavorite/3";
		/** 收藏 */
		public static final String collect = "favorite/favoritePost/3";

		/** 反馈 */
		public static final String feedback = "feedback/commitFeedback/3";

		/** 专题列表 */
		public static final String specialList = "operate/getListByEname/3/index_banner";
		/** 专题评论 */
		public static final String publishComment = "comment/add_comment/3";
		/** 是否有未读消息 */
		public static final String hasUnReadMsg = "message/unread_account/3";

		/** 删除消息 */
		public static final String deleteMsg = "message/delete";

		/** 设置消息为已读 */
		public static final String readMsg = "message/read";

		/** 全部消息已读 */
		public static final String readActionMsg = "message/read_all/3";

	}

}
