package com.synerel.sdk.session;

import android.content.Context;

import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;

/**
 * 用户session入口: 登录状态, 当前用户, 登录与退出.
 */
public class Session {

    /**
     * 使用普通登录session: 已登录时直接回调, 否则先进入登录页, 登录页关闭后回调.
     */
    public static void startNormalLogin(Context context, SessionCallback sessionCallback) {
        SessionCreator.getSessionController().useSession(context, 2000, sessionCallback);
    }

    public static boolean isLogin() {
        return SessionCreator.getSessionController().isLogin();
    }

    /**
     * Never null: logged out, the entity has empty token and type 0.
     */
    public static UserEntity getUserEntity() {
        return UserEntityKeeper.readAccessToken();
    }

    public static void logout() {
        SessionCreator.getSessionController().logout();
    }
}
