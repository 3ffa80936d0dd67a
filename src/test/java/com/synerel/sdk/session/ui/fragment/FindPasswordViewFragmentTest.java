/*
 * Resets a password from the login screen's forgot-password link, then logs in with the new
 * password, against the BackendRule server. The SMS code is read from the server's smsCodes data,
 * and the wrong code is built so it always differs from the real one. The login screen is kept in
 * an ActivityController so it can still be used after the reset screen finishes, and is torn down
 * at the end.
 */
package com.synerel.sdk.session.ui.fragment;

import android.app.Activity;
import android.widget.EditText;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordViewFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The 1500 ms wait after each tap lets the server's answer reach the screen before the next
     * check.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Screens.pass(1500);
    }

    /** 忘记密码: the code goes to the account's mobile; a wrong code is refused; the new password logs in. */
    @Test
    public void resetByTheSmsCodeThenLoginWithTheNewPassword() {
        // Clearing the stored user makes the login screen start as a guest.
        UserEntityKeeper.clear();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Screens.pass(1500);
        tap(login.get(), R.id.forgetPW_TV);
        Activity find = Screens.next(1000);

        type(find, R.id.et_username, "13800000002");
        tap(find, R.id.btn_send_code);
        // The first entry of smsCodes is taken as the code the send above produced.
        String code = backend.server.data.getAsJsonObject("smsCodes").entrySet().iterator().next()
                .getValue().getAsJsonObject().get("code").getAsString();
        // Whichever of 000000 and 111111 differs from the real code, so this code is always wrong.
        type(find, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        type(find, R.id.et_password, "newpass1");
        tap(find, R.id.btn_password_reset);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the reset screen open.
        assertFalse(find.isFinishing());

        type(find, R.id.et_verify_code, code);
        type(find, R.id.et_password, "newpass1");
        tap(find, R.id.btn_password_reset);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing());

        type(login.get(), R.id.userName_ET, "xiaolan");
        type(login.get(), R.id.passWord_ET, "654321");
        tap(login.get(), R.id.login_BTN);
        // The old password 654321 no longer signs in xiaolan.
        assertFalse(Session.isLogin());
        type(login.get(), R.id.passWord_ET, "newpass1");
        tap(login.get(), R.id.login_BTN);
        // The account reset by its mobile 13800000002 and the one signed in as xiaolan are the
        // same user, 10002.
        assertEquals("10002", Session.getUserEntity().getUserId());
        login.pause().stop().destroy();
    }
}
