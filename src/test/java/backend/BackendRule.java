package backend;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs a fresh backend replacement around each test and lets the main looper run until answers arrive. */
public class BackendRule extends ExternalResource {

    public BackendServer server;

    /** Waits while another test run on this machine holds the configured port. */
    @Override
    protected void before() throws Throwable {
        startSessionAfresh();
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
     * read before (the stored one is gone) and a caller that an earlier test left waiting for a login
     * screen it never opened, which would be answered at once, with no login screen.
     */
    private static void startSessionAfresh() throws ReflectiveOperationException {
        java.lang.reflect.Field session = com.synerel.sdk.session.common.utils.UserEntityKeeper.class.getDeclaredField("mUserEntity");
        session.setAccessible(true);
        session.set(null, null);
        java.lang.reflect.Field controller = com.synerel.sdk.custom.SessionCreator.class.getDeclaredField("sessionController");
        controller.setAccessible(true);
        if (controller.get(null) != null) {
            java.lang.reflect.Field waiting = com.synerel.sdk.session.control.SessionController.class.getDeclaredField("mSessionCallback");
            waiting.setAccessible(true);
            waiting.set(controller.get(null), null);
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
