/*
 * Background service that keeps an MQTT connection open and turns each arriving message into a
 * notification. onCreate loads the broker address from the config.preferences asset, prepares a
 * file persistence directory, builds the device-token client id and registers a connectivity
 * receiver. Three paths call connect while the connected flag is false: onStartCommand, the
 * receiver on network recovery, and connectionLost with exponential backoff. Each payload is
 * parsed as a PushModel list, and the first entry is passed to PushUtil.notification. onDestroy
 * disconnects and unregisters the receiver.
 */
package com.jalsalia.vsmei.base.push.mqtt;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.alipay.euler.andfix.patch.PatchManager;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.base.utils.DeviceUuidFactory;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.WeimeiConfig;
import com.jalsalia.vsmei.base.push.PushModel;
import com.jalsalia.vsmei.base.utils.JsonUtils;
import com.jalsalia.vsmei.base.utils.LogUtils;
import com.jalsalia.vsmei.base.utils.PushUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class MQTTService extends Service implements MqttCallback {

    /**
     * Directory for MQTT client persistence on external storage; initConfig creates it if it does
     * not exist.
     */
    private static final String FILE_PERSISTENCE = Environment.getExternalStorageDirectory() + "/vsmei/mqtt";
    /**
     * Used as the MQTT client id, built in initConfig as the device UUID plus an underscore and
     * APP_NAME.
     */
    public static String deviceToken;
    private MqttClient mqtt;
    private MqttClientPersistence persistence;
    /**
     * Set true only after connect returns normally, and set false on connection loss or
     * disconnect. Every reconnect path checks it first.
     */
    private boolean connected = false;
    /**
     * True only while the network receiver is reconnecting. The backoff loop in connectionLost
     * checks it after each wait and stops retrying when it is set.
     */
    private boolean reset = false;
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // The network counts as down only when neither mobile nor Wi-Fi is connected. Either
            // one being connected counts as recovery.
            if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
                LogUtils.debug("xinweimei_android", "push mqtt 检测到网络连接断开");
            } else {
                LogUtils.debug("xinweimei_android", "push mqtt 检测到网络恢复连接");
                // Reconnects at once on recovery rather than waiting out the connectionLost
                // backoff.
                if (!connected) {
                    reset = true;
                    try {
                        connect(WeimeiConfig.MQTT_SERVICE, deviceToken, persistence);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.debug("xinweimei_android", "push mqtt 连接异常" + e.getMessage());
                    }
                    // Cleared whether connect succeeded or threw.
                    reset = false;
                }
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        // initConfig fills persistence and deviceToken before the receiver that uses them is
        // registered.
        initConfig();
        registerNetWorkChange();
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        //基础信息处理
        BaseConfig.APP_NAME = "xinweimei_android";
        Properties prop = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("config.preferences"));
            prop = new Properties();
            prop.load(inputReader);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the asset cannot be read, prop stays null and MQTT_SERVICE is left unchanged.
        if (prop != null) {
            WeimeiConfig.MQTT_SERVICE = prop.getProperty("MQTT_SERVICE");
        }
        LogUtils.debug("xinweimei_android", "push mqtt 服务creat");
        File f = new File(FILE_PERSISTENCE);
        if (!f.exists()) {
            f.mkdirs();
        }
        persistence = new MqttDefaultFilePersistence(FILE_PERSISTENCE);
        // Relies on APP_NAME having been set at the start of this method.
        deviceToken = new DeviceUuidFactory(BeautyApplication.getAppContext()).getDeviceUuid() + "_" + BaseConfig.APP_NAME;
    }

    private void registerNetWorkChange() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, intentFilter);
    }

    /**
     * 存在当前补丁包版本时，以该版本初始化并加载补丁包
     */
    private void startPatchFromPushProcess() {
        PatchManager mPatchManager = new PatchManager(BeautyApplication.getAppContext());
        if (mPatchManager.getCurrentPathVersion() != 0) {
            //初始化底层程序的版本名为当前补丁包的版本名
            mPatchManager.init(mPatchManager.getCurrentPathVersion());
            mPatchManager.loadPatch();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debug("xinweimei_android", "push mqtt 服务onStartCommand");
        // A start request that arrives while connected does nothing. A failed attempt here is only
        // logged.
        if (!connected) {
            try {
                connect(WeimeiConfig.MQTT_SERVICE, deviceToken, persistence);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.debug("xinweimei_android", "push mqtt onStartCommand 内连接异常" + e.getMessage());
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand and connect again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void connectionLost(Throwable throwable) {
        LogUtils.debug("xinweimei_android", "push mqtt connectionLost");
        connected = false;
        //Retry connection with backoff
        int i = 0;
        // Retries on the thread that delivered connectionLost, sleeping before each attempt. Only
        // a failed connect advances i, so there are at most ten failed attempts. An interrupted
        // sleep resets the count to 0. The loop exits early when connected or reset shows that
        // another path has taken over.
        while (i < 10) {
            try {
                // 2^i times 10 seconds: i=0 waits 10000 ms, i=1 waits 20000 ms, and i=9 waits
                // 5120000 ms, about 85 minutes.
                long timeToWait = (long) (Math.pow(2, i) * 10 * 1000);
                LogUtils.debug("xinweimei_android", "push mqtt 重新连接前的等待," + timeToWait + "毫秒");
                Thread.sleep(timeToWait);
                LogUtils.debug("xinweimei_android", "push mqtt 重新连接前的等待完成");
            } catch (InterruptedException e) {
                e.printStackTrace();
                //被中断时重新开始计数
                i = 0;
            }
            if (connected || reset) {
                break;
            }
            try {
                connect(WeimeiConfig.MQTT_SERVICE, deviceToken, persistence);
            } catch (Exception e) {
                LogUtils.debug("xinweimei_android", "push mqtt connectionLost 内连接异常" + e.getMessage());
                e.printStackTrace();
                i++;
                continue;
            }
            break;
        }
    }

    @Override
    public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
        // The payload bytes are decoded as UTF-8.
        String messageString = new String(mqttMessage.getPayload(), "UTF-8");
        Log.i("xxpush", messageString);
        LogUtils.debug("xinweimei_android", "push mqtt messageArrived:" + messageString);
        //push处理
        PushModel model;
        try {
            // The payload is parsed as a JSON array and only its first element is used. A parse
            // error or an empty list is logged and the message is dropped.
            model = (PushModel) JsonUtils.parseJson2List(messageString, PushModel.class).get(0);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("xinweimei_android", "push mqtt messageArrived 解析异常" + e.getMessage());
            return;
        }
        PushUtil.notification(MQTTService.this, model);

    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        LogUtils.debug("xinweimei_android", "push mqtt deliveryComplete");
    }

    /**
     * Builds a new MqttClient on every call and registers this service as its callback, so
     * connectionLost and messageArrived arrive here. Options are a 300-second keep-alive and a
     * 5-second connect timeout. connected becomes true only after mqtt.connect returns. On a throw
     * it keeps its earlier value and the exception reaches the caller.
     */
    public void connect(String connStr, String clientId, MqttClientPersistence persistence)
            throws MqttException {
        LogUtils.debug("xinweimei_android", "push mqtt 开始连接");
        LogUtils.debug("xinweimei_android", "push mqtt:" + connStr + ":" + clientId);
        mqtt = new MqttClient(connStr, clientId, persistence);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setKeepAliveInterval(300);
        // With a non-clean session, the broker keeps session state for this client id between
        // connections.
        options.setCleanSession(false);
        options.setConnectionTimeout(5);

        mqtt.setCallback(this);
        mqtt.connect(options);
        connected = true;
        LogUtils.debug("xinweimei_android", "push mqtt 连接成功");
    }

    /**
     * Clears connected before disconnecting, ignores a disconnect error, then unregisters the
     * network receiver.
     */
    public void disconnect() {
        LogUtils.debug("xinweimei_android", "push mqtt 主动断开连接");
        if (mqtt != null) {
            connected = false;
            try {
                mqtt.disconnect();
            } catch (MqttException ignored) {
            }
        }
        if (connectionReceiver != null) {
            this.unregisterReceiver(connectionReceiver);
        }
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }
}
