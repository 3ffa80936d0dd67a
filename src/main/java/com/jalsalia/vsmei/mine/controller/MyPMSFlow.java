/*
 * Routes both selection entry points of VipPMSFlow to YHQActivity, and each one tells the activity
 * which page to show through the KEY_COUPON_PAGEFLAG extra.
 */
package com.jalsalia.vsmei.mine.controller;

import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.vippms.control.VipPMSFlow;
import com.jalsalia.vsmei.mine.activity.YHQActivity;

public class MyPMSFlow extends VipPMSFlow {

    @Override
    public void enterSelectPMS(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, YHQActivity.class);
        // Page flag 2 is used here and 3 for the Haitao entry below, which also passes the goods
        // info.
        intent.putExtra("KEY_COUPON_PAGEFLAG", 2);
        ctx.startActivity(intent);
    }

    @Override
    public void enterSelectHaitaoPMS(Context ctx, HaitaoGoodsInfo haiTaoInfo) {
        Intent intent = new Intent();
        intent.setClass(ctx, YHQActivity.class);
        intent.putExtra("KEY_COUPON_PAGEFLAG", 3);
        intent.putExtra("KEY_COUPON_HITAOINFO", haiTaoInfo);
        ctx.startActivity(intent);
    }
}
