/*
 * Writes UserEntity records through UserEntityKeeper and reads them back as a fresh start of the
 * app would, by clearing the static mUserEntity cache through reflection so readAccessToken has to
 * go to the preferences. It checks the token of an auto-login user, the user name kept when a user
 * of type 4000 signs in, the newest-first order of history ids, and what Session.logout leaves in
 * memory and in the preferences.
 */
package com.synerel.sdk.session.common.utils;

import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.model.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserEntityKeeperTest {

    private static UserEntity user(String id, String name, int type, boolean auto) {
        UserEntity userEntity = new UserEntity();
        userEntity.setUserId(id);
        userEntity.setUserName(name);
        // Token and secret are built from the id, so each assertion shows which user the saved
        // entry came from.
        userEntity.setUserToken("token-" + id);
        userEntity.setUserSecret("secret-" + id);
        userEntity.setType(type);
        userEntity.setAuto(auto);
        return userEntity;
    }

    /** What a new start of the app reads: the in-memory session is gone, the preferences stay. */
    private static UserEntity afterRestart() throws Exception {
        // The field is static, so set(null, null) clears it; renaming it in UserEntityKeeper
        // breaks this helper.
        Field cached = UserEntityKeeper.class.getDeclaredField("mUserEntity");
        cached.setAccessible(true);
        cached.set(null, null);
        return UserEntityKeeper.readAccessToken();
    }

    @Test
    public void autoLoginSurvivesRestartAndOtherPlatformKeepsTheName() throws Exception {
        UserEntityKeeper.writeAccessToken(user("u1", "13800000000", 2000, true));
        UserEntity saved = afterRestart();
        assertEquals(2000, saved.getType());
        assertEquals("token-u1", saved.getUserToken());
        assertEquals("secret-u1", saved.getUserSecret());
        assertEquals("13800000000", saved.getUserName());

        // A type 4000 user's name is not saved: after a restart the name is still the earlier
        // 13800000000.
        UserEntityKeeper.writeAccessToken(user("u2", "weibo-nick", 4000, true));
        saved = afterRestart();
        assertEquals(4000, saved.getType());
        assertEquals("13800000000", saved.getUserName());
        // History lists the newest id first: u2, then u1.
        assertEquals("u2,u1", UserEntityKeeper.readHistoryIds());

        // With auto false, u3 is in memory, but after a restart the preferences still give u2.
        UserEntityKeeper.writeAccessToken(user("u3", "13900000000", 2000, false));
        assertEquals("token-u3", UserEntityKeeper.readAccessToken().getUserToken());
        assertEquals("token-u2", afterRestart().getUserToken());
    }

    @Test
    public void logoutForgetsTheSessionButKeepsUserNameAndHistory() throws Exception {
        UserEntityKeeper.writeAccessToken(user("u1", "13800000000", 2000, true));
        assertTrue(Session.isLogin());
        Session.logout();
        assertFalse(Session.isLogin());

        // Both the in-memory entry and the one read after a restart show type 0, an empty token
        // and the kept user name.
        for (UserEntity entity : new UserEntity[] {UserEntityKeeper.readAccessToken(), afterRestart()}) {
            assertEquals(0, entity.getType());
            assertEquals("", entity.getUserToken());
            assertEquals("13800000000", entity.getUserName());
        }
        assertEquals("u1", UserEntityKeeper.readHistoryIds());
    }
}
