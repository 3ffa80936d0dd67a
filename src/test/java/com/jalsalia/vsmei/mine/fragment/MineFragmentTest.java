/*
 * Robolectric tests of the mine tab, checked through what the tab shows and which screen each tap
 * starts. screenOf taps an entry and turns the started intent back into a class, so each target
 * can be compared with a class literal; badge reads the unread count drawn on the fourth entry.
 * One test starts as a guest and signs in through the login screen that the favourites entry asks
 * for. The other signs in first and walks every entry. It then changes the stored region and the
 * backend's messages while the tab is paused, and checks that resuming redraws both.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.mine.activity.MyAssetsActivity;
import com.jalsalia.vsmei.mine.activity.MyMesgBoxActivity;
import com.jalsalia.vsmei.mine.activity.MyPublishActivity;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.activity.SettingsActivity;
import com.jalsalia.vsmei.mine.activity.SkinTestListActivity;
import com.jalsalia.vsmei.mine.activity.UserSettingActivity;
import com.jalsalia.vsmei.sale.activity.WarePopActivity;
import com.synerel.sdk.cart.ui.activity.SDKContainerActivity;
import com.synerel.sdk.order.ui.OrderAllActivity;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.ui.activity.LoginActivity;
import com.synerel.sdk.warehouse.WareHouse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Half a second lets the entry do its work before starting a screen; the intent is taken off
     * the queue, so each call sees only what its own tap started.
     */
    private static Class<?> screenOf(View entry) {
        entry.performClick();
        Screens.pass(500);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // A ClassNotFoundException is rethrown as AssertionError, so a bad class name fails
            // the test without a checked exception to declare.
            return Class.forName(started.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static TextView badge(Activity home) {
        // The red dot is a TextView inside the fourth entry, which the signed-in test shows opens
        // the message box; it holds the unread count.
        return (TextView) home.findViewById(R.id.mine_content_item4).findViewById(R.id.img_red_dot);
    }

    /** A guest sees 登录 and no badge (and is not told a login expired); 收藏 asks for login first and opens once signed in, with name and badge. */
    @Test
    public void guestLogsInFromAnEntryAndThenSeesNameAndUnreadBadge() {
        // Clearing the stored user makes the tab start as a guest.
        UserEntityKeeper.clear();
        ActivityController<MainActivity> home = MineSteps.mineTabScreen();
        assertTrue(Screens.texts(home.get()).contains("登录"));
        assertFalse(badge(home.get()).isShown());
        assertFalse(ShadowToast.showedToast("用户登陆状态过期,请重新登陆"));

        home.get().findViewById(R.id.mine_content_item2).performClick();
        Screens.pass(500);
        // The favourites entry starts login instead of its own screen.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        // Home is paused while login covers it and resumed only after login is gone, so the tab's
        // refresh on resume is what brings in the name and badge.
        home.pause();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, asked).setup();
        ((EditText) login.get().findViewById(R.id.userName_ET)).setText("meimei");
        ((EditText) login.get().findViewById(R.id.passWord_ET)).setText("123456");
        login.get().findViewById(R.id.login_BTN).performClick();
        Screens.pass(3000);
        // Login finishes itself on success; once it is torn down and a second passes, the
        // favourites screen the guest first asked for has been started.
        assertTrue(login.get().isFinishing());
        login.pause().stop().destroy();
        Screens.pass(1000);
        assertEquals(MyStarActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        home.resume();
        Screens.pass(2000);
        assertTrue(Screens.texts(home.get()).contains("美美"));
        assertEquals("3", badge(home.get()).getText().toString());
    }

    /** Row labels are drawn in their colour; each entry opens its screen; back on the tab, the region row shows the stored region and 100 unread read as "···". */
    @Test
    public void signedInUserReachesEachEntry() {
        MineSteps.signIn(backend.server, "10001");
        ActivityController<MainActivity> screen = MineSteps.mineTabScreen();
        Activity home = screen.get();
        assertTrue(Screens.texts(home).contains("美美"));
        assertEquals("3", badge(home).getText().toString());
        // The settings row's label is drawn in opaque 0x333333.
        assertEquals(0xff333333, ((TextView) home.findViewById(R.id.mine_main_list_item4).findViewById(R.id.left_tv)).getCurrentTextColor());

        // Each screenOf call pops its own intent, so all entries can be checked one after another
        // on the same tab.
        assertEquals(OrderAllActivity.class, screenOf(home.findViewById(R.id.mine_content_item1)));
        assertEquals(MyStarActivity.class, screenOf(home.findViewById(R.id.mine_content_item2)));
        assertEquals(MyAssetsActivity.class, screenOf(home.findViewById(R.id.mine_content_item3)));
        assertEquals(MyMesgBoxActivity.class, screenOf(home.findViewById(R.id.mine_content_item4)));
        assertEquals(MyPublishActivity.class, screenOf(home.findViewById(R.id.mine_content_item5)));
        assertEquals(SkinTestListActivity.class, screenOf(home.findViewById(R.id.mine_content_item6)));
        assertEquals(SDKContainerActivity.class, screenOf(home.findViewById(R.id.mine_main_list_item1)));
        assertEquals(SettingsActivity.class, screenOf(home.findViewById(R.id.mine_main_list_item4)));
        assertEquals(UserSettingActivity.class, screenOf(home.findViewById(R.id.mine_main_user_icon_iv)));
        // The service row asks first; only its dialog's right button starts the dial intent for
        // the service number.
        home.findViewById(R.id.mine_main_list_item3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        assertEquals(WarePopActivity.class, screenOf(home.findViewById(R.id.mine_main_list_item2)));
        // The tab is paused before its data changes, so the resume below is what makes it reload.
        screen.pause();
        WareHouse.updateWareHouse(home, "VIP_SH", "310000", "上海", "");
        // Each copy is deep, so the added messages share no JSON with the first, and ids 90 to 996
        // keep them distinct. With the 3 unread shown above, 97 more make 100, which the badge
        // shows as "···".
        for (int i = 0; i < 97; i++) {
            JsonObject message = backend.server.data.getAsJsonArray("messages").get(0).getAsJsonObject().deepCopy();
            message.addProperty("id", "9" + i);
            backend.server.data.getAsJsonArray("messages").add(message);
        }
        screen.resume();
        Screens.pass(2000);
        assertTrue(Screens.texts(home).contains("上海"));
        assertEquals("···", badge(home).getText().toString());
    }
}
