/*
 * Tests the skin-test list screen, started with the intent the mine tab builds, for a guest and
 * for signed-in users. signIn writes a UserEntity straight into UserEntityKeeper without a backend
 * login. The results the app stores are keyed by the user id set there. The guest test follows the
 * login prompt into a real login and expects the test's first question afterwards. The second test
 * answers the oily test and checks the stored score and the result page. It then shows that a test
 * already taken opens its result, and that another user starts fresh.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.session.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkinTestListActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The list with the intent the mine tab builds (SkinTestManager.goTestListPage). */
    private static Activity list() {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), SkinTestListActivity.class).putExtra("cp_from", 0));
    }

    private static void signIn(String id, String token, String secret) {
        UserEntity user = new UserEntity();
        user.setUserToken(token);
        user.setUserSecret(secret);
        user.setUserId(id);
        user.setType(2000);
        // This stores the session directly, so no login request is made.
        UserEntityKeeper.writeAccessToken(user);
    }

    @Test
    public void guestLogsInFirstThenTheTestOpens() {
        // Clearing removes any user kept from an earlier test, so the tile tap is handled as a
        // guest's.
        UserEntityKeeper.clear();
        Activity list = list();
        list.findViewById(R.id.skintest_type_oily_btn).performClick();
        // A guest's tap shows a login prompt instead of opening the test.
        assertTrue(Screens.texts(list).contains("为了更好推荐适合你的资讯，请先登录哦"));
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();

        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not launch started intents, so the login intent is built into an
        // activity here.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        ((EditText) screen.get().findViewById(R.id.userName_ET)).setText("meimei");
        ((EditText) screen.get().findViewById(R.id.passWord_ET)).setText("123456");
        screen.get().findViewById(R.id.login_BTN).performClick();
        Screens.pass(2000);
        screen.pause().stop().destroy();
        // Once the login succeeds, the next started activity must be the test showing its first
        // question.
        assertTrue(Screens.texts(Screens.next(1000)).contains("洗脸后不擦任何护肤品，一小时后脸上的感觉是？"));
    }

    /** Answers 4,(back)1,1,2,1,4 on the oily test: 9 is dry skin (12 would be normal). */
    @Test
    public void answersAreSummedStoredForTheUserAndTheResultShowsItsAds() {
        signIn("10001", "tk10001a7f3c2e9", "sc10001d41b8e6a");
        Activity list = list();
        list.findViewById(R.id.skintest_type_oily_btn).performClick();
        Activity testing = Screens.next(1000);
        testing.findViewById(R.id.skintest_section_content_a).performClick();
        testing.findViewById(R.id.skintest_section_content_d).performClick();
        // Going back one question replaces the 4 just given with the next answer. The five answers
        // counted are then 1+1+2+1+4 = 9.
        testing.findViewById(R.id.titlebar_left_tv).performClick();
        for (int option : new int[]{R.id.skintest_section_content_a, R.id.skintest_section_content_b,
                R.id.skintest_section_content_a, R.id.skintest_section_content_d}) {
            testing.findViewById(option).performClick();
        }
        Activity result = Screens.next(1000);
        Screens.pass(2000);
        List<String> shown = Screens.texts(result);
        assertTrue(shown.contains("干性肌肤"));
        assertTrue(shown.contains("你还没有做过敏感性测试，快去测一测吧"));
        // After the 2000 ms wait, the result page's ad row holds exactly two child views.
        assertEquals(2, ((ViewGroup) result.findViewById(R.id.skintest_ad_scroll_linear)).getChildCount());
        // The score is stored as the text "9.0" under the user id plus "_type_oily", so it belongs
        // to user 10001 alone.
        assertEquals("9.0", SharePreferencesUtil.getString("10001_type_oily", null));

        // Taken: the tile opens the result now, whose retest opens the test again.
        list().findViewById(R.id.skintest_type_oily_btn).performClick();
        Activity again = Screens.next(1000);
        // With a stored score, the tile skips the questions and opens the result.
        assertTrue(again instanceof SkinTestResultActivity);
        again.findViewById(R.id.retest_btn).performClick();
        assertTrue(Screens.next(1000) instanceof SkinTestingActivity);

        // Another user has taken no test.
        signIn("10002", "tk10002c5e09b71", "sc10002f28a4d93");
        list().findViewById(R.id.skintest_type_oily_btn).performClick();
        // User 10002 has no stored key, so the same tile does not open a result page.
        assertFalse(Screens.next(1000) instanceof SkinTestResultActivity);
    }
}
