/*
 * Static helpers for statistics code: null-or-empty checks, network and proxy state, app version,
 * screen size, and a per-device id that is cached in a static field and persisted in preferences.
 * The Android lookups go through BaseApplication.getAppContext() and dereference the result, so
 * that context has to be available before these methods are called.
 */
package com.synerel.sdk.statistics.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.DisplayMetrics;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.base.utils.DeviceUuidFactory;

public class Utils {
    private static final String VIP_MID_KEY = "VIPS_statistics_MID";
    /**
     * In-memory copy of the device id, filled on the first getMid call and reused afterwards.
     */
    private static String mid;


    //为null或空返回true
    public static boolean isNull(Object obj) {
        // The == test only catches the interned empty literal; equals("") catches any other empty
        // String, and any non-null object that is not a String yields false.
        return obj == null || obj == "" || obj.equals("");
    }

    //不为null返回true
    public static boolean notNull(Object obj) {
        // Exact negation of isNull.
        return obj == null || obj == "" || obj.equals("") ? false : true;
    }

    //网络是否正常
    public static boolean isNetworkAvailable() {
        Context context = BaseApplication.getAppContext();

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // Returns true as soon as any network reports CONNECTED; a null array or no
                // connected entry falls through to false.
                for (int i = 0, l = info.length; i < l; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获得当前唯一mid
     */
    public static String getMid() {
        final Context context = BaseApplication.getAppContext();
        //缓存中检索mid
        if (isNull(mid)) {
            mid = PreferencesUtils.getStringByKey(context, VIP_MID_KEY);
            //为空 或者 首次安装产生的是旧版本uuid
            if (isNull(mid) || mid.contains(BaseConfig.APP_NAME)) {
                mid = new DeviceUuidFactory(BaseApplication.getAppContext()).getDeviceUuid();
                PreferencesUtils.addConfigInfo(context, VIP_MID_KEY, mid);
            }
        }
        return mid;
    }

    /**
     * 获得应用版本
     */
    public static String getVersion() {
        Context context = BaseApplication.getAppContext();
        // Stays Unknown when versionName is null or empty or when the package lookup throws.
        String version = "Unknown";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            if (info != null && !isNull(info.versionName)) {
                version = info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        Context context = BaseApplication.getAppContext();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The fresh DisplayMetrics is discarded; the resources' own metrics supply the size.
        outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public static int getScreenHeight() {
        Context context = BaseApplication.getAppContext();
        DisplayMetrics outMetrics = new DisplayMetrics();
        outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

    /**
     * 是否使用代理
     *
     * @return
     */
    public static boolean isWap() {
        // Any non-null default proxy host counts as a proxy in use.
        String proxyHost = Proxy.getDefaultHost();
        if (proxyHost != null)
            return true;
        return false;
    }

}
