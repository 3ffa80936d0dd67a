package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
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

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** 退出登录 in 设置, confirmed: the token is revoked, the cart emptied, the login screen opens and the tab shows 登录. */
    @Test
    public void logoutEndsTheSessionAndEmptiesTheCart() {
        MineSteps.signIn(backend.server, "10001");
        ActivityController<com.jalsalia.vsmei.base.activity.MainActivity> home = MineSteps.mineTabScreen();
        home.get().findViewById(R.id.cart).performClick();
        Screens.pass(2000);
        assertEquals(3, CartCachebean.getsInstance().numTotal);
        home.get().findViewById(R.id.mine).performClick();
        Screens.pass(1000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }

        Activity settings = MineSteps.open(home.get().findViewById(R.id.mine_main_list_item4));
        settings.findViewById(R.id.set_btn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(settings).contains("确定要退出登录？"));
        confirm.findViewById(R.id.right_button).performClick();
        Screens.pass(1000);

        assertFalse(Session.isLogin());
        assertNotEquals("tk10001a7f3c2e9", MineSteps.user(backend.server, "10001").get("userToken").getAsString());
        assertEquals(0, CartCachebean.getsInstance().numTotal);
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        home.pause().resume();
        Screens.pass(1000);
        assertTrue(Screens.texts(home.get()).contains("登录"));
    }
}
