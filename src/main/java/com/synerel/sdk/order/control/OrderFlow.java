/*
 * Starts each order screen by building an explicit Intent for one Activity class and handing it to
 * the caller's Context. No state is kept, so the methods can be called in any order. Only the two
 * pay-result methods add FLAG_ACTIVITY_NEW_TASK; the others start the screen in the caller's
 * current task.
 */
package com.synerel.sdk.order.control;

import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.order.ui.OrderAllActivity;
import com.synerel.sdk.order.ui.OrderDetailActivity;
import com.synerel.sdk.order.ui.OrderPayActivity;
import com.synerel.sdk.order.ui.OrderPayCancelActivity;
import com.synerel.sdk.order.ui.OrderPayFailedActivity;
import com.synerel.sdk.order.ui.OrderUnPaidActivity;
import com.synerel.sdk.order.ui.OrderUnPaidDetailActivity;
import com.synerel.sdk.order.ui.OrderUnReceiveActivity;
import com.synerel.sdk.order.ui.OrderUnReceiveDetailActivity;

/**
 * 订单导航类
 */
public class OrderFlow implements IOrderFlow {

    @Override
    public void enterOrderUnPaidList(Context context) {
        Intent i = new Intent(context, OrderUnPaidActivity.class);
        context.startActivity(i);
    }

    @Override
    public void enterOrderAllList(Context context) {
        Intent i = new Intent(context, OrderAllActivity.class);
        context.startActivity(i);
    }

    @Override
    public void enterOrderPay(Context context) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入货到付款结果界面
     */
    public void enterOrderCodResult(Context context) {
        Intent i = new Intent(context, OrderUnReceiveActivity.class);
        context.startActivity(i);
    }

    @Override
    public void enterOrderUnReceiveList(Context context) {
        Intent i = new Intent(context, OrderUnReceiveActivity.class);
        context.startActivity(i);
    }

    @Override
    public void enterOrderCommonDetail(Context context) {
        Intent i = new Intent(context, OrderDetailActivity.class);
        context.startActivity(i);
    }

    @Override
    public void enterOrderUnReceiveDetail(Context context) {
        Intent i = new Intent(context, OrderUnReceiveDetailActivity.class);
        context.startActivity(i);
    }

    @Override
    public void enterOrderUnPaidDetail(Context context) {
        Intent i = new Intent(context, OrderUnPaidDetailActivity.class);
        context.startActivity(i);
    }

    @Override
    public void enterPayFailedResult(Context context) {
        Intent intent = new Intent(context, OrderPayFailedActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the screen be started from a Context that is not an
        // Activity. Android usually rejects such a start without this flag. setFlags replaces any
        // flags already on the Intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void enterPayCancelResult(Context context) {
        // Same flag handling as enterPayFailedResult, so this result screen can also be opened
        // from a non-Activity Context.
        Intent intent = new Intent(context, OrderPayCancelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
