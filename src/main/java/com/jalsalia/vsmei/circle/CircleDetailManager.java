/*
 * Sends a circle post's collect, like and comment actions, plus lookups of its collect/like state
 * and like count, to the CMS API, and writes the results back into a shared CircleDetailCacheBean.
 * Each public method builds a CircleBaseRequest whose detail is a Gson-serialized request model,
 * adds the stored user token and secret when the token is non-empty, wraps it in ParametersUtils
 * and fires an asynchronous AQuery request. collect, postContent and getLikeNumber report through
 * a ServerController, calling businessStart first and businessSuccess or businessFail in the
 * callback; like and checkCollectAndLike report through local broadcasts. The cache bean is the
 * shared state: postId, isCollect, isLike, comment and commentId decide what is sent, and
 * callbacks fill favorite_id, likeNum, isCollect, isLike and sendCommentResultToJs, so callers
 * should read them only after the success signal or broadcast.
 */
package com.jalsalia.vsmei.circle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.circle.model.CircleBaseRequest;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.request.CheckCollectAndLikeRequestModel;
import com.jalsalia.vsmei.circle.model.request.CollectRequestModel;
import com.jalsalia.vsmei.circle.model.request.GetLikeNumberRequestModel;
import com.jalsalia.vsmei.circle.model.request.PostConmentRequestModel;
import com.jalsalia.vsmei.circle.model.response.CircleCollectResponse;
import com.jalsalia.vsmei.circle.model.response.CircleGetLikeNumberResponse;
import com.jalsalia.vsmei.circle.model.response.CircleLikeResponse;
import com.jalsalia.vsmei.circle.model.response.CirclePostConmentResponse;
import com.jalsalia.vsmei.circle.model.response.CircleUnCollectResponse;
import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CircleDetailManager {
	/**
	 * Created eagerly, so getInstance always returns this one object and every caller shares its
	 * mAquery field.
	 */
	private  static CircleDetailManager sCircleDetailManager=new CircleDetailManager();
	/**
	 * Replaced with a new AQuery bound to the given activity on every request, so it always refers
	 * to the most recent caller's activity.
	 */
	private AQuery mAquery;
	public static CircleDetailManager getInstance(){
		return sCircleDetailManager;
	}
	private CircleDetailManager(){
		
	}
	/**
	 * 收藏网络任务
	 * @param activity
	 * @param mCacheBean
	 * @param controller
	 * @param type 1表示问题，2表示文章
	 */
	public void collect(Activity activity,final CircleDetailCacheBean mCacheBean,final ServerController controller,int type){
		// Signals the start before the request is built; the callback later ends it with
		// businessSuccess or businessFail.
		controller.businessStart();

		CircleBaseRequest request = new CircleBaseRequest();
		CollectRequestModel model= new CollectRequestModel();
		model.cmsUrl="favorite/favoritePost/3";
		model.data.postId=mCacheBean.postId;
		model.data.userId=StringUtil.parseFromString(Session.getUserEntity().getUserId());
		//1 取消收藏 0收藏
		if(mCacheBean.isCollect){
			model.data.del=1;
		}else{
			model.data.del=0 ;
		}
		// Any type other than 1 or 2 leaves typeName at the model's default.
		switch (type) {
			//问题
		case 1:
			model.data.typeName="like_question";
			break;
			//文章
		case 2:
			model.data.typeName="like_article";

			break;
		default:
			break;
		}
		Gson gson=new Gson();
		request.detail=gson.toJson(model);
		String token=UserEntityKeeper.readAccessToken().getUserToken();
		// With an empty token the request goes out without userToken and userSecret.
		if(token.length() != 0){
			request.userToken=UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret=UserEntityKeeper.readAccessToken().getUserSecret();
		}
		// ParametersUtils gives both the header map handed to the callback and the request map
		// posted to the API root.
		ParametersUtils mParams=new ParametersUtils(request);
		mAquery=new AQuery(activity);
		// The response type follows the same isCollect test as del: removal expects
		// CircleUnCollectResponse and parses nothing, while adding stores the returned id.
		if(mCacheBean.isCollect){
			VipAjaxCallback<CircleUnCollectResponse> callback=new VipAjaxCallback<CircleUnCollectResponse>(mParams.getHeaderMap()){
				@Override
				public void callback(String url, CircleUnCollectResponse object,
						AjaxStatus status) {
					super.callback(url, object, status);
					// Success needs a parsed body whose code is exactly 200; a null body from a
					// network or parse failure counts as failure.
					if(object!=null && object.code==200){
						controller.businessSuccess();
					}else{
						controller.businessFail(new ServerErrorResult("取消收藏失败"));
					}
				}
			};
			mAquery.ajax(APIConfig.NEW_CMS_API_ROOT, mParams.getReqMap(), CircleUnCollectResponse.class, callback);
		}else{
			VipAjaxCallback<CircleCollectResponse> callback=new VipAjaxCallback<CircleCollectResponse>(mParams.getHeaderMap()){
				@Override
				public void callback(String url, CircleCollectResponse object,
						AjaxStatus status) {
					super.callback(url, object, status);
					if(object!=null && object.code==200){
						parseCollectData(object,mCacheBean);
						controller.businessSuccess();
					}else{
						controller.businessFail(new ServerErrorResult("收藏失败"));
					}
				}
			};
			mAquery.ajax(APIConfig.NEW_CMS_API_ROOT, mParams.getReqMap(), CircleCollectResponse.class, callback);
		}

	}
	/**
	 * 点赞网络任务
	 * @param activity
	 * @param mCacheBean
	 */
	public void like(final Activity activity,final CircleDetailCacheBean mCacheBean){



		CircleBaseRequest request = new CircleBaseRequest();
		CollectRequestModel model= new CollectRequestModel();
		model.data.postId=mCacheBean.postId;
		model.data.userId=StringUtil.parseFromString(Session.getUserEntity().getUserId());//发送值userId
		//del 1取消like，0点赞
		if(mCacheBean.isLike){
			model.data.del=1;
		}else {
			model.data.del=0;
		}
		// The same typeName "like" is used for questions and articles, and del is chosen from
		// isLike the way collect uses isCollect.
		model.data.typeName="like";
		Gson gson=new Gson();
		request.detail=gson.toJson(model);
		String token=UserEntityKeeper.readAccessToken().getUserToken();
		if(token.length() != 0){
			request.userToken=UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret=UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams=new ParametersUtils(request);
		mAquery=new AQuery(activity);
		VipAjaxCallback<CircleLikeResponse> callback=new VipAjaxCallback<CircleLikeResponse>(mParams.getHeaderMap()){
			@Override
			public void callback(String url, CircleLikeResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				Intent it=new Intent();
				// The action is picked from isLike when the response arrives; this method never
				// changes isLike, so it still matches the request unless other code flips it
				// meanwhile.
				it.setAction(mCacheBean.isLike?"action_un_like_result":"action_like_result");
				// On success the intent carries no message_code extra; only failures add
				// message_code 0 and a message, which is how receivers tell them apart.
				if(object!=null && object.code==200){
					//返回like_count
					parseLikeData(object,mCacheBean);
				}else{
					it.putExtra("message_code",0);
					it.putExtra("message_content", mCacheBean.isLike?"取消点赞失败":"点赞失败");
				}
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT, mParams.getReqMap(), CircleLikeResponse.class, callback);
	}
	/**
	 * 回复评论
	 * @param activity
	 * @param mCacheBean
	 * @param serverController
	 */
	public void postContent(Activity activity,final CircleDetailCacheBean mCacheBean,final ServerController serverController){
		serverController.businessStart();

		CircleBaseRequest request = new CircleBaseRequest();
		PostConmentRequestModel model= new PostConmentRequestModel();
		model.cmsUrl="comment/add_comment/3";
		model.data.postId=mCacheBean.postId;
		model.data.content=mCacheBean.comment;
		model.data.userId=StringUtil.parseFromString(Session.getUserEntity().getUserId());
		//commentId不为0时才传该字段
		if(mCacheBean.commentId!=0){
			model.data.commentId=mCacheBean.commentId;
		}
		// Uses the cached profile nickname and falls back to the access token's user name when it
		// is empty.
		String nickname = UserPersonalInfoCacheBean.getInstance().nickname;
		if(TextUtils.isEmpty(nickname))
			nickname = UserEntityKeeper.readAccessToken().getUserName();
		//昵称为手机号时隐藏中间四位
		Pattern p = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");

		Matcher m = p.matcher(nickname);
		// The pattern accepts 11-digit numbers starting with 13, 15 or 18; for "13800001111",
		// replace(3, 7) swaps the four characters at indices 3 to 6, giving "138****1111".
		if(m.matches()){
			StringBuilder builder = new StringBuilder(nickname);
			model.data.userName = builder.replace(3, 7, "****").toString();
		}else {
			model.data.userName = nickname;
		}
		Gson gson=new Gson();
		request.detail=gson.toJson(model);
		String token=UserEntityKeeper.readAccessToken().getUserToken();
		if(token.length() != 0){
			request.userToken=UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret=UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams=new ParametersUtils(request);
		mAquery=new AQuery(activity);
		VipAjaxCallback<CirclePostConmentResponse> callback=new VipAjaxCallback<CirclePostConmentResponse>(mParams.getHeaderMap()){
			@Override
			public void callback(String url, CirclePostConmentResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				if(object!=null && object.code==200){
					parsePostConmentData(object,mCacheBean);

					// The whole response is re-serialized into sendCommentResultToJs before
					// businessSuccess, so the success handler can already read it.
					mCacheBean.sendCommentResultToJs=new Gson().toJson(object);
					serverController.businessSuccess();
				}else{
					serverController.businessFail(new ServerErrorResult("发布评论失败"));
				}
			}
		};
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT, mParams.getReqMap(), CirclePostConmentResponse.class, callback);
	}
	/**
	 * 解析返回的收藏ID
	 * @param object
	 * @param mCacheBean
	 */
	private void parseCollectData(CircleCollectResponse object,
			CircleDetailCacheBean mCacheBean) {
		// Stores the server's data value as the favorite id.
		mCacheBean.favorite_id=object.data;
	}
	private void parseLikeData(CircleLikeResponse object,
			CircleDetailCacheBean mCacheBean) {
		// like_count is converted to a String because likeNum holds text.
		mCacheBean.likeNum=String.valueOf(object.data.like_count);
	}
	private void parsePostConmentData(CirclePostConmentResponse object,
			CircleDetailCacheBean mCacheBean) {

	}
	/**
	 * 查询收藏和点赞的状态
	 * @param activity
	 * @param mCacheBean
	 * @param type 1表示问题，2表示文章
	 */
	public void checkCollectAndLike(Activity activity,final CircleDetailCacheBean mCacheBean,final int type){
		
		CircleBaseRequest request = new CircleBaseRequest();
		CheckCollectAndLikeRequestModel model= new CheckCollectAndLikeRequestModel();
		model.cmsUrl="favorite/checkFavorite/3";
		model.data.postId=mCacheBean.postId;
		model.data.userId=StringUtil.parseFromString(Session.getUserEntity().getUserId());
		Gson gson=new Gson();
		request.detail=gson.toJson(model);
		String token=UserEntityKeeper.readAccessToken().getUserToken();
		if(token.length() != 0){
			request.userToken=UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret=UserEntityKeeper.readAccessToken().getUserSecret();
		}	
	    ParametersUtils mParams=new ParametersUtils(request);
	    mAquery=new AQuery(activity);
	    
	    // The response is typed as String so parseCollectAndLikeData can read the JSON by hand.
	    VipAjaxCallback<String> callback=new VipAjaxCallback<String>(mParams.getHeaderMap()){
			@Override
			public void callback(String url, String object,
					AjaxStatus status) {
				super.callback(url, object, status);
				Intent it=new Intent("action_get_collect_state");
				
				// The broadcast is sent whether or not parsing ran; only a null response adds the
				// failure extras.
				if(object!=null){
					parseCollectAndLikeData(object,type,mCacheBean);
				}else{
					it.putExtra("message_code",0);
			    	it.putExtra("message_content","获取关联状态失败");
				}
				LocalBroadcasts.sendLocalBroadcast(it);
			}
		};
		// Params are passed as null, so the request data travels in the URL from getReqURL instead
		// of a posted request map.
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT+mParams.getReqURL(), 
				 null, String.class, callback);
		
	}
	/**
	 * 解析返回的收藏，点赞的状态
	 * @param object
	 * @param type
	 * @param mCacheBean
	 */
	    
	private void parseCollectAndLikeData(String object,int type,CircleDetailCacheBean mCacheBean) {
		
		JsonParser jsonParser=new JsonParser();
		JsonElement jsonElement=jsonParser.parse(object);
		JsonObject jsonPbject = jsonElement.getAsJsonObject();
		// Both "100200" and "200" count as success; getAsString also accepts a numeric code. Any
		// other code leaves the bean unchanged.
		if(jsonPbject.get("code").getAsString().equals("100200") || jsonPbject.get("code").getAsString().equals("200")){
            
			// The data member is reparsed from its own JSON text, which yields an equal object to
			// read the flags from.
			JsonElement dataElement = jsonParser.parse(jsonPbject.get("data").toString());
		    JsonObject dataObject = dataElement.getAsJsonObject();
		    int collect = 0;
		    // type picks which key holds the collect flag; any other type leaves collect at 0.
		    switch(type){
		    case 1:
		       collect = dataObject.get("like_question").getAsInt();
		       break;
		    case 2:
		    	collect = dataObject.get("like_article").getAsInt();
		    	break;
		    default:
		    	break;
		    }
		    int like=dataObject.get("like").getAsInt();
		    
		    //0未点赞,1已点赞
		    if(collect==1){
		    	mCacheBean.isCollect=true;
		    }
		    if(like==1){
		    	mCacheBean.isLike=true;
		    }
		}
	}
	private void parseLikeNumber(CircleGetLikeNumberResponse object,CircleDetailCacheBean mCacheBean){
		// A response without data leaves likeNum as it was.
		if(object.data!=null){
			mCacheBean.likeNum=object.data.like_count;
		}
	}

	public void getLikeNumber(Activity activity,final CircleDetailCacheBean mCacheBean,final ServerController serverController){
		serverController.businessStart();

		CircleBaseRequest request = new CircleBaseRequest();
		GetLikeNumberRequestModel model= new GetLikeNumberRequestModel();
		// This model is addressed by type "get_like_count" instead of cmsUrl and sends no userId.
		model.type="get_like_count";
		model.data.postId=mCacheBean.postId;
		Gson gson=new Gson();
		request.detail=gson.toJson(model);
		String token=UserEntityKeeper.readAccessToken().getUserToken();
		if(token.length() != 0){
			request.userToken=UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret=UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams=new ParametersUtils(request);
		mAquery=new AQuery(activity);
		VipAjaxCallback<CircleGetLikeNumberResponse> callback=new VipAjaxCallback<CircleGetLikeNumberResponse>(mParams.getHeaderMap()){
			@Override
			public void callback(String url, CircleGetLikeNumberResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				// Any non-null response counts as success; the code field is not checked, unlike
				// in collect and postContent.
				if(object!=null ){
					parseLikeNumber(object,mCacheBean);
					serverController.businessSuccess();
				}else{
					serverController.businessFail(new ServerErrorResult("获取关联状态失败"));
				}
			}
		};
		// Like checkCollectAndLike, the request data goes in the URL with a null params map.
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT+mParams.getReqURL(), null, CircleGetLikeNumberResponse.class, callback);
	}
}
