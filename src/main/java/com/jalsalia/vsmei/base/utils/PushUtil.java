/*
 * Turns a push payload into a status-bar notification and reports later clicks to the push server.
 * notification parses custom_property into a type and value, builds the target Activity Intent for
 * that type, and wraps it in an Intent for PushJumpTransitActivity. That wrapped Intent carries
 * the click-report URL from addPushClickInfo, which sendPushClickRequest later reads back and
 * requests on a background thread. For message-box pushes, the last shown message type is kept in
 * shared preferences, which gives priority gg over pl over dz. A delete-intent receiver resets
 * that saved type when the notification is dismissed.
 */
package com.jalsalia.vsmei.base.utils;

import com.jalsalia.vsmei.base.constants.WeimeiConfig;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.synerel.sdk.api.ParametersUtils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.activity.PushJumpTransitActivity;
import com.jalsalia.vsmei.base.push.PushModel;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.mine.activity.MyMesgBoxActivity;
import com.jalsalia.vsmei.sale.activity.ProductDetailActivity;
import com.jalsalia.vsmei.sale.activity.ProductListActivity;
import com.jalsalia.vsmei.sale.model.WMBrand;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Push的工具类
 * 
 * 
 */
public class PushUtil {
	/**
	 * 推送的值type
	 */
	public static final int PUSH_OPEN_APP = 1; // 打开应用
	public static final int PUSH_GO_ARTICLE = 2; // 资讯
	public static final int PUSH_GO_GOODS = 4; // 商品页
	public static final int PUSH_GO_MESSAGEBOX = 5; // 消息页
	public static final int PUSH_GO_BRAND = 7; //品牌页

	public static final String DZ = "dz"; // 点赞
	public static final String GG = "gg"; // 公告
	public static final String PL = "pl"; // 评论
	//上一次收到的类型
	public static final String LAST_KEY_TYPE = "key_msg_type";
	/**
	 * Rebuilt on every message-box push: it is cleared, then given the saved type if there is one,
	 * so it holds at most one entry.
	 */
	public static ArrayList<String> msgPushNotifyArrayId = new ArrayList<String>();
	
	/**
	 * push跳转地址
	 */
	public static final String PUSH_WEBPAGE_ROOT = "/out/d/3/";// 社区推送页面跳转地址, under APIConfig.API_ROOT

	/**
	 * 精确点击push url
	 */
	public static final String PUSH_CLICK_SEND_URL = "/apns/message_open";// 推送, under WeimeiConfig.PUSH_REGISTER_URL
	public static final String PUSH_CLICK_SEND_URL_KEY = "push_click_send_url_key";// 推送

