/*
 * Wraps the support LocalBroadcastManager in static helpers, so that in-process broadcasts are
 * registered, unregistered and sent through one lazily created instance. That instance is bound to
 * the application context, not to a caller's context. A receiver must be unregistered with the
 * same object that was registered.
 */
package com.jalsalia.vsmei.base.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.jalsalia.vsmei.base.BeautyApplication;

public class VipLocalBroadCastManager {
    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly published reference.
     */
    private volatile static LocalBroadcastManager sLocalBroadcastManager;

    private VipLocalBroadCastManager() {
    }

    /**
     * The first check skips locking once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    private static LocalBroadcastManager getInstance() {
        if (sLocalBroadcastManager == null) {
            synchronized (VipLocalBroadCastManager.class) {
                if (sLocalBroadcastManager == null) {
                    sLocalBroadcastManager = LocalBroadcastManager.getInstance(BeautyApplication.getAppContext());
                }
            }
        }
        return sLocalBroadcastManager;
    }

    public static void registerLocalReceiver(BroadcastReceiver receiver, String ... actions) {
        // A null or empty action list registers nothing, and the receiver gets no broadcasts.
        if (actions != null && actions.length != 0) {
            IntentFilter filter = new IntentFilter();
            for (int i = 0; i < actions.length; i++) {
                filter.addAction(actions[i]);
            }
            registerLocalReceiver(receiver, filter);
        }
    }

    private static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        getInstance().registerReceiver(receiver, filter);
    }

    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        getInstance().unregisterReceiver(receiver);
    }

    public static void sendLocalBroadcast(String action) {
        // A null or empty action is dropped silently and nothing is sent.
        if (!TextUtils.isEmpty(action)) {
            getInstance().sendBroadcast(new Intent(action));
        }
    }

    /**
     * Unlike the String overload, this one does not check its argument first.
     */
    public static void sendLocalBroadcast(Intent intent) {
        getInstance().sendBroadcast(intent);
    }
}
