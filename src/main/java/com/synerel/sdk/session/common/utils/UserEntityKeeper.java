/*
 * Keeps the current user's session in two places: a static UserEntity used as an in-memory cache,
 * and the com_synerel_session preferences file. A comma-joined list of user ids is kept in a
 * separate preferences file. writeAccessToken saves an entity to the file, replaces the cache and
 * then adds the entity's id to the history list. readAccessToken returns the cache or rebuilds it
 * from the file. clear drops the cache and every stored field except the user name.
 */
package com.synerel.sdk.session.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.session.control.SessionFlag;
import com.synerel.sdk.session.model.entity.UserEntity;

/**
 * 用户session缓存工具类
 *
 */
public class UserEntityKeeper {

    /**
     * These keys are used in PREFERENCES_NAME; only KEY_HISTORY_IDS is used in PREFERENCES_HIDS.
     */
    private static final String KEY_SAVE_TIME = "save_time";
    private static final String KEY_USER_SECRET = "secret";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "uid";
    private static final String KEY_HISTORY_IDS = "historyids";
    private static final String KEY_NAME = "uname";
    private static final String KEY_CREATE_TIME = "createtime";
    private static final String KEY_UPDATE_TIME = "updatetime";

    private static final String PREFERENCES_NAME = "com_synerel_session";
    private static final String PREFERENCES_HIDS = "com_synerel_userids";
    /**
     * Once set, readAccessToken returns this without reading the file, so writes must go through
     * writeAccessToken and resets through clear to keep the cache and the file in step.
     */
    private static UserEntity mUserEntity;

    /**
     * 保存userEntity缓存
     */
    public static void writeAccessToken(UserEntity userEntity) {
        // A null entity changes nothing: not the file, not the cache, not the history.
        if (userEntity == null) {
            return;
        }

        SharedPreferences pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);

        SharedPreferences.Editor editor = pref.edit();

        // The user name is stored only for session types that SessionFlag does not treat as other
        // sessions.
        if (!SessionFlag.isOtherSession(userEntity.getType())) {
            editor.putString(KEY_NAME, userEntity.getUserName());
        }

        // When isAuto is false, these fields keep whatever the file held before, while the cache
        // below still takes the whole new entity.
        if (userEntity.isAuto()) {
            editor.putString(KEY_USER_TOKEN, userEntity.getUserToken());
            editor.putString(KEY_USER_SECRET, userEntity.getUserSecret());
            editor.putLong(KEY_SAVE_TIME, userEntity.getSaveTime());
            editor.putString(KEY_ID, userEntity.getUserId());
            editor.putInt(KEY_TYPE, userEntity.getType());
            editor.putLong(KEY_CREATE_TIME, userEntity.getCreateTime());
            editor.putLong(KEY_UPDATE_TIME, userEntity.getUpdateTime());
        }
        // commit writes synchronously, so the values are on disk before the cache and history are
        // updated.
        editor.commit();

        // Set before writeHistoryUserIds, which reads it back through readAccessToken to get the
        // id to record.
        mUserEntity = userEntity;

        // 写用户名显示列表
        writeHistoryUserIds();
    }

    /**
     * 将id写入缓存中
     */
    public static boolean writeHistoryUserIds() {
        // History ids are kept newest first in one comma-joined string.
        String dbHistoryIds = readHistoryIds();
        boolean result = false;

        UserEntity userEntity = readAccessToken();
        if (userEntity == null) {
            if (mUserEntity == null) {
                return result;
            } else {
                userEntity = mUserEntity;
            }
        }

        String userId = userEntity.getUserId();
        SharedPreferences id_pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_HIDS,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor id_editor = id_pref.edit();
        // Example: a stored value of "7,3" and id "9" gives "9,7,3", and an empty store gives just
        // "9". contains checks the whole joined string, so an id already found in it leaves the
        // list unchanged.
        if (TextUtils.isEmpty(dbHistoryIds)) {
            id_editor.putString(KEY_HISTORY_IDS, userId);
        } else if (!dbHistoryIds.contains(userId)) {
            StringBuilder builder = new StringBuilder();
            builder.append(userId).append(",").append(dbHistoryIds);
            id_editor.putString(KEY_HISTORY_IDS, builder.toString());
        }
        // commit runs even when nothing was put, so the result reports the commit, not whether an
        // id was added.
        result = id_editor.commit();

        return result;
    }

    public static String readHistoryIds() {
        String dbHistoryIds = "";
        SharedPreferences id_pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_HIDS,
                Context.MODE_PRIVATE);
        // Returns an empty string when no history has been written.
        dbHistoryIds = id_pref.getString(KEY_HISTORY_IDS, "");
        return dbHistoryIds;
    }

    /**
     * 从缓存中读取userEntity
     */
    public static UserEntity readAccessToken() {
        // Once built, the cached entity is returned as is; it is never null after this method, so
        // callers such as SessionController read getType without a null check.
        if (mUserEntity != null) {
            return mUserEntity;
        }

        // Missing keys fall back to empty strings and zeros; type 0 is what SessionController
        // treats as not logged in.
        mUserEntity = new UserEntity();
        SharedPreferences pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);

        mUserEntity.setUserToken(pref.getString(KEY_USER_TOKEN, ""));
        mUserEntity.setUserSecret(pref.getString(KEY_USER_SECRET, ""));
        mUserEntity.setSaveTime(pref.getLong(KEY_SAVE_TIME, 0));
        mUserEntity.setUserId(pref.getString(KEY_ID, ""));
        mUserEntity.setUserName(pref.getString(KEY_NAME, ""));
        mUserEntity.setType(pref.getInt(KEY_TYPE, 0));
        mUserEntity.setCreateTime(pref.getLong(KEY_CREATE_TIME, 0));
        mUserEntity.setUpdateTime(pref.getLong(KEY_UPDATE_TIME, 0));

        return mUserEntity;
    }

    /**
     * 清除access缓存
     */
    public static void clear() {
        // Dropping the cache first makes the next readAccessToken rebuild from the file. After
        // this method the file holds only the name, so the rebuilt entity has type 0.
        mUserEntity = null;
        SharedPreferences pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        // The name is read before clear and written back, so it survives while token, secret, id,
        // type and times are removed.
        String userName = pref.getString(KEY_NAME, "");
        editor.clear();
        editor.putString(KEY_NAME, userName);
        editor.commit();
    }
}
