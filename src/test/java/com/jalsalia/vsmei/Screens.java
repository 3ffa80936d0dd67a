package com.jalsalia.vsmei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user would under Robolectric: lets time pass, follows started screens, reads them. */
public class Screens {

    /** The screens start() made in this test's application, to destroy once they finish. */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private static Object startedIn;

    /**
     * Lets the clock run for ms while answers of the backend arrive (the clock waits for calls on
     * their way); a screen that finished is destroyed, as Android does.
     */
    public static void pass(long ms) {
        long end = System.currentTimeMillis() + Math.max(ms / 4, 200);
        for (long t = 0; t < ms || System.currentTimeMillis() < end; t += 50) {
            long late = System.currentTimeMillis() + 10000;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                sleep(5);
            } while (calling() && System.currentTimeMillis() < late);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            destroyFinished();
        }
    }

    /** Whether AQuery's network threads are busy with a call. */
    private static boolean calling() {
        try {
            java.lang.reflect.Field field = com.androidquery.callback.AbstractAjaxCallback.class.getDeclaredField("fetchExe");
            field.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) field.get(null);
            return pool != null && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app started within ms of clock time, created and shown; null if none. */
    public static Activity next(long ms) {
        for (long t = 0; t <= ms; t += 100) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return start(intent);
            }
            pass(100);
        }
        return null;
    }

    private static void destroyFinished() {
        if (startedIn != RuntimeEnvironment.getApplication()) {
            started.clear();
            startedIn = RuntimeEnvironment.getApplication();
        }
        for (ActivityController<? extends Activity> screen : new ArrayList<>(started)) {
            if (screen.get().isFinishing()) {
                started.remove(screen);
                screen.pause().stop().destroy();
            }
        }
    }

    /** Creates, starts and resumes the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
            destroyFinished();
            started.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees on the screen and on a dialog over it, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The texts shown in a view, in layout order. */
    public static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