	/**
	 * 消息推送Extra  from_push key
	 */
	public static final String FROM_PUSH = "from_push";
	/**
	 * 监听消息栏删除消息 == 消息清除
	 */
	private static final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	 // Fires when a message-box notification is swiped away. It resets the saved type so
	    	 // that the next message-box push of any kind is shown, then unregisters itself from
	    	 // the application context.
	    	 Log.i("xxpush", "mBroadcastReceiver");
	    	 clearMessageNotifyType();
	    	 try{
	    		 BeautyApplication.getBeautyApplication().unregisterReceiver(mBroadcastReceiver);
	    	 }catch(Exception ex){
	    		 		    	 
	    	 }
	    }
	};
	/**
	 * 通知栏
	 * @param context
	 * @param model
	 */
	@SuppressWarnings("deprecation")
	public static void notification(Context context, PushModel model) 
	{
		// 创建一个NotificationManager的引用
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Stays null when a case cannot build a target, for example an article push with no id. A
		// null intent means no notification is posted.
		Intent intent = null;

		PushModel.Property property = getPushProperty(model.custom_property);
		if (null == property) {
			Log.i("xxpush", "push内容不合法,解析失败");
			LogUtils.debug(
					"xinweimei_android",
					"push内容不合法,解析失败");
			intent = new Intent(context, MainActivity.class);
		} else {
			Log.i("xxpush", "property.type" + property.type);
			switch (property.type) {
			case PUSH_OPEN_APP:
				intent = new Intent(context, MainActivity.class);
				break;

			case PUSH_GO_ARTICLE:
				if (property.value == null || TextUtils.isEmpty(property.value.id))
					break;
				intent = new Intent(context, CircleWebViewActivity.class);
				CircleDetailCacheBean detailCacheBean = new CircleDetailCacheBean();
				// The article id must be numeric, because parseInt throws NumberFormatException
				// here and nothing catches it. With id 123 the URL is API_ROOT + "/out/d/3/123".
				detailCacheBean.postId = Integer
						.parseInt(property.value.id);
				detailCacheBean.url = com.jalsalia.vsmei.base.constants.APIConfig.API_ROOT + PUSH_WEBPAGE_ROOT
						+ detailCacheBean.postId;
				detailCacheBean.typeName = property.value.type;
				detailCacheBean.page_origin = 0;
				intent.putExtra("BaseExchangeModel",
						detailCacheBean);
				break;
			case PUSH_GO_GOODS:
				if (property.value != null) {
					intent = new Intent(context, ProductDetailActivity.class);
					ProductDetailCacheBean cacheBean = new ProductDetailCacheBean();
					cacheBean.gid = property.value.id;
					intent.putExtra("BaseExchangeModel",
							cacheBean);
					intent.putExtra("goods_rank", "-99");
					intent.putExtra("cp_from", "-1");
				}
				break;
			case PUSH_GO_MESSAGEBOX:
				Log.i("xxpush", "PUSH_GO_MESSAGEBOX1");
				if(property != null && property.value != null)
				{
					String msgType = property.value.type;
					if(!StringUtil.isEmpty(msgType))
					{
						// The saved type decides whether this push may replace the current one.
						// Example: saved "pl", incoming "dz": intent stays null, nothing is posted
						// and "pl" stays saved. Saved "pl", incoming "gg": the push is posted and
						// "gg" is saved. An incoming type other than gg, pl or dz leaves intent
						// null unless nothing was saved.
						String saveMsgTypeValue = SharePreferencesUtil.getString(LAST_KEY_TYPE, "");
						msgPushNotifyArrayId.clear();
						if(!StringUtil.isEmpty(saveMsgTypeValue))
						{
							Log.i("xxpush", "saveMsgTypeValue" + saveMsgTypeValue);
							msgPushNotifyArrayId.add(saveMsgTypeValue);
						}
						if(msgPushNotifyArrayId.size() == 0)
						{
							Log.i("xxpush", "PUSH_GO_MESSAGEBOX0");
							// Nothing is pending, so any type is accepted, and
							// managerMessageNotifyType saves it as the new current type.
							intent=managerMessageNotifyType(msgType, context, intent);
							break;
						}
						String currentType = msgPushNotifyArrayId.get(0);
						Log.i("xxpush", "currentType:"+currentType);
						if(msgType.equalsIgnoreCase(PushUtil.GG))
						{
							Log.i("xxpush", "PUSH_GO_MESSAGEBOX2");
							intent = managerMessageNotifyType(PushUtil.GG, context, intent);
							break;
						}
						if(msgType.equalsIgnoreCase(PushUtil.PL))
						{
							if(StringUtil.isEmpty(currentType)){
								Log.i("xxpush", "PUSH_GO_MESSAGEBOX44");
								intent = managerMessageNotifyType(PushUtil.PL, context, intent);
								break;
							}else{
								Log.i("xxpush", "PUSH_GO_MESSAGEBOX444");
								if(!currentType.equalsIgnoreCase(PushUtil.GG))
								{
									Log.i("xxpush", "PUSH_GO_MESSAGEBOX4444");
									intent = managerMessageNotifyType(PushUtil.PL, context, intent);
								}
								break;								
							}
						}
						
						if(msgType.equalsIgnoreCase(PushUtil.DZ))
						{
							if(StringUtil.isEmpty(currentType)){
								Log.i("xxpush", "PUSH_GO_MESSAGEBOX55");
								intent = managerMessageNotifyType(PushUtil.DZ, context, intent);
								break;
							}else{
								Log.i("xxpush", "PUSH_GO_MESSAGEBOX555");
								if(!currentType.equalsIgnoreCase(PushUtil.GG) && !currentType.equalsIgnoreCase(PushUtil.PL))
								{
									Log.i("xxpush", "PUSH_GO_MESSAGEBOX5555");
									intent = managerMessageNotifyType(PushUtil.DZ, context, intent);
								}								
							}
						}						
					}
				}
				break;
			case PUSH_GO_BRAND:
				if (property.value != null) {
					intent = new Intent(context, ProductListActivity.class);
					WMBrand brandData = new WMBrand();
					brandData.bid = property.value.id;	
					intent.putExtra("brand", brandData);
				}

				break;
			default:
				// Unknown types, including 0 when the payload has no type, post nothing at all.
				return;
			}
		}
		if (intent != null) { 
			// The click-report URL travels as an extra on the target Intent, which is itself
			// nested inside the transit Intent.
			addPushClickInfo(intent, model);

			// 先拦截到，然后发送消息精确度到服务器，然后处理其它页面
			Intent jumpintent = new Intent(context, PushJumpTransitActivity.class);
			jumpintent.putExtra("intent", intent);
			// Data takes part in Intent matching, unlike extras, so it keeps message-box
			// PendingIntents apart from others. existAlarm rebuilds this same data to look the
			// PendingIntent up.
			if(property != null && property.type == PUSH_GO_MESSAGEBOX)
			    jumpintent.setData(Uri.parse(String.valueOf(PUSH_GO_MESSAGEBOX)));
			
			// The request code is the push type, or 99 when parsing failed. With
			// FLAG_UPDATE_CURRENT, a newer push of the same type overwrites the extras of the
			// earlier PendingIntent.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, property != null ? property.type : 99,
					jumpintent, PendingIntent.FLAG_UPDATE_CURRENT);			

			// 使用NotificationCompat.Builder兼容2.x版本
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context);
			RemoteViews contentView = new RemoteViews(context.getPackageName(),
					R.layout.notification_layout);
			contentView.setImageViewResource(R.id.image,
					R.drawable.beauty_launcher);
			contentView.setTextViewText(R.id.title, model.title);
			contentView.setTextViewText(R.id.text, model.content);
			contentView.setTextViewText(R.id.time, new SimpleDateFormat("HH:mm")
					.format(new Date()));

			builder.setContent(contentView) 
					.setWhen(ParametersUtils.getExactlyCurrentTime()).setContentIntent(pendingIntent)
					.setSmallIcon(R.drawable.beauty_launcher).setAutoCancel(true);
			if(property != null && property.type == PUSH_GO_MESSAGEBOX){
		        // Only message-box notifications get a delete intent, and the receiver is
		        // registered on the caller's context each time such a notification is built.
		        builder.setDeleteIntent(PendingIntent.getBroadcast(context, 1001,
				        new Intent("NOTIFICATION_DELETED_ACTION"), 0));
				IntentFilter intentFilter = new IntentFilter();  
				intentFilter.addAction("NOTIFICATION_DELETED_ACTION");  
				context.registerReceiver(mBroadcastReceiver, intentFilter);  
			}
			Log.i("xxpush", "PUSH_GO_MESSAGEBOX5");
			// 通过通知管理器发送通知
			int mId = 99;
			try {
				if (property != null) {
					mId = property.type;
					nm.notify(mId, builder.build());
				} else {
					nm.notify(mId, builder.build());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null only when the outer JSON cannot be parsed. A missing type reads as 0. For any
	 * type other than PUSH_OPEN_APP, a Value is always created, because optString never returns
	 * null. If the inner value JSON is missing or invalid, that Value keeps its default fields.
	 */
	private static PushModel.Property getPushProperty(String custom_property) {
		PushModel.Property property = null;
		try {
			JSONObject jsonObject = new JSONObject(custom_property);

			property = new PushModel.Property();
			int typeInt = jsonObject.optInt("type");
			property.type = typeInt;

			if (typeInt != PUSH_OPEN_APP) {
				String valurString = jsonObject.optString("value");
				if (valurString != null) {
					property.value = new PushModel.Value();
					JSONObject valueJsonObject = new JSONObject(valurString);
					String id = valueJsonObject.optString("id");
					property.value.id = id;

					if (typeInt == PUSH_GO_ARTICLE) {// 如果是跳转到资讯
						// Article sub-types map zx to article, cp to evaluate and ww to question.
						// Any other code, including a missing one, becomes announcement.
						String type = valueJsonObject.optString("type");
						if ("zx".equals(type)) {
							property.value.type = "article";
						} else if ("cp".equals(type)) {
							property.value.type = "evaluate";
						} else if ("ww".equals(type)) {
							property.value.type = "question";
						} else {
							property.value.type = "announcement";
						}
					}
					else if (typeInt == PUSH_GO_MESSAGEBOX) {// 如果是跳转到消息页
						String type = valueJsonObject.optString("type");
						property.value.type = type;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return property;
	}

	/**
	 * 获取push对应的url
	 * 
	 * @param model
	 * @return
	 */
	private static String getPushClickUrl(PushModel model) {
		// Builds PUSH_REGISTER_URL +
		// "/apns/message_open?push_id=<id>&device_token=<token>&app_name=xinweimei_android", with
		// the values appended as they are.
		return WeimeiConfig.PUSH_REGISTER_URL + PUSH_CLICK_SEND_URL + "?push_id=" + model.push_id
				+ "&device_token=" + DeviceUtil.getDeviceToken()+"&app_name="+"xinweimei_android";
	}

	/**
	 * 添加点击对应的上传参数
	 * 
	 * @param it
	 * @param model
	 */
	private static void addPushClickInfo(Intent it, PushModel model) {
		it.putExtra(PUSH_CLICK_SEND_URL_KEY, getPushClickUrl(model));
	}

	/**
	 * 发送推送到后台的URL的请求
	 * 
	 * @param it
	 */
	public static void sendPushClickRequest(Intent it) {
		// Reads the URL stored by addPushClickInfo. A missing or empty URL sends nothing. The
		// request runs on a new thread, because Android rejects network calls on the main thread,
		// and the response body is opened and closed without being read.
		final String url = it.getStringExtra(PUSH_CLICK_SEND_URL_KEY);
		if (!TextUtils.isEmpty(url)) {
			Thread th = new Thread() {
				public void run() {
					super.run();
					try {
						URL pushurl = new URL(url);
						HttpURLConnection conn = (HttpURLConnection) pushurl
								.openConnection();
						conn.disconnect();
						conn.connect();
						InputStream url = conn.getInputStream();
						url.close();
						conn.disconnect();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				};
			};

			th.start();
		}
	}
	/**
	 * The intent argument is ignored, and a fresh message-box Intent flagged as from_push is
	 * returned. Saving msgType here is what makes it the current type for the next priority check.
	 */
	public static Intent managerMessageNotifyType(String msgType,Context context,Intent intent)
	{
		SharePreferencesUtil.saveString(LAST_KEY_TYPE, msgType);
		intent = new Intent(context, MyMesgBoxActivity.class);
		intent.putExtra(PushUtil.FROM_PUSH, true);
		return intent;
	}
	/**
	 * Resets both the saved preference and the in-memory list, so any message type is accepted
	 * afterwards.
	 */
	public static void clearMessageNotifyType()
	{
		 Log.i("xxpush", "clearMessageNotifyType");
		SharePreferencesUtil.saveString(LAST_KEY_TYPE, "");
		msgPushNotifyArrayId.clear();
	}
	/**
	 * Returns the existing message-box PendingIntent for the given request code, or null if none
	 * exists. FLAG_NO_CREATE never creates one, and only the component and data need to match what
	 * notification built.
	 */
	public static PendingIntent existAlarm(int type,Context context){
		Intent jumpintent = new Intent(context, PushJumpTransitActivity.class);
		    jumpintent.setData(Uri.parse(String.valueOf(PUSH_GO_MESSAGEBOX)));
		
		PendingIntent test = PendingIntent.getActivity(context, type, jumpintent, PendingIntent.FLAG_NO_CREATE);
		return test;
	}
}
