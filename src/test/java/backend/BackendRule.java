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
     * Also signs out and drops a login the test left waiting: both outlive the test's application
     * and would meet the next test (a waiting login answers later callers at once, unsigned).
     */
    @Override
    protected void after() {
        server.stop();
        com.synerel.sdk.session.common.utils.UserEntityKeeper.clear();
        try {
            java.lang.reflect.Field waiting = com.synerel.sdk.session.control.SessionController.class.getDeclaredField("mSessionCallback");
            waiting.setAccessible(true);
            waiting.set(com.synerel.sdk.custom.SessionCreator.getSessionController(), null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
