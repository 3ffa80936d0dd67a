/*
 * Entry point for external VIEW links: it records an app start when the home screen is not alive,
 * hands the URL to WebToNativeDispatcher, and opens MainActivity when the dispatcher returns
 * false.
 */
package com.jalsalia.vsmei.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.synerel.sdk.statistics.CpFrontBack;
import com.jalsalia.vsmei.base.CpAppStart;
import com.jalsalia.vsmei.base.manager.WebToNativeDispatcher;

/**
 * 外部链接跳转到应用时使用
 */

public class OutSideToAppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("from outside");
		Intent pushIntent = getIntent();
		String action = pushIntent.getAction();

		if (MainActivity.isHomeAlive == false) {
			CpFrontBack.isWake = true;
			CpFrontBack.num = 0;
			CpAppStart.enter(this);
		}

		if (Intent.ACTION_VIEW.equals(action)) {
			final Uri uri = pushIntent.getData();

			if (uri != null) {
			    boolean isSuccessed = WebToNativeDispatcher.analyzeUrlJump(OutSideToAppActivity.this, uri.toString());
			    // When the dispatcher returns false, the home screen opens instead, and this
			    // activity then finishes.
			    if (!isSuccessed) {
                    Intent intent = new Intent(OutSideToAppActivity.this, MainActivity.class);
                    startActivity(intent);
                }
			    finish();
			}
		}
	}
}
