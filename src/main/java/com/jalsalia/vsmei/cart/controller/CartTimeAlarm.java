/*
 * Schedules two one-shot AlarmManager broadcasts from the cart's remaining time: one five minutes
 * before expiry and one at expiry. When each fires, it is relayed as a local broadcast. The
 * singleton gets AlarmManager and registers its receiver lazily, on first use of getAlarmManager.
 * refreshTimeAlarm cancels both pending intents and sets them again from
 * CartController.calculateCartRemainTime. CartController calls it after each cart list parse and
 * calls stopCountDownTimer when the cart is cleaned.
 */
package com.jalsalia.vsmei.cart.controller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.cart.control.CartActionConstants;
import com.jalsalia.vsmei.cart.model.cachebean.CartCachebean;

/**
 * 购物车计时器
 */
public class CartTimeAlarm {
    /**
     * Both actions carry the class name as a prefix, and the receiver's filter matches only these
     * two.
     */
    protected final String ACTION_LAST_FIVE_MIN = CartTimeAlarm.class.getName() + ".ACTION_LAST_FIVE_MIN";
    protected final String ACTION_FINISH = CartTimeAlarm.class.getName() + ".ACTION_FINISH";
    protected PendingIntent mLastFiveMinutePI;
    protected PendingIntent mFinishPI;
    protected AlarmManager mAlarmManager;
    private static CartTimeAlarm sInstance=new CartTimeAlarm();
    /**
     * Converts each alarm into a local broadcast, so screens listen through LocalBroadcasts rather
     * than to the alarms themselves.
     */
    protected BroadcastReceiver mAlarmBC = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_FINISH.equals(action)) {
                LocalBroadcasts.sendLocalBroadcast(CartActionConstants.CART_TIMER_FINISH);
            } else if (ACTION_LAST_FIVE_MIN.equals(action)) {
                LocalBroadcasts.sendLocalBroadcast("cart_last_five_minutes");
            }
        }
    };

    private CartTimeAlarm(){

    }

    public static CartTimeAlarm getInstance(){
        return sInstance;
    }

    /**
     * The receiver is registered only on the call that first obtains the AlarmManager, so it is
     * listening before any alarm can be set. synchronized keeps two first calls from both
     * registering it.
     */
    protected synchronized AlarmManager getAlarmManager() {
        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) BaseApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_LAST_FIVE_MIN);
            intentFilter.addAction(ACTION_FINISH);
            BaseApplication.getAppContext().registerReceiver(mAlarmBC, intentFilter);
        }
        return mAlarmManager;
    }

    public void refreshTimeAlarm(){
        stopCountDownTimer();

        startTickTimer();
    }

    /**
     * 启动5分种提示的秒表。
     */
    protected void startTickTimer() {
        CartCachebean cartCachebean=CartCachebean.getsInstance();
        // An empty cart sets nothing; because refreshTimeAlarm cancels first, no alarm is left
        // pending.
        if (cartCachebean.numTotal == 0) {
            return;
        }

        long remainTime = CartController.calculateCartRemainTime();

        if (remainTime > 0) {
            // The five-minute alarm is set only when more than 300000 ms remain. For example, with
            // 480000 ms left it fires 180000 ms from now, and the finish alarm fires 480000 ms
            // from now.
            if(remainTime > 1000 * 60 * 5){
                if(mLastFiveMinutePI==null){
                    Intent intent = new Intent(ACTION_LAST_FIVE_MIN);
                    // Each PendingIntent is created once and reused; setting an alarm again with
                    // the same PendingIntent replaces its earlier schedule.
                    mLastFiveMinutePI = PendingIntent.getBroadcast(BaseApplication.getAppContext(), 0, intent, 0);
                }
                getAlarmManager().set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (remainTime - 1000 * 60 * 5), mLastFiveMinutePI);
            }

            if(mFinishPI==null){
                Intent intent = new Intent(ACTION_FINISH);
                mFinishPI = PendingIntent.getBroadcast(BaseApplication.getAppContext(), 0, intent, 0);
            }

            getAlarmManager().set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + remainTime, mFinishPI);
        }
    }

    protected void stopCountDownTimer() {
        // If no AlarmManager was ever obtained, no alarm can be pending. Skipping cancellation
        // here also avoids registering the receiver as a side effect.
        if(mAlarmManager!=null){
            if(mLastFiveMinutePI!=null){
                getAlarmManager().cancel(mLastFiveMinutePI);
            }

            if(mFinishPI!=null){
                getAlarmManager().cancel(mFinishPI);
            }
        }
    }
}
