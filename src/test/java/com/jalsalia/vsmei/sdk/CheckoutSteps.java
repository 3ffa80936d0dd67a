package com.jalsalia.vsmei.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.mine.MineSteps;
import com.synerel.sdk.checkout.CheckoutCreator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the checkout and order tests: a signed-in user's checkout opened from the cart tab, taps by visible text. */
public class CheckoutSteps {

    /**
     * The checkout screen as the cart tab's checkout button opens it. The button first extends the cart's
     * time (the cart's time-extension call), then makes this same call, which is where these tests start.
     */
    public static Activity checkout(BackendServer server, String userId) {
        MineSteps.signIn(server, userId);
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        Screens.pass(2000);
        home.findViewById(R.id.cart).performClick();
        Screens.pass(2000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the version check's screen
        }
        CheckoutCreator.getCheckoutController().gotoCheckout(home);
        Activity checkout = Screens.next(2000);
        Screens.pass(2000);
        return checkout;
    }

    /** Taps the shown view with exactly this text (or the clickable view around it), on a dialog over the screen first; false if none is shown. */
    public static boolean tap(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean tapped = dialog != null && dialog.isShowing() && tap(dialog.getWindow().getDecorView(), text)
                || tap(activity.getWindow().getDecorView(), text);
        Screens.pass(1500);
        return tapped;
    }

    static boolean tap(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                if (target.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) target.getParent();
                    int position = list.getPositionForView(target);
                    return list.performItemClick(target, position, list.getItemIdAtPosition(position));
                }
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The user's orders the backend holds. */
    public static JsonArray orders(BackendServer server, String userId) {
        return server.data.has("orders") && server.data.getAsJsonObject("orders").has(userId)
                ? server.data.getAsJsonObject("orders").getAsJsonArray(userId) : new JsonArray();
    }
}
