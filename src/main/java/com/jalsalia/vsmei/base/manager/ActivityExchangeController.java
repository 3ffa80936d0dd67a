/*
 * Static helpers that start another Activity and hand it a CacheBean under the "BaseExchangeModel"
 * extra key. The receiving page reads that same key, and makeBundle uses it too, so the key string
 * must match everywhere.
 */
package com.jalsalia.vsmei.base.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalsalia.vsmei.base.model.CacheBean;

/**
 * Activity之间跳转的管理器，跳转时通过Intent传递CacheBean
 * 
 */
public class ActivityExchangeController {

	public static void goActivity(Context context, Class<?> classname, CacheBean baseModel) {
		Intent it = new Intent(context, classname);
		it.putExtra("BaseExchangeModel", baseModel);
		context.startActivity(it);
	}

	public static void goActivity(Context context, Class<?> classname, CacheBean baseModel, Bundle bundle) {
		Intent it = new Intent(context, classname);
		// The caller's bundle is copied in first, so any "BaseExchangeModel" entry it holds is
		// replaced by baseModel on the next line.
		it.putExtras(bundle);
		it.putExtra("BaseExchangeModel", baseModel);
		context.startActivity(it);
	}

	public static Bundle makeBundle(CacheBean baseModel) {
		Bundle bun = new Bundle();
		bun.putSerializable("BaseExchangeModel", baseModel);
		return bun;
	}

	public static void goActivity(Context context, Intent intent) {
		// A null intent is ignored and nothing is started.
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
