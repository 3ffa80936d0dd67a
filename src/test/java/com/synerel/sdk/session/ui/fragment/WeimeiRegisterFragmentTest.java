/*
 * Registers a new mobile number from the login screen's title-bar button: it checks the terms
 * page, is refused for a number already taken, sends a code to a new number, is refused a wrong
 * code, then takes the right code and a password. The code is read from the server's smsCodes
 * data, whose mobile field also shows which number it was sent to. At the end the register and
 * login screens both finish, and the session holds the token the server stored for the new user.
 */
package com.synerel.sdk.session.ui.fragment;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.ui.activity.LoginActivity;
import com.synerel.sdk.session.ui.activity.RegisterServiceTipActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeimeiRegisterFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Waits after each tap so the server's answer reaches the screen before the next check.
        Screens.pass(1500);
    }

    /** 注册 on the login screen: a taken mobile is refused, a new one gets the printed code, then a password. */
    @Test
    public void registerWithTheSmsCodeAndStaySignedIn() {
        UserEntityKeeper.clear();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Screens.pass(1500);
        // The title-bar's right button on the login screen opens registration.
        tap(login.get(), R.id.titlebar_right_container);
        Activity register = Screens.next(1000);

        tap(register, R.id.register_service_tip);
        Activity terms = Screens.next(1000);
        assertTrue(terms instanceof RegisterServiceTipActivity);
        Screens.pass(1000);
        // The terms screen loads its text into the WebView as data, and that text must contain
        // 服务条款.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.tip_web)).getLastLoadDataWithBaseURL().data.contains("服务条款"));

        ((EditText) register.findViewById(R.id.userName_ET)).setText("13800000001");
        tap(register, R.id.send_verfy_code_btn);
        // 13800000001 is already registered, so no code is sent to it.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.userName_ET)).setText("13900000009");
        tap(register, R.id.send_verfy_code_btn);
        JsonObject sms = backend.server.data.getAsJsonObject("smsCodes").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("13900000009", sms.get("mobile").getAsString());

        String code = sms.get("code").getAsString();
        ((EditText) register.findViewById(R.id.verify_code_ET_1)).setText(code.equals("000000") ? "111111" : "000000");
        tap(register, R.id.register_BTN);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.verify_code_ET_1)).setText(code);
        // The right code is tapped in before any password is set; only the tap after the password
        // is followed by the finish checks below.
        tap(register, R.id.register_BTN);
        ((EditText) register.findViewById(R.id.passWord_ET)).setText("abc123");
        tap(register, R.id.register_BTN);

        assertTrue(register.isFinishing());
        assertTrue(login.get().isFinishing());
        assertEquals("13900000009", Session.getUserEntity().getUserName());
        // The new user is the third entry in the server's users list; the session's token must
        // match the one stored there.
        assertEquals(Session.getUserEntity().getUserToken(),
                backend.server.data.getAsJsonArray("users").get(2).getAsJsonObject().get("userToken").getAsString());
        // Tears down the login controller built at the start of the test.
        login.pause().stop().destroy();
    }
}
