/*
 * Tests the app's background service against the fresh server that BackendRule starts for each
 * test. The push test signs a user in, boots the launcher and then builds by hand the services the
 * app asked for, since Robolectric records a startService call but does not run the service. It
 * then sends messages through PushApi and follows one notification's tap to the goods screen. The
 * alarm test only creates the service and reads the repeating alarm it set.
 */
package com.jalsalia.vsmei.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.BootActivity;
import com.jalsalia.vsmei.base.activity.PushJumpTransitActivity;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.push.mqtt.MQTTService;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.sale.activity.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import backend.BackendRule;
import backend.PushApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeautyServiceTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The next service the app started, of that class, within ten seconds. */
    private static Intent startedService(Class<?> service) {
        // The lambda cannot assign a local, so a one-slot array carries the match out. Each poll
        // takes one intent off Robolectric's started-service queue, so an intent of another class
        // seen while waiting is dropped.
        Intent[] found = new Intent[1];
        BackendRule.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && service.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The launcher starts the push service: the device is registered for the signed-in user and
     * the MQTT client connects; a push for that user (a goods page) becomes a notification whose
     * tap goes through PushJumpTransitActivity to the goods, and that push's open is reported, also
     * when a later push (a post, whose page is on this server) came before the tap.
     */
    @Test
    public void pushForTheUserBecomesANotificationThatOpensTheGoods() throws Exception {
        MineSteps.signIn(backend.server, "10001");
        Robolectric.buildActivity(BootActivity.class).setup();
        // Building the service with the recorded intent and calling startCommand(0, 1) runs it as
        // the system would, with no flags and start id 1.
        Robolectric.buildService(BeautyService.class, startedService(BeautyService.class)).create().startCommand(0, 1);
        ServiceController<MQTTService> mqtt = Robolectric.buildService(MQTTService.class, startedService(MQTTService.class));
        mqtt.create().startCommand(0, 1);
        // The server keeps registrations in its devices array; the first entry must carry the
        // signed-in user's id.
        JsonObject device = backend.server.data.getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("10001", device.get("vipruid").getAsString());

        JsonObject message = new JsonObject();
        message.addProperty("title", "唯美");
        message.addProperty("content", "你关注的洁面乳降价了");
        // custom_property is a JSON string whose value is itself a string of single-quoted JSON;
        // the notification ids awaited below, 4 and 2, equal each push's type field.
        message.addProperty("custom_property", "{\"type\":4,\"value\":\"{'id':'50001','type':''}\"}");
        // The returned number is 0 for user 10002, who registered no device here, and 1 for user
        // 10001.
        assertEquals(0, PushApi.push(backend.server, "10002", message));
        assertEquals(1, PushApi.push(backend.server, "10001", message));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        BackendRule.await(() -> shadowOf(notifications).getNotification(4) != null);
        message.addProperty("custom_property", "{\"type\":2,\"value\":\"{'id':'801','type':'zx'}\"}");
        assertEquals(1, PushApi.push(backend.server, "10001", message));
        BackendRule.await(() -> shadowOf(notifications).getNotification(2) != null);
        // Notification 4 is read only after the post's notification has shown, so the tap below is
        // on the earlier push.
        Notification shown = shadowOf(notifications).getNotification(4);

        // contentIntent is a PendingIntent; its shadow gives back the Intent it wraps.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PushJumpTransitActivity.class.getName(), tap.getComponent().getClassName());
        Screens.start(tap);
        Activity goods = Screens.next(1000);
        assertTrue(goods instanceof ProductDetailActivity);
        // The first push record must become opened once the tap is reported, while the second,
        // never tapped, stays false.
        BackendRule.await(() -> backend.server.data.getAsJsonArray("pushes").get(0).getAsJsonObject().get("opened").getAsBoolean());
        assertFalse(backend.server.data.getAsJsonArray("pushes").get(1).getAsJsonObject().get("opened").getAsBoolean());
        // The post's notification wraps its target intent in the extra named intent; the page url
        // it carries is built on APIConfig.API_ROOT with id 801.
        Intent post = shadowOf(shadowOf(notifications).getNotification(2).contentIntent).getSavedIntent().getParcelableExtra("intent");
        assertEquals(APIConfig.API_ROOT + "/out/d/3/801", ((CircleDetailCacheBean) post.getSerializableExtra("BaseExchangeModel")).url);
        // Runs the MQTT service's onDestroy before the rule's after() stops the server.
        mqtt.destroy();
    }

    /** Once created, the service has the system start it again every ten minutes, the first time at once. */
    @Test
    public void serviceIsPolledEveryTenMinutes() {
        // Only create() runs, with no start command, so the alarm must be set while the service is
        // created.
        Robolectric.buildService(BeautyService.class).create();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(10 * 60 * 1000, alarm.getIntervalMs());
        // A trigger time already past makes the first run fire at once.
        assertTrue(alarm.getTriggerAtMs() < System.currentTimeMillis());
        assertEquals(BeautyService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
