/*
 * Starts and stops a repeating AlarmManager alarm that launches a given service. Both methods
 * build a PendingIntent from the same service Intent with request code 0, so stopPollingService
 * cancels exactly the alarm that startPollingService set for that class.
 */
package com.jalsalia.vsmei.base.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.api.ParametersUtils;

/**
 * 定时轮询获取push消息工具
 */
public class PollingUtils {
	/**
	 * 轮询消息
	 * @param context
	 * @param pollTime 轮询间隔
	 * @param service
	 */
	public static void startPollingService(Context context, long pollTime,
			Class<?> service) {
		// 获取AlarmManager系统服务
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// 包装需要执行Service的Intent
		Intent intent = new Intent(context, service);
		// With FLAG_UPDATE_CURRENT and a fixed request code, starting again for the same service
		// reuses one PendingIntent, so setRepeating replaces the earlier schedule instead of
		// adding a second one. pollTime is in seconds and is multiplied by 1000, so 60 gives a
		// 60000 ms interval.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 触发服务的起始时间
		long triggerAtTime = (ParametersUtils.getExactlyCurrentTime()-3600000)/1000;

		// 使用AlarmManger的setRepeating方法设置定期执行的时间间隔，并将Intent传入
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, pollTime*1000,
				pendingIntent);
	}

	/**
	 * 停止轮询消息
	 * @param context
	 * @param service
	 */
	public static void stopPollingService(Context context, Class<?> service) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, service);
		// This must match the start Intent (same component, request code 0) for cancel to find the
		// alarm. Extras play no part in that match.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 取消正在执行的服务
		alarmManager.cancel(pendingIntent);
	}
}
