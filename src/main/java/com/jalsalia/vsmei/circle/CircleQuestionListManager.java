/*
 * Loads the question-list screen's data from the CMS API into shared singleton cache beans, and
 * reports each outcome through a ServerController or a local broadcast. Each request serializes a
 * model naming a CMS path into request.detail, wraps it in ParametersUtils for the URL and
 * headers, and sends it with AQuery. The callback checks the response code, then writes into
 * CircleQuestionListCacheBean or NewsTypelistCacheBean before it notifies anyone. The first list
 * page resets the cache offset to 0 and replaces the items, while later pages read that offset and
 * append. parseCircleListInfo moves the offset forward only after a full page, and
 * requestTopCricleTypeADDatas loads the banner ads before asking for the first page.
 */
package com.jalsalia.vsmei.circle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.circle.model.CircleBaseRequest;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleQuestionListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleTypItem;
import com.jalsalia.vsmei.circle.model.bean.NewsTypelistCacheBean;
import com.jalsalia.vsmei.circle.model.request.CircleListRequest;
import com.jalsalia.vsmei.circle.model.request.CircleListTypeRequestModel;
import com.jalsalia.vsmei.circle.model.request.NewCmsListBaseRequestModel;
import com.jalsalia.vsmei.circle.model.request.NewCmsListBaseRequestModelData;
import com.jalsalia.vsmei.circle.model.response.CircleTypeResponse;
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseMode;
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;
import com.jalsalia.vsmei.circle.model.response.NewsTypeResponse;
import com.jalsalia.vsmei.sale.manager.SalesManager;
import com.jalsalia.vsmei.sale.model.response.ADDataResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 微圈问答列表管理类
 */
public class CircleQuestionListManager {

	/**
	 * Eager singleton built when the class loads; because the constructor is private, getInstance
	 * is the only way to reach it.
	 */
	private static CircleQuestionListManager sCircleManager = new CircleQuestionListManager();
	/**
	 * Each request method replaces this with a new AQuery bound to the caller's Activity, so the
	 * field holds only the instance from the most recent call.
	 */
	private AQuery mAquery;

	/**
	 * 构造器
	 */
	private CircleQuestionListManager() {
	}

	public static CircleQuestionListManager getInstance() {
		return sCircleManager;
	}

