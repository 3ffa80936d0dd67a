package backend;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.session.control.SessionController;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs a fresh backend replacement around each test and lets the main looper run until answers arrive. */
public class BackendRule extends ExternalResource {

    public BackendServer server;

    /** Waits while another test run on this machine holds the configured port. */
    @Override
    protected void before() throws Throwable {
        startSessionAfresh();
        dropEarlierScreensReceivers();
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                server = BackendServer.startDefault();
                return;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps statics across tests: the session
     * read before (the stored one is gone), a caller that an earlier test left waiting for a login
     * screen it never opened (which would be answered at once, with no login screen), the local
     * broadcasts, which would hand their receivers an earlier test's app, and the cart's alarms,
     * which would go off in an earlier test's app.
     */
    private static void startSessionAfresh() throws ReflectiveOperationException {
        set(com.synerel.sdk.session.common.utils.UserEntityKeeper.class, "mUserEntity", null, null);
        Object controller = get(com.synerel.sdk.custom.SessionCreator.class, "sessionController", null);
        if (controller != null) {
            set(com.synerel.sdk.session.control.SessionController.class, "mSessionCallback", controller, null);
        }
        Class<?> broadcasts = android.support.v4.content.LocalBroadcastManager.class;
        Object manager = get(broadcasts, "mInstance", null);
        if (manager != null) {
            set(broadcasts, "mAppContext", manager, org.robolectric.RuntimeEnvironment.getApplication());
        }
        Object cartAlarm = get(com.jalsalia.vsmei.cart.controller.CartTimeAlarm.class, "sInstance", null);
        for (String field : new String[] {"mAlarmManager", "mLastFiveMinutePI", "mFinishPI"}) {
            set(com.jalsalia.vsmei.cart.controller.CartTimeAlarm.class, field, cartAlarm, null);
        }
    }

    private static Object get(Class<?> owner, String field, Object of) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(of);
    }

    private static void set(Class<?> owner, String field, Object of, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(of, value);
    }

    /**
     * Screens of earlier tests are never destroyed, and the shared LocalBroadcastManager outlives
     * them: their receivers would still act on this test's broadcasts. Those of screens and their
     * fragments are taken off, as their onDestroy would; the SDK's own controllers keep theirs.
     */
    @SuppressWarnings("unchecked")
    static void dropEarlierScreensReceivers() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        LocalBroadcastManager manager = (LocalBroadcastManager) instance.get(null);
        if (manager == null) {
            return;
        }
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        for (BroadcastReceiver receiver : new ArrayList<>(((Map<BroadcastReceiver, ?>) receivers.get(manager)).keySet())) {
            for (Field field : receiver.getClass().getDeclaredFields()) {
                if (field.getName().startsWith("this$")) {
                    field.setAccessible(true);
                    Object owner = field.get(receiver);
                    if (owner instanceof Activity || owner instanceof Fragment) {
                        manager.unregisterReceiver(receiver);
                    }
                }
            }
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
