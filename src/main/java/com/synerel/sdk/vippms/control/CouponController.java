/*
 * Sits between callers and CouponManager. It adds session credentials and the warehouse to coupon
 * requests, turns manager results into local broadcasts, and clears cached coupons on order
 * creation or logout. A list request flows from AQueryCallbackUtil through the manager, which
 * splits and caches the list, and then back here to the caller's callback, followed by a
 * COUPON_LIST_REFRESH broadcast. Selection changes go to the manager and broadcast
 * COUPON_USE_STATE_CHANGED only when the manager reports a change. The manager and the flow are
 * looked up from CouponCreator on each call, so overriding getCouponManager or getCouponFlow swaps
 * them.
 */
package com.synerel.sdk.vippms.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.order.OrderActionConstants;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.vippms.CouponActionConstants;
import com.synerel.sdk.vippms.CouponCreator;
import com.synerel.sdk.vippms.control.callback.ActivateCouponCallback;
import com.synerel.sdk.vippms.control.callback.CheckUsableCouponCallback;
import com.synerel.sdk.vippms.control.callback.UsableCouponParam;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.model.request.GetCouponParam;
import com.synerel.sdk.vippms.model.request.GetHaitaoCouponParam;
import com.synerel.sdk.vippms.model.request.GetUsableCouponParam;

import java.util.List;

/**
 * 
 * 代金券业务逻辑中心 -- 不富视图层
 * 
 */
public class CouponController {

    protected CouponFlow getCouponFlow() {
        return CouponCreator.getCouponFlow();
    }

    /**
     * Holds the callback from the most recent enterActivateCoupon call; each call replaces it.
     */
    private ActivateCouponCallback mActivateCouponCallback;

