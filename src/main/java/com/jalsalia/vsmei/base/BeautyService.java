/*
 * Keeps push registration and the MQTT connection going, and reminds the user when saved sales
 * open. onCreate asks PollingUtils to restart this service on a 10 * 60 interval and listens for
 * login, logout and warehouse-change broadcasts. Each of those broadcasts, and each start with the
 * "push" action, launches a PushRegisterThread. That thread registers through PushRegisterTool if
 * needed and then starts MQTTService. Every start command also checks the stored favourites and
 * either broadcasts them in-app or posts a notification.
 */
package com.jalsalia.vsmei.base;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.jalsalia.vsmei.base.model.FaverNativeModel;
import com.jalsalia.vsmei.base.push.PushModel;
import com.jalsalia.vsmei.base.push.PushRegisterTool;
import com.jalsalia.vsmei.base.push.mqtt.MQTTService;
import com.jalsalia.vsmei.base.utils.FaverNativeNotificationUtil;
import com.jalsalia.vsmei.base.utils.LogUtils;
import com.jalsalia.vsmei.base.utils.PollingUtils;
import com.jalsalia.vsmei.base.utils.PushUtil;

import java.util.List;

public class BeautyService extends Service {

	/**
	 * Shared by the receiver on the main thread and every PushRegisterThread; when true a thread
	 * skips registration and only starts MQTTService, so each broadcast resets it to force a fresh
	 * registration.
	 */
	boolean isRegister = false;
	PushRegisterTool api;
	public static String ACTION_NATIVE_FAVER_NOTIFY = "action_native_faver_notify";

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.debug("xinweimei_android", "push BeautyService onCreate");
		// Built before the receiver is registered and before any start command arrives, so every
		// PushRegisterThread finds it set.
		api = new PushRegisterTool(this);

		// 定时轮询启动本服务
		PollingUtils.startPollingService(BeautyApplication.getBeautyApplication(), 10 * 60, BeautyService.class);

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        LocalBroadcasts.registerLocalReceiver(mBroadCastReceiver, SessionActionConstants.SESSION_LOGIN_SUCCESS, SessionActionConstants.SESSION_LOGOUT,
                "REST_WARE_HOUSE");
	}

    private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // All three branches do the same thing: clearing the flag makes the new thread call
            // registerPush again rather than only restarting MQTT.
            if (action.equals(SessionActionConstants.SESSION_LOGIN_SUCCESS)) {
                LogUtils.debug("xinweimei_android", "检测到登陆成功");
                isRegister = false;
                new PushRegisterThread().start();
            } else if (action.equals(SessionActionConstants.SESSION_LOGOUT)) {
                LogUtils.debug("xinweimei_android", "检测到退出登录");
                isRegister = false;
                new PushRegisterThread().start();
            } else if (action.equals("REST_WARE_HOUSE")) {
                LogUtils.debug("xinweimei_android", "检测到分仓发生变化");
                isRegister = false;
                new PushRegisterThread().start();
            }
        }
    };

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.debug("xinweimei_android", "push BeautyService onStartCommand");
		// A null intent skips registration, but the favourite check below still runs.
		if (intent != null) {
			String action = intent.getAction();
			if ("push".equals(action)) {
				new PushRegisterThread().start();
			}

		}

		// Runs on every start command whatever its action, so each polling start rechecks the
		// favourites.
		checkMyFaverTimeRemain();
		// The system does not recreate this service on its own after killing it; only a new start
		// request brings it back.
		return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	/**
	 * A new thread is made for each trigger, so several can run at once, each reading and writing
	 * isRegister.
	 */
	class PushRegisterThread extends Thread {
		@Override
		public void run() {
			super.run();
			LogUtils.debug("xinweimei_android", "push PushThread start");

			try {

				// 如果已经注册，启动MQTT服务
				if (isRegister) {
					LogUtils.debug("xinweimei_android", "push 已注册,启动MQTT服务");
					Intent intent = new Intent(BeautyService.this, MQTTService.class);
					startService(intent);

				} else {
					// 开始注册
					isRegister = api.registerPush();
					if (isRegister) {
						LogUtils.debug("xinweimei_android", "push 注册完毕,启动MQTT服务");
						Intent intent = new Intent(BeautyService.this, MQTTService.class);
						startService(intent);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.debug("xinweimei_android", "push beautyservice destory");
        LocalBroadcasts.unregisterLocalReceiver(mBroadCastReceiver);
	}
    /**
     * 检查收藏的特卖是否已开售，已开售则提醒
     */
private void checkMyFaverTimeRemain(){
		List<FaverNativeModel> faverList = FaverNativeNotificationUtil.getInstance(BeautyApplication.getBeautyApplication()).queryAll();
		// Nothing is stored, so there is nothing to remind about.
		if(faverList==null||faverList.size()==0){
			return;
		}
		for(FaverNativeModel model:faverList){
			if(needNotification(model)){
                // In the foreground the model goes out as a local broadcast and is kept in
                // storage, so it matches again on the next check; in the background a notification
                // is shown and the model is deleted.
                if (BeautyApplication.isAppInForeground2()) {
                    Intent it = new Intent(ACTION_NATIVE_FAVER_NOTIFY);
                    it.putExtra("model",model);
                    LocalBroadcasts.sendLocalBroadcast(it);
                }else{
            		//发通知
            		showFaverNotification(model);
                }
			}
		}
	}
	
    private boolean needNotification(FaverNativeModel model) {
        long nowTime = System.currentTimeMillis();
        // Subtracts BeautyApplication.time_delta from the device clock and compares it in
        // milliseconds with sellTimeFrom in seconds. Example: sellTimeFrom 1,000,000 gives
        // 1,000,000,000 ms; now 1,000,005,000 with delta 3,000 gives 1,000,002,000, which is
        // greater, so it returns true.
        return nowTime - BeautyApplication.time_delta > model.sellTimeFrom * (long)1000;
    }
    private void showFaverNotification(FaverNativeModel model){
    	PushModel pushModel = new PushModel();
    	String valueStr = "{'id':'"+model.getId()+"','type':'"+model.type+"'}";
    	// The value field holds valueStr, which uses single quotes so it can sit inside a
    	// double-quoted string. For id 12 and type 1 this gives
    	// {"id":"12","type":"1","value":"{'id':'12','type':'1'}"}.
    	pushModel.custom_property = "{\"id\":\""+model.getId()+"\",\"type\":\""+model.type+"\",\"value\":\""+valueStr+"\"}";
    	pushModel.title = "唯美";
    	pushModel.content = "你收藏的" + model.name + "上线啦，快去看看";
    	PushUtil.notification(BeautyApplication.getBeautyApplication(), pushModel);
    	// Deleting after notifying means each saved item raises at most one notification.
    	FaverNativeNotificationUtil.getInstance(BeautyApplication.getBeautyApplication()).delete(model);
    }
}
