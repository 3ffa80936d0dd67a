/*
 * Static entry point for promotions that forwards every call to objects from VipPMSCreator:
 * enterPMS goes to the flow returned by getVipPMSFlow(), and every other method goes to the
 * controller from getVipPMSController(). The controller owns the selected promotion, which may
 * hold a coupon or a gift card, and a haitao selection that is read through its own getter.
 */
package com.synerel.sdk.vippms;

import android.content.Context;

import com.synerel.sdk.vippms.control.callback.CheckUsablePMSCallback;
import com.synerel.sdk.vippms.control.callback.SelectPMSCallback;
import com.synerel.sdk.vippms.control.callback.SelectPMSInfo;
import com.synerel.sdk.vippms.control.callback.UsablePMSParam;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.model.GiftCardInfo;

/**
 *
 * VIP促销
 *
 */
public class VipPMS {
    /**
     * Private, so the class is used only through its static methods.
     */
    private VipPMS() {
    }// 不允许创建此类实例

    public static void enterPMS(Context context) {
        VipPMSCreator.getVipPMSFlow().enterPMS(context);
    }

    /**
     * 跳转到促销选择面板
     *
     * @param pmsParam
     * @param callback
     */
    public static void enterSelectPMS(Context context, UsablePMSParam pmsParam, SelectPMSCallback callback) {
        VipPMSCreator.getVipPMSController().enterSelectPMS(context, pmsParam, callback);
    }

    /**
     * 检查是否有可用的促销
     * @param pmsParam
     * @param callback
     */
    public static void checkUsablePMS(Context context, UsablePMSParam pmsParam, CheckUsablePMSCallback callback) {
        VipPMSCreator.getVipPMSController().checkUsablePMS(context, pmsParam, callback);
    }

    /**
     * 检查当前支付总金额是否满足代金券的使用要求 (是否满足满减)
     *
     * @param consumeMoney
     *            当前需要支付的金额
     * @return true 可以用; false 不可用
     */
    public static boolean canUse(double consumeMoney) {
        // consumeMoney is the amount currently to be paid; the threshold check happens in the
        // controller.
        return VipPMSCreator.getVipPMSController().canUse(consumeMoney);
    }

    /**
     * 获取当前所选择的服装促销信息,此处可能包含代金券或者礼品卡信息
     *
     * @return
     */
    public static SelectPMSInfo getCurrentUsedSelectPMSInfo() {
        return VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo();
    }

    /**
     * 获取当前所选择的海淘促销信息,此处可能包含代金券或者礼品卡信息
     *
     * @return
     */
    public static SelectPMSInfo getCurrentUsedHaitaoSelectPMSInfo() {
        // The controller method orders the words Haitao and PMS differently from this one.
        return VipPMSCreator.getVipPMSController().getCurrentUsedSelectHaitaoPMSInfo();
    }

    /**
     * 取消使用
     *
     * @param context
     */
    public static void cancelUse(Context context) {
        // Unlike Coupon.cancelUse, this passes the context on to the controller.
        VipPMSCreator.getVipPMSController().cancelUse(context);
    }

    /**
     * 当前所选择的服装促销是否是此代金券
     *
     * @return true 是正在使用的
     */
    public static boolean isCurrentUsed(CouponItem coupon) {
        // Java picks this overload or the GiftCardInfo one from the argument's static type, so a
        // bare null literal would not compile without a cast.
        return VipPMSCreator.getVipPMSController().isCurrentUsed(coupon);
    }

    /**
     * 当前所选择的服装促销是否是此礼品卡
     *
     * @return true 是正在使用的
     */
    public static boolean isCurrentUsed(GiftCardInfo giftCard) {
        return VipPMSCreator.getVipPMSController().isCurrentUsed(giftCard);
    }
}
