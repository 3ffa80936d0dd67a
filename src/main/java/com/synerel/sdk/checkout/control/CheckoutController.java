/*
 * Entry points that take the user into checkout, fetch checkout data and place orders. Both
 * gotoCheckout overloads start a normal login and enter the checkout flow from the login callback,
 * passing the goods info when one is given. requestCheckoutInfo either builds a request from the
 * session user, the cart warehouse and source, and the promotion currently applied, or forwards a
 * prepared parameter object. Both overloads hand the request to the checkout manager. gotoPay
 * unpacks the selected payment type into the network fields the order controller expects. Results
 * arrive asynchronously through the VipAPICallback the caller passes in.
 */
package com.synerel.sdk.checkout.control;

import android.content.Context;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.checkout.CheckoutCreator;
import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.checkout.model.request.CheckoutHaitaoInfoParam;
import com.synerel.sdk.checkout.model.request.CheckoutInfoParam;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.order.control.OrderController;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.control.callback.SelectPMSInfo;

/**
 *
 * 订单相关控制类
 */
public class CheckoutController {

    /**
     * 登录后跳转结算中心
     *
     * @param context 上下文
     */
    public void gotoCheckout(final Context context) {
        Session.startNormalLogin(context, new SessionCallback() {
            @Override
            public void callback(UserEntity userEntity) {
                // The callback runs once the login step returns. Re-checking Session.isLogin means
                // checkout is entered only when a session is actually logged in at that point.
                if (Session.isLogin()) {
                    CheckoutCreator.getCheckoutFlow().enterCheckout(context);
                }
            }
        });
    }

    /**
     * 登录后带商品信息跳转结算中心
     *
     * @param context 上下文
     * @param info    商品信息
     */
    public void gotoCheckout(final Context context, final HaitaoGoodsInfo info) {
        Session.startNormalLogin(context, new SessionCallback() {
            @Override
            public void callback(UserEntity userEntity) {
                if (Session.isLogin()) {
                    // context and info are captured as finals, so the goods reach the checkout
                    // flow only after the login step has completed.
                    CheckoutCreator.getCheckoutFlow().enterCheckout(context, info);
                }
            }
        });
    }

    /**
     * 请求结算中心信息
     *
     * @param addressId 地址ID
     * @param callback  VipAPICallback回调
     */
    public void requestCheckoutInfo(Context context, String addressId, VipAPICallback callback) {
        CheckoutInfoParam param = new CheckoutInfoParam();
        // Token and secret are read from the session user at call time, so this request depends on
        // a user already being logged in.
        param.userToken = Session.getUserEntity().getUserToken();
        param.userSecret = Session.getUserEntity().getUserSecret();
        param.warehouse = CartSupport.getWarehouse(context);
        param.source = CartSupport.getSource();
        param.areaId = addressId;
        // The promotion currently applied in the PMS controller supplies all three coupon fields.
        // With nothing selected, couponType, favourableId and brandCoupon are all sent as null.
        SelectPMSInfo selectPMSInfo = VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo();
        param.couponType = selectPMSInfo != null ? selectPMSInfo.couponType : null;
        param.favourableId = selectPMSInfo != null ? selectPMSInfo.favourableId : null;
        param.brandCoupon = selectPMSInfo != null ? selectPMSInfo.brandCoupon : null;

        CheckoutCreator.getCheckoutManager().requestCheckoutInfo(param, callback);
    }

    /**
     * 结算中心拉取
     *
     * @param params   请求参数
     * @param callback 回调监听
     */
    public void requestCheckoutInfo(CheckoutHaitaoInfoParam params, VipAPICallback callback) {
        // The parameter is forwarded as given. Its constructor has already filled in the token,
        // secret and warehouse.
        CheckoutCreator.getCheckoutManager().requestCheckoutInfo(params, callback);
    }

    /**
     * 跳转支付
     *
     * @param context            context
     * @param addressId          地址id
     * @param payTypeSelectModel 选中的支付方式
     * @param invoiceType        发票类型
     * @param invoiceTitle       发票抬头
     * @param callback           回调监听
     */
    public void gotoPay(Context context, String addressId, PayTypeSelectModel payTypeSelectModel,
                        String invoiceType, String invoiceTitle,
                        VipAPICallback callback) {
        OrderController orderController = OrderCreator.getOrderController();
        // The selected pay type is converted into the network forms of payment way, pay type and
        // pay id, plus the COD flag. The invoice fields and the address pass straight through to
        // createOrder.
        orderController.createOrder(context,
                payTypeSelectModel.getPaymentWayForNetwork(),
                payTypeSelectModel.getPayTypeForNetwork(),
                payTypeSelectModel.getPayIdForNetwork(),
                invoiceType, invoiceTitle, addressId,
                payTypeSelectModel.isCod(),callback
        );
    }

    /**
     * 跳转支付
     *
     * @param context context
     * @param callback 回调监听
     */
    public void gotoPay(Context context, String addressId, String goods, int goodsNum,
                        PayTypeSelectModel payTypeSelectModel, VipAPICallback callback) {
        OrderController orderController = OrderCreator.getOrderController();
        // The goods variant carries no payment way and no invoice fields. The goods string and
        // count go to createHaitaoOrder together with pay type, pay id, address and the COD flag.
        orderController.createHaitaoOrder(context, goods, goodsNum,
                payTypeSelectModel.getPayTypeForNetwork(),
                payTypeSelectModel.getPayIdForNetwork(),
                addressId, payTypeSelectModel.isCod(), callback);
    }

}
