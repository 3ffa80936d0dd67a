/*
 * Payment screen for the orders held as current pay orders by the order controller. initView
 * builds an OrderModelForPay from those orders and embeds the pay-type selection fragment. The
 * commit button checks that fragment's selection, then calls Pay.excutePay with the joined order
 * sns and sets mIsSend. An ORDER_PAY_DONE_ACTION broadcast closes the screen only after that send.
 * Back or the left button returns to the order detail when there is one order, or else to the
 * unpaid list.
 */
package com.synerel.sdk.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.synerel.sdk.base.utils.StringUtils;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.order.OrderActionConstants;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.order.control.OrderController;
import com.synerel.sdk.order.model.entity.Order;
import com.synerel.sdk.pay.Pay;
import com.synerel.sdk.pay.model.entity.OrderModelForPay;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.pay.ui.fragment.PayTypeSelectFragment;

import java.util.List;

/**
 * 订单支付页面，选择支付方式后发起支付
 */
public class OrderPayActivity extends BaseActivity {

    protected OrderController orderController = OrderCreator.getOrderController();
    
    protected RelativeLayout pay_container_RL;
    protected Button  orderPayCommit_BTN;

    protected PayTypeSelectFragment mPayTypeFragment;

    // 是否已发起支付请求
    protected boolean mIsSend = false;
    /** 联合支付的订单SN */
    private String mOrderSn;


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pay_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    	orderPayCommit_BTN = (Button) findViewById(R.id.order_pay_commit_btn);
        FragmentManager fragmentManager = getSupportFragmentManager();
        
        // The total and suppliers are computed before the emptiness check below.
        List<Order> orders = OrderCreator.getOrderController().getCurrentPayOrders();
        float orderTotal = OrderController.getOrderPayTotal(orders);
        String suppliers = OrderController.getOrderSuppliers(orders);
        // Closes at once when there is nothing to pay, or when the first order has no address. The
        // pay model's areaId and addressId come from the first order's address.
        if (orders==null || orders.size()==0){
        	finish();
        	return;
        }
        Order order = orders.get(0);
        if (order==null || order.userAddress == null) {
            finish();
            return;
        }
        // 仅单个海淘订单时按独立支付处理
        int isHaitaoOrder = 0;
        // isHaitaoOrder is 1 only for exactly one order whose flag is "1", compared ignoring case.
        // Two orders both flagged "1" still give 0.
        if(orderController.getCurrentPayOrders().size() == 1  && !StringUtils.isEmpty(orderController.getCurrentPayOrders().get(0).isHaitaoOrder) && 
        		"1".equalsIgnoreCase(orderController.getCurrentPayOrders().get(0).isHaitaoOrder)){
        	isHaitaoOrder = 1;
        }
        // Also kept in mOrderSn, because the commit button passes the same sn string to
        // Pay.excutePay.
        mOrderSn = OrderController.getOrderSns(orders);
        OrderModelForPay orderModel = new OrderModelForPay(String.valueOf(orderTotal), suppliers,
                CartSupport.getWarehouse(this), order.userAddress.areaId,
                order.userAddress.addressId, true, mOrderSn,isHaitaoOrder);
        // The selection fragment is placed into pay_container_rl, and its model is read back when
        // the button is clicked.
        mPayTypeFragment = Pay.generatPayTypeView(fragmentManager,R.id.pay_container_rl, orderModel);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
    	// 点击支付
    	orderPayCommit_BTN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PayTypeSelectModel payTypeSelectModel = null;
				if (mPayTypeFragment != null) {
					payTypeSelectModel = mPayTypeFragment.getPayTypeSelectModel();
				}
				// selectPayType -1 means no method is chosen. A bank-card method also needs a card
				// to be selected before payment can start.
				if (-1 == payTypeSelectModel.selectPayType){
					CartSupport.showTip(OrderPayActivity.this, getResources().getString(R.string.order_choose_pay_toast));
					return;
				} else if (payTypeSelectModel.isBankCard() && !payTypeSelectModel.isBankCardSelected()){
					CartSupport.showTip(OrderPayActivity.this, getResources().getString(R.string.order_choose_pay_no_bankcard));
					return;
				}
				// 发起支付
				mIsSend = true;
				// mIsSend is set first, so a pay-done broadcast arriving during or after this call
				// closes the screen.
				Pay.excutePay(OrderPayActivity.this, mOrderSn);
			}
		});
    	
    }

    @Override
    protected String[] provideBroadcastActions() {
        // ORDER_PAY_DONE_ACTION is the only broadcast this screen registers for.
        return new String[] {
        		OrderActionConstants.ORDER_PAY_DONE_ACTION
        };
    }

    @Override
    protected void onReceiveBroadcast(String action, Intent intent) {
        // Has no effect unless payment was sent from this screen.
        if (OrderActionConstants.ORDER_PAY_DONE_ACTION.equals(action)){
            checkFinishOnRestart();
        }
    }

    @Override
    public void onLeftClicked() {
        back();
    }

    @Override
    protected String getStatisticsPageName() {
        return "pay_second_time";
    }

    private void back(){
        // finish runs before the next screen starts. One order leads to its detail screen; any
        // other count leads to the unpaid list.
        finish();
         if (orderController.getCurrentPayOrders().size()==1){
            orderController.enterOrderDetail(this);
         }
         else {
            orderController.enterOrderUnPaid(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() runs here, and the event then still goes on to the default handler.
        if (KeyEvent.KEYCODE_BACK == keyCode){
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    protected void checkFinishOnRestart(){
        if (mIsSend){//已发起支付请求则关闭当前页
            finish();
        }
    }

}
