/*
 * Tests the settings screen reached from the mine tab, and logging out. tap waits 100 ms before
 * each click, so the click is not dropped. started returns the class of the next activity started
 * on the application, and toast reads the text from a custom toast's view. The first test walks
 * through feedback, cache clearing, about, share, the version check and the hidden environment
 * switch in turn. The second test checks that logout changes the token on the backend, empties the
 * cart, opens login and returns the tab to its logged-out text.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.ShareActivity;
import com.jalsalia.vsmei.cart.model.cachebean.CartCachebean;
import com.jalsalia.vsmei.mine.MineSteps;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** A tap once the last one's debounce is over. */
    private static void tap(android.view.View view) {
        // Without this 100 ms pass, a click right after the previous one would fall inside the
        // debounce window.
        Screens.pass(100);
        view.performClick();
    }

    private static Class<?> started() {
        Screens.pass(100);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started and Intent.class when the intent has no component,
        // meaning it is implicit. Otherwise it returns the class the component names.
        return intent == null ? null : intent.getComponent() == null ? Intent.class : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class that cannot be found becomes a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    private static String toast() {
        // The text of this toast is read from the R.id.message TextView inside its custom view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /**
     * From the mine tab: empty feedback is refused, text is sent and kept for the user; the cache is
     * cleared; about and share open; the version check offers the newer release; three quick taps on
     * the title open the environment switch, which tells the current environment.
     */
    @Test
    public void feedbackCacheAboutShareVersionAndEnvironment() {
        MineSteps.signIn(backend.server, "10001");
        Activity home = MineSteps.mineTab();
        Activity settings = MineSteps.open(home.findViewById(R.id.mine_main_list_item4));

        settings.findViewById(R.id.set_list_item1).performClick();
        // Sending while the "feedback" editor fragment is still empty must produce the refusal
        // toast.
        MineSteps.in(settings, "feedback", R.id.titlebar_right_container).performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        ((EditText) MineSteps.in(settings, "feedback", R.id.edit_text)).setText("希望多上些男士护肤");
        MineSteps.in(settings, "feedback", R.id.titlebar_right_container).performClick();
        Screens.pass(1500);
        assertEquals("你的意见已经反馈", ShadowToast.getTextOfLatestToast());
        // Entry 0 of the backend's feedbacks list is expected to hold this send, with the
        // signed-in user's id.
        JsonObject sent = backend.server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("10001", sent.get("userId").getAsString());
        assertEquals("希望多上些男士护肤", sent.get("content").getAsString());
        // A successful send removes the feedback fragment from the settings screen.
        assertNull(((android.support.v4.app.FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("feedback"));

        tap(settings.findViewById(R.id.set_list_item3));
        // The cache is cleared only after the confirm dialog's right button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertEquals("清除缓存成功", toast());
        // After clearing, the cache size shown on screen reads 0.00M.
        assertTrue(Screens.texts(settings).contains("0.00M"));

        tap(settings.findViewById(R.id.set_list_item4));
        // started() only reads the intent, so the about screen itself is never launched.
        assertEquals(AboutWMActivity.class, started());
        tap(settings.findViewById(R.id.set_list_item5));
        assertEquals(ShareActivity.class, started());

        tap(settings.findViewById(R.id.top_iv1));
        // This wait lets the version reply arrive before the upgrade dialog is read.
        Screens.pass(1500);
        assertEquals("检测到新版本,是否升级?", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_simple_text_tv)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // The three clicks come with no pass between them, so they fall inside the quick-tap
        // window that opens the environment switch.
        for (int i = 0; i < 3; i++) {
            settings.findViewById(R.id.titlebar_title_tv).performClick();
        }
        Activity environment = Screens.next(500);
        assertEquals(EnvironmentSettingActivity.class, environment.getClass());
        // The switch's show button reports the current environment in a toast.
        environment.findViewById(R.id.show).performClick();
        assertEquals("当前环境为生产环境", ShadowToast.getTextOfLatestToast());
    }

    /** 退出登录 in 设置, confirmed: the token is revoked, the cart emptied, the login screen opens and the tab shows 登录. */
    @Test
    public void logoutEndsTheSessionAndEmptiesTheCart() {
        MineSteps.signIn(backend.server, "10001");
        ActivityController<com.jalsalia.vsmei.base.activity.MainActivity> home = MineSteps.mineTabScreen();
        // Visiting the cart tab first loads a cart of 3 items, which gives logout something to
        // empty.
        home.get().findViewById(R.id.cart).performClick();
        Screens.pass(2000);
        assertEquals(3, CartCachebean.getsInstance().numTotal);
        home.get().findViewById(R.id.mine).performClick();
        Screens.pass(1000);
        // Draining every activity started so far means the later getNextStartedActivity returns
        // the one that logout starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }

        Activity settings = MineSteps.open(home.get().findViewById(R.id.mine_main_list_item4));
        settings.findViewById(R.id.set_btn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(settings).contains("确定要退出登录？"));
        confirm.findViewById(R.id.right_button).performClick();
        Screens.pass(1000);

        assertFalse(Session.isLogin());
        // The user's token stored on the backend must no longer be the one signIn set, which shows
        // logout replaced it.
        assertNotEquals("tk10001a7f3c2e9", MineSteps.user(backend.server, "10001").get("userToken").getAsString());
        assertEquals(0, CartCachebean.getsInstance().numTotal);
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Pausing and resuming makes the tab redraw from the logged-out session.
        home.pause().resume();
        Screens.pass(1000);
        assertTrue(Screens.texts(home.get()).contains("登录"));
    }
}
