/*
 * Starts the share screens for a result, putting the ShareInfoBundle into the Intent under the
 * "data" extra. Both start methods use the same request code, so the caller's onActivityResult has
 * to match SHARE_REQUEST_CODE.
 */
package com.jalsalia.vsmei.base.manager;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.jalsalia.vsmei.base.activity.ShareActivity;
import com.jalsalia.vsmei.base.activity.ShareActivityHotEvent;
import com.jalsalia.vsmei.base.model.ShareInfoBundle;

public class ShareManager {

    /**
     * Both share screens return under this one code, so the code alone cannot tell which screen
     * finished.
     */
    public static final int SHARE_REQUEST_CODE = 4567;

    public static final int SHARE_SUCCESS = 100;
    public static final int SHARE_FAIL = 200;
    public static final int SHARE_CANCLE = 300;

    /**
     * 所有分享都统一用此方法调用，不要单独使用分享的Activity
     */
    public static void startShare(FragmentActivity mActivity, ShareInfoBundle bundle) {
        Intent it = new Intent(mActivity, ShareActivity.class);
        it.putExtra("data", bundle);
        mActivity.startActivityForResult(it, SHARE_REQUEST_CODE);
    }

    /**
     * Does the same as startShare but opens ShareActivityHotEvent.
     */
    public static void startShareHotevent(FragmentActivity mActivity, ShareInfoBundle bundle){
        Intent it = new Intent(mActivity,ShareActivityHotEvent.class);
        it.putExtra("data",bundle);
        mActivity.startActivityForResult(it,SHARE_REQUEST_CODE);
    }
}