	/**
	 * 获取微圈问答列表的上部类型数据==============================
	 * @param serverController
	 */
	public void getCircleQuestionTypeInfo(Activity activity,final ServerController serverController)
	{
		// businessStart is signalled before the request is built, and the callback later ends it
		// with exactly one of businessSuccess or businessFail.
		serverController.businessStart();
		
		CircleBaseRequest request = new CircleBaseRequest();
		CircleListTypeRequestModel model = new CircleListTypeRequestModel();
		// CMS path for the question type categories; it travels inside the Gson JSON stored in
		// request.detail.
		model.cmsUrl = "type/getType/3/question";
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);
		VipAjaxCallback<CircleTypeResponse> callback = new VipAjaxCallback<CircleTypeResponse>(mParams.getHeaderMap())
		{
			@Override
            public void callback(String url, CircleTypeResponse object, AjaxStatus status)
            {
	            super.callback(url, object, status);
	            
	            // Only code 200 counts as success here, while the list requests below also accept
	            // 100200.
	            if(object!=null && object.code==200)
	            {		            
		           // Parsing runs before businessSuccess, so listeners of the controller already
		           // find the sorted typeList in the cache.
		           parseQuestionType(object);
		           serverController.businessSuccess();
	            }
	            else
	            {
	            	serverController.businessFail(new ServerErrorResult("加载失败"));
	            }
            }	            
		};
		
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT+mParams.getReqURL(),null,  CircleTypeResponse.class, callback);
	}
	
	
	/**
	 * 获取资讯列表的上部类型数据==============================
	 * @param serverController
	 */
	public void getNewsTypeInfo(Activity activity,final ServerController serverController)
	{
		serverController.businessStart();
		
		CircleBaseRequest request = new CircleBaseRequest();
		NewCmsListBaseRequestModel model = new NewCmsListBaseRequestModel();
		// Same type endpoint but for articles; the extra data.type narrows the request to
		// article_type.
		model.cmsUrl = "type/getType/3/article";
		model.data = new NewCmsListBaseRequestModelData();
		model.data.type = "article_type";
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);
		VipAjaxCallback<NewsTypeResponse> callback = new VipAjaxCallback<NewsTypeResponse>(mParams.getHeaderMap())
		{
			@Override
            public void callback(String url, NewsTypeResponse object, AjaxStatus status)
            {
	            super.callback(url, object, status);
	            
	            if(object!=null && object.code==200)
	            {
	            	// Replaces the news type list with the response data exactly as received, with
	            	// no sorting.
	            	NewsTypelistCacheBean.getInstance().typeList = object.data;
	            	
		            serverController.businessSuccess();
	            }
	            else
	            {
	            	serverController.businessFail(new ServerErrorResult("加载失败"));
	            }
            }	            
		};
		
		mAquery.ajax(APIConfig.NEW_CMS_API_ROOT+mParams.getReqURL(),null,  NewsTypeResponse.class, callback);
	}
	
	/**
	 * 解析问答类型数据并按order排序后存入缓存
	 * @param object
	 */
	private void parseQuestionType(CircleTypeResponse object)
    {
		CircleQuestionListCacheBean mCacheBean = CircleQuestionListCacheBean.getInstance();
		ArrayList<CircleTypItem> rawList = object.data;
		// Sorts the response's own list in place, so object.data ends up sorted too; orders
		// [3,1,2] become [1,2,3], and items with equal order keep their relative order because
		// Collections.sort is stable.
		Collections.sort(rawList, new MyComparator());//根据order进行排序(小-->大)
	    
	   mCacheBean.typeList = rawList;
    }	
	
	//自定义比较器(用于根据order进行排序)
	class MyComparator implements Comparator
	{
		@Override
        public int compare(Object o1, Object o2)
        {
			int order1 = ((CircleTypItem)o1).order;
			int order2 = ((CircleTypItem)o2).order;
			// Three-way comparison that returns -1, 0 or 1; for orders 5 and 2 it returns 1, which
			// puts the item with order 2 first.
			return (order1<order2)?-1:(order1==order2?0:1);
	    }
	}
	
	/**
	 * 请求顶部的图片轮播广告的数据
	 * 
	 * @param context
	 * @param serverController
	 */
    public void requestTopCricleTypeADDatas(final Activity context,final ServerController serverController) 
    {
	    // The ad request comes first, and both of its callbacks then issue the list request, so
	    // the list loads whether or not the ads arrive.
	    SalesManager.getInstance().requestQuestionListADData(new SalesManager.SalesRequestResultCallBack() {
		    
		    @Override
		    public void requestSuccess(Object object) 
		    {
		    	//开始请求数据
		    	if(object !=null && ((ADDataResult)object).data!=null && ((ADDataResult)object).data.size()>0 )
		    	{
		    		// Banners are replaced only when the result holds a non-empty data list;
		    		// otherwise the banners from before stay in the cache.
		    		CircleQuestionListCacheBean cacheBean = CircleQuestionListCacheBean.getInstance();
		    		// clear() empties the old list object, including for any other holder of that
		    		// reference, and then the field points to the response's list.
		    		cacheBean.bannerADs.clear();
		    		cacheBean.bannerADs = ((ADDataResult) object).data;
		    	}
		    	
		    	//接着请求后续的数据
		    	getCircleQuestionListInfo(context, serverController);
		    }

		    // A failed ad request still goes on to the first list page.
		    @Override
		    public void requestFailed(Object object) 
		    {
		    	//接着请求后续的数据
		    	getCircleQuestionListInfo(context, serverController);
		    }
		});
    }
	
	/**
	 * 获取首页的列表数据=====================================
	 * @param serverController
	 */
	public void getCircleQuestionListInfo(Activity activity,final ServerController serverController)
	{
		// The offset is reset before the model reads it, so this call always asks for the first
		// page; parseCircleListInfo moves it forward afterwards.
		CircleQuestionListCacheBean mCacheBean = CircleQuestionListCacheBean.getInstance();
		//先置位offset
		mCacheBean.offset =  0;
		
		CircleListRequest request = new CircleListRequest();
		NewCmsListBaseRequestModel model = new NewCmsListBaseRequestModel();
		model.cmsUrl = "article/getList/3/question";
		model.data = new NewCmsListBaseRequestModelData();
		model.data.offset = mCacheBean.offset;
		model.data.limit =  10;
		// The type "all" is sent as an empty ename, and any other cached type is sent unchanged.
		model.data.ename = TextUtils.equals("all", mCacheBean.type)?"":mCacheBean.type;
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		
		// User token and secret are attached only when a token is stored; an empty token sends the
		// request without them.
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken=UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret=UserEntityKeeper.readAccessToken().getUserSecret();
		}
		
		ParametersUtils mParams = new ParametersUtils(request);
		// The full URL is built by getReqURL with the CMS root, unlike the type requests, which
		// join the root and the path themselves.
		String url = mParams.getReqURL(APIConfig.NEW_CMS_API_ROOT);
		
		mAquery = new AQuery(activity);
		VipAjaxCallback<NewCmsListBaseResponseMode> callback = new VipAjaxCallback<NewCmsListBaseResponseMode>(mParams.getHeaderMap())
		{
			@Override
            public void callback(String url, NewCmsListBaseResponseMode object, AjaxStatus status)
            {
	            super.callback(url, object, status);
	            
	            // The result reaches listeners as a local broadcast; on failure it carries
	            // message_code 0 and message_content, and on success it has no extras and
	            // listeners read the cache.
	            Intent it = new Intent();
	            it.setAction("action_get_circle_question_list_result");
	            
	            // Both 100200 and 200 count as success.
	            if(object !=null &&((100200 == object.code)|| 200==object.code))
	            {
	            	// false means the cached items are cleared before the new page is added.
	            	parseCircleListInfo(object,false);
	            }
	            else
	            {
		            it.putExtra("message_code", 0);
		            it.putExtra("message_content", "加载失败");
	            }
	            
	            // Sent on success and on failure alike, always after the cache has been updated.
	            LocalBroadcasts.sendLocalBroadcast(it);
            }
	            
		};
		mAquery.ajax(url,   NewCmsListBaseResponseMode.class,  callback );
	}
	
	/**=================
	 * 获取更多问题列表===========
	 * @param activity
	 */
	public void getMoreQuestionList(Activity activity)
	{
		// The offset is not reset here, so the request continues from the value left by the last
		// full page, for example 10 after one full first page.
		CircleQuestionListCacheBean mCacheBean = CircleQuestionListCacheBean.getInstance();
		
		CircleListRequest request = new CircleListRequest();
		NewCmsListBaseRequestModel model = new NewCmsListBaseRequestModel();
		model.cmsUrl = "article/getList/3/question";
		model.data = new NewCmsListBaseRequestModelData();
		model.data.offset = mCacheBean.offset;
		model.data.limit =  10;
		model.data.ename = TextUtils.equals("all", mCacheBean.type)?"":mCacheBean.type;
		Gson gson = new Gson();
		request.detail = gson.toJson(model);
		
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken=UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret=UserEntityKeeper.readAccessToken().getUserSecret();
		}
		
		ParametersUtils mParams = new ParametersUtils(request);
		
		String url = mParams.getReqURL(APIConfig.NEW_CMS_API_ROOT);
		mAquery = new AQuery(activity);
		VipAjaxCallback<NewCmsListBaseResponseMode> callback = new VipAjaxCallback<NewCmsListBaseResponseMode>(mParams.getHeaderMap())
		{
			@Override
            public void callback(String url, NewCmsListBaseResponseMode object, AjaxStatus status)
            {
	            super.callback(url, object, status);
	            
	            // Uses a different action from the first page, so a listener can tell an appended
	            // page from a fresh one.
	            Intent it = new Intent("action_get_circle_question_list_more_result");
	            
	            if(object !=null && (100200==object.code|| 200==object.code) )
	            {
	            	// true appends the new page to the items already cached.
	            	parseCircleListInfo(object, true);
	            	
	            }
	            else
	            {
		            it.putExtra("message_code", 0);
		            it.putExtra("message_content", "加载失败");
	            }
	            
	            LocalBroadcasts.sendLocalBroadcast(it);
            }
	            
		};
		
		mAquery.ajax(url,   NewCmsListBaseResponseMode.class,  callback );
	}
	
	
	/**
	 * 获取问问公告: the notices above the question list go to noticeItems, then
	 * action_get_circle_question_notice_result is sent (message_code 0 on failure).
	 */
	public void getQuestionNoticeList(Activity activity)
	{
		CircleListRequest request = new CircleListRequest();
		NewCmsListBaseRequestModel model = new NewCmsListBaseRequestModel();
		model.cmsUrl = "article/getList/3/announcement";
		model.data = new NewCmsListBaseRequestModelData();
		// Only a limit is set and no offset, so just the first announcements, up to 10, are
		// requested.
		model.data.limit = 10;
		request.detail = new Gson().toJson(model);

		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken=UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret=UserEntityKeeper.readAccessToken().getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		String url = mParams.getReqURL(APIConfig.NEW_CMS_API_ROOT);

		mAquery = new AQuery(activity);
		VipAjaxCallback<NewCmsListBaseResponseMode> callback = new VipAjaxCallback<NewCmsListBaseResponseMode>(mParams.getHeaderMap())
		{
			@Override
            public void callback(String url, NewCmsListBaseResponseMode object, AjaxStatus status)
            {
	            super.callback(url, object, status);
	            Intent it = new Intent();
	            it.setAction("action_get_circle_question_notice_result");
	            // Unlike the list parsers, this also requires object.data to be non-null before it
	            // reads article_list.
	            if(object !=null && object.data != null && ((100200 == object.code)|| 200==object.code))
	            {
	            	ArrayList<CircleListItemModel> noticeItems = CircleQuestionListCacheBean.getInstance().noticeItems;
	            	// The notice list is cleared before filling, so it holds only the latest
	            	// response.
	            	noticeItems.clear();
	            	for(NewCmsListBaseResponseModelData item: object.data.article_list)
	            	{
	            		CircleListItemModel notice = new CircleListItemModel();
	            		notice.postId = item.postId;
	            		notice.url = item.url;
	            		notice.title = item.title;
	            		notice.summary = item.postExcerpt;
	            		notice.imgurl = item.coverImage;
	            		notice.typeName = item.typeName;
	            		// The postTime string is parsed to a long and then formatted by DateUtil.
	            		notice.time = DateUtil.parseMills2TimeString(Long.valueOf(item.postTime));
	            		noticeItems.add(notice);
	            	}
	            }
	            else
	            {
		            it.putExtra("message_code", 0);
		            it.putExtra("message_content", "加载失败");
	            }
	            LocalBroadcasts.sendLocalBroadcast(it);
            }
		};
		mAquery.ajax(url,   NewCmsListBaseResponseMode.class,  callback );
	}

	/**
	 * 解析首页列表的数据
	 * @param object
	 */
	private void parseCircleListInfo(NewCmsListBaseResponseMode object, boolean isAppend)
	{
		CircleQuestionListCacheBean cacheBean = CircleQuestionListCacheBean.getInstance();
		// Replace mode clears the cached items; append mode keeps them and adds the new page after
		// them.
		if(!isAppend)
		{
			cacheBean.listitems.clear();
		}
		
		List<NewCmsListBaseResponseModelData> list = object.data.article_list;
		for(NewCmsListBaseResponseModelData item: list)
		{
			CircleListItemModel model = new CircleListItemModel();
			
			model.postId = item.postId;
			model.url = item.url;
			model.title=item.title;
			model.imgurl = item.coverImage;
			model.typeName = item.typeName;
			// Counts become display text with a suffix; likeCount 5 becomes "5点赞".
			model.zan = item.likeCount + "点赞";
			model.weiguan = item.pv + "看过";
			model.time =  DateUtil.parseMills2TimeString(Long.valueOf(item.postTime));
			// The two flags are ints and count as true only when equal to 1, while isTop below is
			// a string compared with "1".
			model.isVideo = item.is_vedio==1;
			model.isCream = item.is_enlighten==1;
			model.isTop = TextUtils.equals("1", item.isTop);
			model.tag = item.tag;
			
			// The category fields are set only when extData and article_type are both present;
			// otherwise the model keeps its defaults.
			if(item.extData !=null && item.extData.article_type !=null)
			{
				model.subCateId = item.extData.article_type.subCateId;
				model.titleType = item.extData.article_type.categoryName;
			}
			
			cacheBean.listitems.add(model);
		}
		
		int needshowaddMore = 0;
		// A full page of 10 means more may exist. From offset 0, ten items set hasMore to true and
		// the offset to 10; seven items set hasMore to false and leave the offset unchanged.
		if( list.size()==10)
		{
			needshowaddMore=1;
		}
		if(needshowaddMore==1)
		{
			cacheBean.hasMore = true;
			cacheBean.offset += 10; //每次请求加载10条数据
		}
		else
		{
			cacheBean.hasMore = false;
		}
	}
	
}
