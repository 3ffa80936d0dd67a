package com.jalsalia.vsmei.wallet.activity;

import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.model.entity.UserEntity;

import backend.BackendRule;

/** What the wallet tests share: a signed-in user of the served data, its wallet, its SMS, a wheel turned. */
class WalletUsers {

    /** Signs in the served user of that name, as a returning user is. */
    static void signIn(BackendRule backend, String userName) {
        for (JsonElement e : backend.server.data.getAsJsonArray("users")) {
            JsonObject served = e.getAsJsonObject();
            if (userName.equals(served.get("userName").getAsString())) {
                UserEntity user = new UserEntity();
                user.setUserToken(served.get("userToken").getAsString());
                user.setUserSecret(served.get("userSecret").getAsString());
                user.setUserId(served.get("userId").getAsString());
                user.setUserName(userName);
                user.setType(2000);
                user.setAuto(true);
                UserEntityKeeper.writeAccessToken(user);
            }
        }
    }

    static JsonObject wallet(BackendRule backend, String userId) {
        return backend.server.data.getAsJsonObject("wallets").getAsJsonObject(userId);
    }

    /** The code the replacement "sent" by SMS for that purpose. */
    static String sms(BackendRule backend, String userId, String purpose) {
        return wallet(backend, userId).getAsJsonObject("sms").getAsJsonObject(purpose).get("code").getAsString();
    }

    /** Drags the picker wheel up by that many rows and lets go. */
    static void turn(View wheel, int rows) {
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 - rows * row, 0));
    }
}
