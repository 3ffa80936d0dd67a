/*
 * Static entry point for gift-card operations that forwards each call to the controller from
 * GiftCardCreator.getGiftCardController(), which holds the card data and the selection. The
 * methods that return values read its current state, while getGiftCard and requestGiftCard deliver
 * their results through a VipAPICallback.
 */
package com.synerel.sdk.vippms;

import android.content.Context;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.vippms.model.GiftCardInfo;

/**
 *
 * 礼品卡API
 *
 */
public class GiftCard {

    /**
     * 获取礼品卡信息
     * @return
     */
    public static GiftCardInfo getGiftCardInfo() {
        return GiftCardCreator.getGiftCardController().getGiftCardInfo();
    }

    /**
     * 礼品卡是否可用(查看设设置信息)
     * @return
     */
    public static boolean isGiftCardUsable() {
        return GiftCardCreator.getGiftCardController().isGiftCardUsable();
    }

    /**
     * 此礼品卡是否可用
     * @param max 当前支付金额
     * @return true 可以用; false 不可用
     */
    public static boolean canUse(double max) {
        // max is the amount currently to be paid; the controller makes the decision.
        return GiftCardCreator.getGiftCardController().canUse(max);
    }

    /**
     * 使用礼品卡
     * @param context
     */
    public static void useGiftCard(Context context) {
        GiftCardCreator.getGiftCardController().useGiftCard(context);
    }

    /**
     * 获取当前使用的礼品卡
     * @return 礼品卡对象
     */
    public static GiftCardInfo getCurrentUsedGiftCard() {
        return GiftCardCreator.getGiftCardController().getCurrentUsedGiftCard();
    }

    /**
     * 取消使用
     */
    public static void cancelUse(Context context) {
        // The context is not passed on, because the controller's cancelUse takes no arguments.
        GiftCardCreator.getGiftCardController().cancelUse();
    }

    /**
     * 当前使用的礼品卡是否是此礼品卡
     * @return true 是正在使用的
     */
    public static boolean isUsed() {
        // Takes no card argument; the answer comes entirely from the controller's isUsed().
        return GiftCardCreator.getGiftCardController().isUsed();
    }

    /**
     * 获取礼品卡信息
     * @param context
     * @param callback
     */
    public static void getGiftCard(Context context,VipAPICallback callback) {
        GiftCardCreator.getGiftCardController().getGiftCard(context,callback);
    }

    /**
     * 请求礼品卡信息设置(是否可用等...)
     * @param callback
     */
    public static void requestGiftCard(Context context, VipAPICallback callback) {
        GiftCardCreator.getGiftCardController().requestGiftCard(context,callback);
    }

    /**
     * 重置信息
     */
    public static void resetGiftCard() {
        // Resets the controller's gift-card state; what gets cleared is decided there.
        GiftCardCreator.getGiftCardController().resetGiftCard();
    }
}
