package com.synerel.sdk.session.control.callback;

import com.synerel.sdk.session.model.entity.UserEntity;

/**
 * Runs once the session a caller asked for is settled; the entity has type 0 when the user did
 * not log in.
 */
public interface SessionCallback {

    void callback(UserEntity userEntity);
}
