/*
 * Runs an Alipay payment without a layout of its own. onCreate asks the pay controller to prepare,
 * and the controller calls back into startAlipay. startAlipay either reports a parameter error or
 * runs the Alipay SDK PayTask on a background thread. The main-thread handler turns the SDK result
 * into a toast, a local "action_pay_result" broadcast (code 100 for success, 200 for failure, 300
 * for cancel) and finishes the activity.
 */
package com.synerel.sdk.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.custom.PaySupport;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.common.alipay.Result;
import com.synerel.sdk.pay.control.PayController;

/**
 * 
 * 支付宝网关支付
 *
 */
public class AliPayActivity extends BaseActivity {
    protected static final int RQF_FAIL = 1;
    protected static final int RQF_SUCCESS = 2;
    protected static final int RQF_CANCEL = 3;
    /**
     * Invoked by the pay controller once aliPay has done its work; this is the only path into
     * startAlipay.
     */
    protected PayController.redirectToPaymentCallBack redirectToPaymentCallBack = new PayController.redirectToPaymentCallBack() {
        @Override
        public void callback() {
            startAlipay();
        }
    };
    @Override
    protected int provideLayoutResId() {
        // A layout id of 0 means this activity shows no content view.
        return 0;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isCpEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayCreator.getPayController().aliPay(this, redirectToPaymentCallBack);
    }
    @Override
    public void finish() {
        super.finish();
    }
    /**
     * Set to true once the order has been handed to the SDK thread.
     */
    protected boolean mIsSend = false;

    /**
     * <p/>
     * 处理支付宝支付结果
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The raw SDK string is parsed before the switch, so it is parsed for every message.
            Result result = new Result((String) msg.obj);
            switch (msg.what) {
                case RQF_FAIL:
                    // The error is shown only when the result text is non-empty, but the failure
                    // broadcast is sent either way.
                    if (result.getResult() != null && !result.getResult().equals("")) {
                        PaySupport.showError(AliPayActivity.this, result.getResult());
                    }

                    Intent it = new Intent("action_pay_result");
                    it.putExtra("pay_result_code", 200);
                    it.putExtra("pay_result_msg", result.getResult());
                    LocalBroadcastManager.getInstance(AliPayActivity.this).sendBroadcast(it);
                    AliPayActivity.this.finish();
                    break;
                case RQF_SUCCESS:
                    PaySupport.showTip(AliPayActivity.this, getString(R.string.pay_ali_pay_success_toast));
                    it = new Intent("action_pay_result");
                    it.putExtra("pay_result_code", 100);
                    it.putExtra("pay_result_msg", getString(R.string.pay_ali_pay_success_toast));
                    LocalBroadcastManager.getInstance(AliPayActivity.this).sendBroadcast(it);
                    AliPayActivity.this.finish();
                    break;
                case RQF_CANCEL:
                    // 取消支付（用户自己取消）
                    PaySupport.showTip(AliPayActivity.this, getString(R.string.pay_ali_pay_cancel_toast));
                    it = new Intent("action_pay_result");
                    it.putExtra("pay_result_code", 300);
                    it.putExtra("pay_result_msg", getString(R.string.pay_ali_pay_cancel_toast));
                    LocalBroadcastManager.getInstance(AliPayActivity.this).sendBroadcast(it);
                    AliPayActivity.this.finish();

                    break;
                default:
                    AliPayActivity.this.finish();
                    break;
            }
        }
    };

    private void startAlipay() {
        // The cached parameters are checked first; on error, a failure broadcast with code 200 is
        // sent and the SDK is never called.
        if (PayCreator.getPayController().AlipayParamsCacheError()) {
            PaySupport.showError(this, getString(R.string.pay_ali_pay_fail_toast));
            Intent it = new Intent("action_pay_result");
            it.putExtra("pay_result_code", 200);
            it.putExtra("pay_result_msg", getString(R.string.pay_ali_pay_sign_error));
            LocalBroadcastManager.getInstance(this).sendBroadcast(it);
            finish();
        } else {
            String info = PayCreator.getPayController().getNewOrderInfo();
            Log.i("ExternalPartner", "start pay");
            mIsSend = true;
            // start the pay.
            final String orderInfo = info;

            Thread payThread = new Thread() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(AliPayActivity.this);

                    // PayTask.pay blocks until the user finishes in the Alipay UI, which is why it
                    // runs on this thread rather than the main one.
                    String result = alipay.pay(orderInfo);

                    Message msg = new Message();
                    msg.obj = result;

                    // If pay returns null, no message is sent, so the handler never finishes the
                    // activity.
                    if (result!=null){
                        // Takes the four characters at indices 14 to 17 as the status code, so the
                        // result must be at least 18 characters long. "9000" maps to success,
                        // "6001" to cancel, and any other code to failure.
                        String returnCode = result.substring(14, 18);
                        if (returnCode.equals("9000")) {
                            msg.what = RQF_SUCCESS;
                        } else if (returnCode.equals("6001")) {
                            msg.what = RQF_CANCEL;
                        } else {
                            msg.what = RQF_FAIL;
                        }
                        // Posts the result to the main-thread handler instead of touching the UI
                        // from this thread.
                        AliPayActivity.this.mHandler.sendMessage(msg);
                    }
                }
            };

            // 必须异步调用
            Thread payThread1 = payThread;
            payThread1.start();
        }

    }
}
