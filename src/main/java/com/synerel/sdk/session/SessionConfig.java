package com.synerel.sdk.session;

/**
 * Session settings the app may change.
 */
public class SessionConfig {

    /**
     * What an "api_token_error" broadcast does after its toast: 1 only clears the stored session,
     * 2 clears it and opens the login screen.
     */
    public static int tokenErrorAction = 1;
}