    /**
     * Registered for order creation and logout; either event clears the cached lists and
     * broadcasts a refresh, while the selected coupon is left as it was.
     */
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            resetCoupon();
        }
    };

    public CouponController() {
        // Registration happens per instance, so every constructed controller resets coupons on
        // those actions.
        LocalBroadcasts.registerLocalReceiver(mBroadcastReceiver, OrderActionConstants.ORDER_CREATE_ACTION,
                SessionActionConstants.SESSION_LOGOUT);
    }

    protected CouponManager getCouponManager() {
        return CouponCreator.getCouponManager();
    }

    /*********************************************************************************************************
     * 
     * 操作
     * 
     *********************************************************************************************************/

    /**
     * 代金券列表
     * 
     * @return
     */
    public List<CouponItem> getCouponList() {
        return getCouponManager().getCouponList();
    }

    /**
     * 获取可以用的代金券列表
     * 
     * @return 代金券列表
     */
    public List<CouponItem> getUseableCouponList() {
        return getCouponManager().getUseableCouponList();
    }

    /**
     * 获取不可用的代金券列表
     * 
     * @return 代金券列表
     */
    public List<CouponItem> getUselessCouponList() {
        return getCouponManager().getUselessCouponList();
    }

    /**
     * 此券是否可用
     * 
     * @param couponItem
     *            代金券对象
     * @param max
     *            当前支付金额
     * @return true 可以用; false 不可用
     */
    public boolean canUse(CouponItem couponItem, double max) {
        return getCouponManager().canUse(couponItem, max);
    }

    /**
     * 使用代金券
     * 
     * @param coupon
     *            代金券对象
     */
    public void useCoupon(Context context, CouponItem coupon) {
        // The manager returns whether the selection differs from before; for example, choosing
        // coupon A while A is in use returns false and no broadcast is sent.
        boolean dataChanged = getCouponManager().useCoupon(coupon);
        if (dataChanged) {
            LocalBroadcasts.sendLocalBroadcast(CouponActionConstants.COUPON_USE_STATE_CHANGED);
        }
    }

    /**
     * 获取当前使用的代金券
     * 
     * @return 代金券对象
     */
    public CouponItem getCurrentUsedCoupon() {
        return getCouponManager().getCurrentUsedCoupon();
    }

    /**
     * 取消使用
     */
    public void cancelUse() {
        // The result is false when no coupon was in use, so a repeated cancel sends nothing.
        boolean dataChanged = getCouponManager().cancelUse();
        if (dataChanged) {
            LocalBroadcasts.sendLocalBroadcast(CouponActionConstants.COUPON_USE_STATE_CHANGED);
        }
    }

    /**
     * 用来判断当前传入的代金券是不是正在使用的代金券
     * 
     * @param coupon
     * @return true 是正在使用的
     */
    public boolean isUsed(CouponItem coupon) {
        return getCouponManager().isUsed(coupon);
    }

    /**
     * 检查可用的代金券
     * 
     * @param context
     * @param pParam
     * @param callback
     */
    public void checkUsableCoupon(Context context, final UsableCouponParam pParam,
            final CheckUsableCouponCallback callback) {

        // pParam must be non-null, because its supplierId is read right away.
        requestUsableCoupon(context, pParam.supplierId, new VipAPICallback() {

            @Override
            public void onSuccess(Object pResultObj) {
                super.onSuccess(pResultObj);

                // The instanceof test guards the cast, but the elements are not checked; any
                // non-list result ends in the false branch below.
                if (pResultObj instanceof List<?>) {

                    List<CouponItem> couponItems = (List<CouponItem>) pResultObj;

                    if (!couponItems.isEmpty()) {
                        callback.callback(true, couponItems);
                        return;
                    }
                }

                // Reached for an empty list, a non-list result or null.
                callback.callback(false, null);

            }

            @Override
            public void onFailed(VipAPIStatus pAPIStatus) {
                super.onFailed(pAPIStatus);
                callback.callback(false, null);
            }
        });

    }

    /*********************************************************************************************************
     * 
     * 网络请求操作
     * 
     *********************************************************************************************************/

    /**
     * 获取代金券列表
     * 
     * @param context
     * @param callback
     */
    public void requestCouponList(final Context context, final VipAPICallback callback) {
        final GetCouponParam param = new GetCouponParam();

        // Credentials are read from the session when the request starts, not when the controller
        // is built.
        param.userToken = Session.getUserEntity().getUserToken();
        param.userSecret = Session.getUserEntity().getUserSecret();

        getCouponManager().requestCouponList(param, new VipAPICallback() {
            @Override
            public void onSuccess(Object resut) {
                onRequestCouponListSuccess(context, param, callback, resut);
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                onRequestCouponListFailed(context, param, callback, status);
            }

        });
    }

    protected void onRequestCouponListSuccess(Context context, GetCouponParam param, VipAPICallback callback,
            Object resut) {
        // The caller sees the result first; COUPON_LIST_REFRESH listeners run after it, when the
        // manager's lists already hold the new split.
        callback.onSuccess(resut);

        LocalBroadcasts.sendLocalBroadcast(CouponActionConstants.COUPON_LIST_REFRESH);
    }

    protected void onRequestCouponListFailed(Context context, GetCouponParam param, VipAPICallback callback,
            VipAPIStatus status) {
        // Failure sends no broadcast and leaves the cached lists as they were.
        callback.onFailed(status);
    }

    /**
     * 获取可以用的代金券列表
     * 
     * @param context
     * @param supplierId
     * @param callback
     */
    public void requestUsableCoupon(Context context, String supplierId, VipAPICallback callback) {
        GetUsableCouponParam param = new GetUsableCouponParam();
        param.userToken = Session.getUserEntity().getUserToken();
        param.userSecret = Session.getUserEntity().getUserSecret();

        param.supplierId = supplierId;

        // The warehouse comes from the cart, so the usable list depends on the cart's current
        // warehouse.
        param.warehouse = CartSupport.getWarehouse(context);

        // The callback goes straight to the manager: the result is not cached and no broadcast
        // follows.
        getCouponManager().requestUsableCoupon(param, callback);
    }

    /**
     * 跳转到激活代金券界面
     * 
     * @param context
     */
    public void enterActivateCoupon(Context context, ActivateCouponCallback callback) {
        mActivateCouponCallback = callback;
        // Opening the screen is left to the flow returned by getCouponFlow().
        getCouponFlow().enterActivateCoupon(context);
    }

    public void resetCoupon() {
        // Only the three cached lists are cleared, not the selected coupon; the broadcast tells
        // listeners that the lists changed.
        getCouponManager().resetCoupon();
        LocalBroadcasts.sendLocalBroadcast(CouponActionConstants.COUPON_LIST_REFRESH);
    }

    //================================海淘代金券
    public void requestCouponList(GetHaitaoCouponParam param, final VipAPICallback callback) {
        // Uses param exactly as given; no session credentials or warehouse are added here.
        getCouponManager().requestCouponList(param, new VipAPICallback() {
            @Override
            public void onSuccess(Object data) {
                onRequestCouponListSuccess(callback, data);
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                onRequestCouponListFailed(callback, status);
            }
        });
    }

    /**
     * Same order as the context variant: the caller first, then COUPON_LIST_REFRESH.
     */
    protected void onRequestCouponListSuccess(VipAPICallback callback, Object resut) {
        callback.onSuccess(resut);
        LocalBroadcasts.sendLocalBroadcast(CouponActionConstants.COUPON_LIST_REFRESH);
    }

    /**
     * No broadcast on failure.
     */
    protected void onRequestCouponListFailed(VipAPICallback callback, VipAPIStatus status) {
        callback.onFailed(status);
    }
}
