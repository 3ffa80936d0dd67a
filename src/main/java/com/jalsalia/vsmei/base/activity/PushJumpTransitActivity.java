/*
 * Forwards a push click to the Intent nested in the intent extra. It reports the click, records an
 * app start when the home screen is not alive, then launches the target and finishes.
 */
package com.jalsalia.vsmei.base.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.sdk.statistics.CpFrontBack;
import com.jalsalia.vsmei.base.CpAppStart;
import com.jalsalia.vsmei.base.utils.PushUtil;

public class PushJumpTransitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = (Intent) getIntent().getParcelableExtra("intent");
        if(it==null){
            finish();
            return;
        }
        ComponentName target = it.resolveActivity(getPackageManager());
        // Only an intent that resolves to an activity in this app's own package is forwarded. The
        // resolved component is then set on it, so it launches exactly that activity.
        if (target == null || !getPackageName().equals(target.getPackageName())) {
            finish();
            return;
        }
        it.setComponent(target);
        // Clears the four URI grant flags, so the forwarded intent carries no URI permission from
        // this app.
        it.setFlags(it.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        PushUtil.sendPushClickRequest(it);
        if(MainActivity.isHomeAlive==false){
            CpFrontBack.isWake = true;
            CpFrontBack.num = 0;
            CpAppStart.enter(this);
        }
        startActivity(it);
        finish();
    }

}
