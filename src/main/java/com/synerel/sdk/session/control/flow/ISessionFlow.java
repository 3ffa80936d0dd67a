/*
 * Declares one entry per session path: temporary, normal, WeChat and Weibo login, registration and
 * password recovery.
 */
package com.synerel.sdk.session.control.flow;

import android.content.Context;

/**
 * Opens the session screens.
 */
public interface ISessionFlow
{
    void enterTempLogin();

    void enterNormalLogin(Context context);

    void enterWeiXinLogin(Context context);

    void enterWeiBoLogin(Context context);

    void enterRegister(Context context);

    void enterFindPassword(Context context);
}
