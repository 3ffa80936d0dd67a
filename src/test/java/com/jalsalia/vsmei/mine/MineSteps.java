package com.jalsalia.vsmei.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.model.entity.UserEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the mine screens' tests: a signed-in user, the mine tab, the screen a tap opened. */
public class MineSteps {

    /** The user of data.users signs in, as a returning user whose login the app keeps. */
    public static void signIn(BackendServer server, String userId) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (userId.equals(u.get("userId").getAsString())) {
                UserEntity user = new UserEntity();
                user.setUserToken(u.get("userToken").getAsString());
                user.setUserSecret(u.get("userSecret").getAsString());
                user.setUserId(userId);
                user.setUserName(u.get("userName").getAsString());
                user.setType(2000);
                user.setAuto(true);
                UserEntityKeeper.writeAccessToken(user);
            }
        }
    }

    /** The home screen on its mine tab, with the screens it started on the way dropped. */
    public static Activity mineTab() {
        return mineTabScreen().get();
    }

    /** The home screen on its mine tab, to pause and resume. */
    public static ActivityController<MainActivity> mineTabScreen() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        Screens.pass(2000);
        home.get().findViewById(R.id.mine).performClick();
        Screens.pass(2000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the version check's and others' screens
        }
        return home;
    }

    /** Taps the view and opens the screen the tap started. */
    public static Activity open(View view) {
        view.performClick();
        Activity next = Screens.next(2000);
        Screens.pass(2000);
        return next;
    }

    /** A view of the fragment added under the tag. */
    public static View in(Activity activity, String tag, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    /** Turns the picker wheel of the screen by the given number of labels (positive: on to later ones). */
    public static void turn(Activity activity, int wheelId, int labels) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View wheel = activity.findViewById(wheelId);
        float dy = -labels * 2 * 20 * wheel.getResources().getDisplayMetrics().scaledDensity - Math.signum(labels) * 5;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
    }

    /** The user's record in the backend's state. */
    public static JsonObject user(BackendServer server, String userId) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
