/*
 * Covers the login screen's paths against the BackendRule server: a password login that resumes
 * the screen a guest was heading to, the image captcha that appears after three wrong passwords,
 * Weibo and WeChat sign-ins whose answers the test sets on SsoHandler.answer and WXAPIFactory, and
 * a WeChat share answer that must sign no one in. Login screens are either built with
 * Robolectric.buildActivity or taken from Screens.next, and each test that built a controller
 * destroys it at the end. The static settings on SsoHandler and WXAPIFactory are put back in
 * finally blocks so a failing assertion leaves them unchanged for the next test.
 */
package com.synerel.sdk.session.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.activity.ShareActivity;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.mine.activity.MyAssetsActivity;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.ui.activity.LoginActivity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.jalsalia.vsmei.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static void login(Activity screen, String userName, String password) {
        ((EditText) screen.findViewById(R.id.userName_ET)).setText(userName);
        ((EditText) screen.findViewById(R.id.passWord_ET)).setText(password);
        screen.findViewById(R.id.login_BTN).performClick();
        // Waits for the server's answer to the login before the caller checks toasts or the
        // session.
        Screens.pass(1500);
    }

    /** 收藏 on the mine tab needs login: a wrong password keeps the screen, the right one goes on to the list. */
    @Test
    public void guestLogsInAndTheWaitingCallerContinues() {
        UserEntityKeeper.clear();
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.pass(2000);
        home.findViewById(R.id.mine).performClick();
        Screens.pass(1500);
        // Empties the queue of started activities, so the next one read is the screen the 收藏 tap
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        home.findViewById(R.id.mine_content_item2).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The login screen is built from the very intent the app started, so it sees the extras
        // the app put in it.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        Screens.pass(1500);

        login(screen.get(), "meimei", "654321");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password toasts and keeps the login screen open.
        assertFalse(screen.get().isFinishing());

        login(screen.get(), "meimei", "123456");
        assertTrue(screen.get().isFinishing());
        // The started MyStarActivity is looked for only after the login screen has been destroyed.
        screen.pause().stop().destroy();
        Screens.pass(1500);
        assertEquals(MyStarActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The mine tab now shows 美美, the nickname of the account meimei.
        assertTrue(Screens.texts(home).contains("美美"));
        assertEquals("tk10001a7f3c2e9", Session.getUserEntity().getUserToken());
    }

    /** After three wrong passwords the server asks for the captcha it drew; login needs its digits. */
    @Test
    public void captchaAfterThreeWrongPasswords() {
        UserEntityKeeper.clear();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        Screens.pass(1500);
        View captcha = screen.get().findViewById(R.id.secure_check_layout);
        for (int i = 0; i < 3; i++) {
            // For each of the first three attempts the captcha row is still hidden; it shows only
            // after the third failure.
            assertEquals(View.GONE, captcha.getVisibility());
            login(screen.get(), "xiaolan", "wrong" + i);
        }
        assertEquals(View.VISIBLE, captcha.getVisibility());

        login(screen.get(), "xiaolan", "654321");
        // The right password without captcha digits is refused with a toast.
        assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.get().findViewById(R.id.secure_check_ET)).setText("abcd");
        login(screen.get(), "xiaolan", "654321");
        assertEquals("图片验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Session.isLogin());

        // The captcha code is the first entry of the server's captchas data.
        String code = backend.server.data.getAsJsonObject("captchas").entrySet().iterator().next().getValue().getAsString();
        ((EditText) screen.get().findViewById(R.id.secure_check_ET)).setText(code);
        login(screen.get(), "xiaolan", "654321");
        assertTrue(screen.get().isFinishing());
        assertEquals("10002", Session.getUserEntity().getUserId());
        screen.pause().stop().destroy();
    }

    /** A guest taps 我的资产 on the mine tab: the login screen it opens. */
    private static Activity myAssetsLogin() {
        // Clears any stored user, taps 我的资产 on the mine tab and returns the login screen that tap
        // starts.
        UserEntityKeeper.clear();
        MineSteps.mineTabScreen().get().findViewById(R.id.mine_content_item3).performClick();
        Activity screen = Screens.next(1000);
        Screens.pass(1500);
        return screen;
    }

    /**
     * 我的资产 needs login: WeChat is not installed; Weibo's refusal keeps the screen; once Weibo
     * answers, the server signs in the user bound to that Weibo id and 我的资产 opens.
     */
    @Test
    public void weiboLoginSignsInAndMyAssetsOpens() {
        Activity screen = myAssetsLogin();

        // By default WXAPIFactory reports WeChat as not installed.
        screen.findViewById(R.id.weixinLogin_LL).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.weiboLogin_LL).performClick();
        Screens.pass(500);
        // With no answer on SsoHandler, Weibo's authorization fails and the screen stays open.
        assertEquals("微博授权失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // The answer Weibo gives: uid 5566, an access token and a lifetime in seconds.
        Bundle answer = new Bundle();
        answer.putString("uid", "5566");
        answer.putString("access_token", "wb-at-5566");
        answer.putString("expires_in", "3600");
        SsoHandler.answer = answer;
        try {
            screen.findViewById(R.id.weiboLogin_LL).performClick();
            Screens.pass(1500);
        } finally {
            SsoHandler.answer = null;
        }
        // The login screen finished and, as on a device, was destroyed: the waiting caller goes on.
        assertTrue(screen.isFinishing());
        assertEquals(MyAssetsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The server names the user weibo_ followed by the uid and gives type 4000.
        assertEquals("weibo_5566", Session.getUserEntity().getUserName());
        assertEquals(4000, Session.getUserEntity().getType());
    }

    /**
     * 我的资产 needs login: WeChat's sign-in refused keeps the screen; once WeChat answers with a
     * code, the server signs in the user that code stands for and 我的资产 opens.
     */
    @Test
    public void weixinLoginSignsInAndMyAssetsOpens() {
        Activity screen = myAssetsLogin();

        WXAPIFactory.setInstalled(true);
        try {
            screen.findViewById(R.id.weixinLogin_LL).performClick();
            assertTrue(Screens.next(1000) instanceof WXEntryActivity);
            // Installed but with no auth code set, the WeChat entry activity reports failure and
            // no one is signed in.
            assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
            Screens.pass(500);
            assertFalse(screen.isFinishing());
            assertFalse(Session.isLogin());

            WXAPIFactory.setAuthCode("wx-code-7788");
            screen.findViewById(R.id.weixinLogin_LL).performClick();
            assertTrue(Screens.next(1000) instanceof WXEntryActivity);
            Screens.pass(1500);
        } finally {
            WXAPIFactory.setInstalled(false);
            WXAPIFactory.setAuthCode(null);
        }
        assertTrue(screen.isFinishing());
        assertEquals(MyAssetsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The server names the user weixin_ followed by the code and gives type 3000.
        assertEquals("weixin_wx-code-7788", Session.getUserEntity().getUserName());
        assertEquals(3000, Session.getUserEntity().getType());
    }

    /** WeChat answers a share of the app from 设置 through the same entry activity: no one is signed in and nothing is told. */
    @Test
    public void weixinShareAnswerIsNoSignIn() {
        UserEntityKeeper.clear();
        // Opens settings from the mine tab, then taps share the app.
        MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_main_list_item4)).findViewById(R.id.set_list_item5).performClick();
        Activity sheet = Screens.next(1000);
        assertTrue(sheet instanceof ShareActivity);
        WXAPIFactory.setInstalled(true);
        try {
            sheet.findViewById(R.id.share_btn2).performClick();
            Activity entry = Screens.next(1000);
            assertTrue(entry instanceof WXEntryActivity);
            Screens.pass(1500);
            assertTrue(entry.isFinishing());
        } finally {
            WXAPIFactory.setInstalled(false);
        }
        // The share answer shows no toast, signs no one in and leaves the share sheet open.
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(Session.isLogin());
        assertFalse(sheet.isFinishing());
    }
}
