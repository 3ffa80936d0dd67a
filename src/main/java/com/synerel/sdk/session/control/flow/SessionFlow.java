/*
 * Routes each session entry point to its screen. Normal login, registration and password recovery
 * each start their own activity. The WeiXin and Weibo logins are handed to the shared
 * OtherSessionController singleton, which starts the third-party flow.
 */
package com.synerel.sdk.session.control.flow;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.session.otherplatform.control.OtherSessionController;
import com.synerel.sdk.session.ui.activity.FindPasswordViewActivity;
import com.synerel.sdk.session.ui.activity.LoginActivity;
import com.synerel.sdk.session.ui.activity.RegisterActivity;

public class SessionFlow implements ISessionFlow
{

    @Override
    public void enterTempLogin()
    {
        // TODO 进入临时用户登陆页
    }

    @Override
    public void enterNormalLogin(Context context)
    {
        Intent intent = new Intent(context, LoginActivity.class);
        // An Application context has no task of its own to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it; an Activity context starts
        // LoginActivity in its current task without the flag.
        if (context instanceof Application)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public void enterWeiXinLogin(Context context)
    {
        // The controller is fetched through getInstance on each call, so both third-party logins
        // go through the same shared instance.
        OtherSessionController.getInstance().startWeiXinLogin(context);
    }

    @Override
    public void enterWeiBoLogin(Context context)
    {
        OtherSessionController.getInstance().startWeiBoLogin(context);
    }

    @Override
    public void enterRegister(Context context)
    {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void enterFindPassword(Context context)
    {
        Intent intent = new Intent(context, FindPasswordViewActivity.class);
        context.startActivity(intent);
    }

}
