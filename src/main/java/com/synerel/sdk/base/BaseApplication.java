package com.synerel.sdk.base;

import android.app.Application;
import android.content.Context;

/**
 * The SDK's view of the application: the context its classes read through getAppContext().
 */
public class BaseApplication extends Application {

	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}

	public static Context getAppContext() {
		return appContext;
	}
}
