package com.synerel.sdk.session.control;

import android.app.Activity;
import android.content.Intent;

import com.jalsalia.vsmei.R;


import com.jalsalia.vsmei.mine.MineSteps;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.SessionConfig;
import com.synerel.sdk.session.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionControllerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Whether the token error opened the login screen among the screens started so far. */
    private static boolean loginOpened() {
        Intent next;
        boolean login = false;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            login |= LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return login;
    }

    /** Signed in on the mine tab, the user's token is revoked elsewhere; then 我的资产 → 我的钱包. */
    private void revokedThenWallet(Activity home, String userId) {
        MineSteps.user(backend.server, userId).addProperty("userToken", "tk" + userId + "revoked");
        Activity assets = MineSteps.open(home.findViewById(R.id.mine_content_item3));
        MineSteps.open(assets.findViewById(R.id.my_wallet));
    }

    /**
     * A token the server no longer knows: the wallet's calls are refused, the app says so and
     * clears the session; with tokenErrorAction 2 it also opens the login screen.
     */
    @Test
    public void tokenErrorLogsOutAsSessionConfigSays() {
        MineSteps.signIn(backend.server, "10001");
        Activity home = MineSteps.mineTab();
        revokedThenWallet(home, "10001");
        assertEquals("用户登陆状态过期,请重新登陆", ShadowToast.getTextOfLatestToast());
        assertFalse(Session.isLogin());
        assertFalse(loginOpened());

        MineSteps.signIn(backend.server, "10002");
        SessionConfig.tokenErrorAction = 2;
        try {
            revokedThenWallet(home, "10002");
        } finally {
            SessionConfig.tokenErrorAction = 1;
        }
        assertFalse(Session.isLogin());
        assertTrue(loginOpened());
    }
}
