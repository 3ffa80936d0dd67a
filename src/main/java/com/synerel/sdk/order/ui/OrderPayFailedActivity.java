/*
 * Pay screen shown after a failed payment. It reuses the OrderPayActivity flow with its own layout
 * and records a "pay_failure" page through CpPage. Back key and left button both refresh orders,
 * open the full order list and close this screen.
 */
package com.synerel.sdk.order.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.order.Order;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;

/**
 * 支付失败时候的页面
 */
public class OrderPayFailedActivity extends OrderPayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is recorded here, while getStatisticsPageName returns null for this screen.
        CpPage resultPage = new CpPage(CpConfig.page_prefix + "pay_failure");
        CpPage.enter(resultPage);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pay_failed_container;
    }

    @Override
    protected String getStatisticsPageName() {
        return null;
    }

    @Override
    public void onLeftClicked() {
        goOrderList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the parent's back handling never runs.
        // Other keys go to the parent.
        boolean result = true;
        if (KeyEvent.KEYCODE_BACK == keyCode){
            goOrderList();
        }
        else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void goOrderList(){
        new Order();
        //重新加载订单
        Order.refreshOrder(this);
        //进入我的订单
        Order.showOrderAll(this);
        finish();
    }

}
