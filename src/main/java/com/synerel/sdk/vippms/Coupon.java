/*
 * Static entry point for coupon operations that forwards every call to the controller returned by
 * CouponCreator.getCouponController(), so all state and rules live there. The getters read the
 * lists and the selection that the controller's manager keeps. requestCouponList fills those
 * lists, while requestUsableCoupon and checkUsableCoupon deliver their results only through
 * callbacks. Selection calls broadcast COUPON_USE_STATE_CHANGED only when the selection actually
 * changes.
 */
package com.synerel.sdk.vippms;

import android.content.Context;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.vippms.control.callback.ActivateCouponCallback;
import com.synerel.sdk.vippms.control.callback.CheckUsableCouponCallback;
import com.synerel.sdk.vippms.control.callback.UsableCouponParam;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.model.request.GetHaitaoCouponParam;

import java.util.List;

/**
 * 
 * 代金券API
 * 
 */
public class Coupon {
    /**
     * Private, so the class is used only through its static methods.
     */
    private Coupon() {
    }

    /**
     * 代金券列表
     * 
     * @return
     */
    public static List<CouponItem> getCouponList() {
        // Returns the manager's live list, which is filled by the last successful
        // requestCouponList and emptied by resetCoupon.
        return CouponCreator.getCouponController().getCouponList();
    }

    /**
     * 获取可以用的代金券列表
     * 
     * @return 代金券列表
     */
    public static List<CouponItem> getUseableCouponList() {
        return CouponCreator.getCouponController().getUseableCouponList();
    }

    /**
     * 获取不可用的代金券列表
     * 
     * @return 代金券列表
     */
    public static List<CouponItem> getUselessCouponList() {
        return CouponCreator.getCouponController().getUselessCouponList();
    }

    /**
     * 此券是否可用
     * 
     * @param coupon
     *            代金券对象
     * @param max
     *            当前支付金额
     * @return true 可以用; false 不可用
     */
    public static boolean canUse(CouponItem coupon, double max) {
        // A null coupon gives false; otherwise the answer comes from the coupon's
        // reachMinMoney(max).
        return CouponCreator.getCouponController().canUse(coupon, max);
    }

    /**
     * 使用代金券
     * 
     * @param coupon
     *            代金券对象
     */
    public static void useCoupon(Context context, CouponItem coupon) {
        // Selecting the coupon that is already in use changes nothing and sends no broadcast.
        CouponCreator.getCouponController().useCoupon(context, coupon);
    }

    /**
     * 获取当前使用的代金券
     * 
     * @return 代金券对象
     */
    public static CouponItem getCurrentUsedCoupon() {
        return CouponCreator.getCouponController().getCurrentUsedCoupon();
    }

    /**
     * 取消使用
     */
    public static void cancelUse(Context context) {
        // The context is not passed on, because the controller's cancelUse takes none.
        CouponCreator.getCouponController().cancelUse();
    }

    /**
     * 用来判断当前传入的代金券是不是正在使用的代金券
     * 
     * @param coupon
     * @return true 是正在使用的
     */
    public static boolean isUsed(CouponItem coupon) {
        return CouponCreator.getCouponController().isUsed(coupon);
    }

    /**
     * 检查可用的代金券
     * 
     * @param context
     * @param pParam
     * @param callback
     */
    public static void checkUsableCoupon(Context context, final UsableCouponParam pParam,
            final CheckUsableCouponCallback callback) {
        // The callback gets true with the list only for a non-empty list result; failures and
        // empty results give false and null.
        CouponCreator.getCouponController().checkUsableCoupon(context, pParam, callback);
    }

    /**
     * 获取代金券列表
     * 
     * @param context
     * @param callback
     */
    public static void requestCouponList(Context context, VipAPICallback callback) {
        CouponCreator.getCouponController().requestCouponList(context, callback);
    }

    /**
     * 获取可用的代金券列表
     * 
     * @param context
     * @param supplierId
     * @param callback
     */
    public static void requestUsableCoupon(Context context, String supplierId, VipAPICallback callback) {
        CouponCreator.getCouponController().requestUsableCoupon(context, supplierId, callback);
    }

    /**
     * 激活代金券
     * 
     * @param context
     */
    public static void enterActivateCoupon(Context context, ActivateCouponCallback callback) {
        CouponCreator.getCouponController().enterActivateCoupon(context, callback);
    }

    /**
     * 重置代金券 - 内部请勿调用
     */
    public static void resetCoupon(){
        // Clears the three cached lists and broadcasts COUPON_LIST_REFRESH; the selected coupon is
        // kept.
        CouponCreator.getCouponController().resetCoupon();
    }

    //====================================海淘代金券

    /**
     * 获取海淘代金券列表
     *
     * @param param
     * @param callback
     */
    public static void requestCouponList(GetHaitaoCouponParam param, VipAPICallback callback) {
        // Unlike the context overload, this one fills in no session credentials, and the request
        // uses param as given.
        CouponCreator.getCouponController().requestCouponList(param, callback);
    }

}
