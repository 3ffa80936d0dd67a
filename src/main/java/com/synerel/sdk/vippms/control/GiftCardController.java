/*
 * Exposes the current user's gift card state and keeps listeners informed of changes to it. Every
 * call goes through the manager returned by GiftCardCreator at call time; this class keeps no gift
 * card state of its own. getGiftCard answers from the manager's cached info when it has some, and
 * only otherwise fetches from the server with the session's credentials. Using, cancelling or
 * resetting the card sends a local broadcast. Using or cancelling sends it only when the manager
 * reports a change. Creating an order or logging out resets the card.
 */
package com.synerel.sdk.vippms.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.order.OrderActionConstants;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.vippms.GiftCardActionConstants;
import com.synerel.sdk.vippms.GiftCardCreator;
import com.synerel.sdk.vippms.model.GiftCardInfo;
import com.synerel.sdk.vippms.model.request.GetGiftCardParam;

public class GiftCardController {
    
    /**
     * Registered in the constructor for order-created and logout actions, so either event drops
     * the cached card and broadcasts a refresh.
     */
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            resetGiftCard();
        }
    };
    
    protected final GiftCardManager getGiftCardManager() {
        return GiftCardCreator.getGiftCardManager();
    }
    
    public GiftCardController() {
        LocalBroadcasts.registerLocalReceiver(mBroadcastReceiver, OrderActionConstants.ORDER_CREATE_ACTION,
                SessionActionConstants.SESSION_LOGOUT);
    }
    
    public GiftCardInfo getGiftCardInfo() {
        return getGiftCardManager().getGiftCardInfo();
    }
    
    public boolean isGiftCardUsable() {
        return getGiftCardManager().isGiftCardUsable();
    }
    
    public boolean canUse(double consumeMoney) {
        return getGiftCardManager().canUse(consumeMoney);
    }
    
    public void useGiftCard(Context context) {
        // The state-changed broadcast goes out only when the manager returns true, so a call that
        // changes nothing stays silent.
        if (getGiftCardManager().useGiftCard()) {
            LocalBroadcasts.sendLocalBroadcast(GiftCardActionConstants.GIFTCARD_STATE_CHANGED);
        }
    }
    
    public GiftCardInfo getCurrentUsedGiftCard() {
        return getGiftCardManager().getCurrentUsedGiftCard();
    }

    public void cancelUse() {
        if (getGiftCardManager().cancelUse()) {
            LocalBroadcasts.sendLocalBroadcast(GiftCardActionConstants.GIFTCARD_STATE_CHANGED);
        }
    }
    
    public boolean isUsed() {
        return getGiftCardManager().isUsed();
    }

    public void getGiftCard(Context context, VipAPICallback callback) {
        // Cache first: a non-null cached card is returned synchronously through onSuccess without
        // any request.
        if (getGiftCardInfo() != null) {
            callback.onSuccess(getGiftCardInfo());
        } else {
            requestGiftCard(context, callback);
        }
    }

    public void requestGiftCard(final Context context, final VipAPICallback callback) {
        final GetGiftCardParam param = new GetGiftCardParam();
        // Reads the token and secret from Session.getUserEntity() without a null check, so a
        // logged-in user is expected here.
        param.userToken = Session.getUserEntity().getUserToken();
        param.userSecret = Session.getUserEntity().getUserSecret();

        // Both outcomes go to the protected hooks below, so subclasses can change what happens
        // after the request without touching how it is sent.
        getGiftCardManager().requestGiftCard(param, new VipAPICallback() {

            @Override
            public void onSuccess(Object obj) {
                onRequestGiftCardSuccess(context, param, callback, obj);
            }

            @Override
            public void onFailed(VipAPIStatus apiStatus) {
                onRequestGiftCardFailed(context, param, callback, apiStatus);
            }
        });
    }

    /**
     * 
     * 获取礼品卡成功数据, 子类可在此处刷新或通知礼品卡已经修改
     * 
     * @param context
     * @param param
     * @param callback
     * @param obj
     */
    protected void onRequestGiftCardSuccess(Context context, GetGiftCardParam param, VipAPICallback callback, Object obj) {
        // The caller's callback runs before the refresh broadcast, so receivers of that broadcast
        // see the state as the caller left it.
        callback.onSuccess(obj);
        LocalBroadcasts.sendLocalBroadcast(GiftCardActionConstants.GIFTCARD_REFRESH);
    }

    /**
     * 
     * 获取礼品卡失败, 子类可在此处处理
     * 
     * @param context
     * @param param
     * @param callback
     * @param apiStatus
     */
    protected void onRequestGiftCardFailed(Context context, GetGiftCardParam param, VipAPICallback callback,
            VipAPIStatus apiStatus) {
        callback.onFailed(apiStatus);
    }

    public void resetGiftCard() {
        getGiftCardManager().resetGiftCard();

        // Broadcasts a refresh even when nothing was cached before the reset.
        LocalBroadcasts.sendLocalBroadcast(GiftCardActionConstants.GIFTCARD_REFRESH);
    }
}
