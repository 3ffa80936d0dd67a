/*
 * Holds the user's chosen discount, either a coupon or a gift card, as a SelectPMSInfo, with a
 * separate selection for haitao checkout. enterSelectPMS and enterSelectHaitaoPMS first ensure
 * login, then store the caller's param and callback and open a selection screen through
 * VipPMSFlow. The screen reports back through one of the dispatchChoose* methods or
 * dispatchChoosePMSUserCanceled. Each of these notifies the stored callback when it is set and
 * then clears the param and callback, so every selection round needs a fresh enter call. The
 * cancel methods release the choice in the coupon or gift card controller and reset the stored
 * selection. A logout broadcast triggers cancelUse.
 */
package com.synerel.sdk.vippms.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.NumberUtils;
import com.synerel.sdk.base.utils.ObjectUtils;
import com.synerel.sdk.base.utils.Utils;
import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.vippms.CouponActionConstants;
import com.synerel.sdk.vippms.CouponCreator;
import com.synerel.sdk.vippms.GiftCardActionConstants;
import com.synerel.sdk.vippms.GiftCardCreator;
import com.synerel.sdk.vippms.VipPMSActionConstants;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.control.callback.CheckUsableCouponCallback;
import com.synerel.sdk.vippms.control.callback.CheckUsablePMSCallback;
import com.synerel.sdk.vippms.control.callback.SelectPMSCallback;
import com.synerel.sdk.vippms.control.callback.SelectPMSInfo;
import com.synerel.sdk.vippms.control.callback.UsableCouponParam;
import com.synerel.sdk.vippms.control.callback.UsablePMSParam;
import com.synerel.sdk.vippms.control.callback.VipPMSType;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.model.GiftCardInfo;

import java.util.ArrayList;
import java.util.List;

public class VipPMSController {
    
    /**
     * Coupon chosen for the normal selection; canUse passes it to the coupon controller when the
     * selection type is Coupon.
     */
    protected CouponItem mCouponItem;
    /**
     * Single coupon chosen for the haitao selection; it is changed only by dispatchChooseHaitaoPMS
     * and cancelUseHaitaoQuietly.
     */
    protected CouponItem mHaitaoCouponItem;
    protected GiftCardInfo mGiftCardInfo;
    /**
     * Callback and param for the selection screen currently open; set after login in the enter*
     * methods and set to null by every dispatch method.
     */
    protected SelectPMSCallback mSelectPMSCallback;
    
    protected SelectPMSInfo mSelectPMSInfo = new SelectPMSInfo();
    protected SelectPMSInfo mSelectHaitaoPMSInfo = new SelectPMSInfo();
    
    protected UsablePMSParam mUsablePMSParam;

    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // 优惠券, 或者礼品卡状态改变, 不需要处理 ( 由底层更新选中的优惠券, 或者礼品卡 )
            if (CouponActionConstants.COUPON_USE_STATE_CHANGED.equals(action)
                    || GiftCardActionConstants.GIFTCARD_STATE_CHANGED.equals(action)) {
                return;
            }

            // 登出, 需要清空使用优惠, 或者礼品卡信息
            if (SessionActionConstants.SESSION_LOGOUT.equals(action)) {
                // 取消使用优惠券
                cancelUse(context);
            }
        }
    };
    
    public VipPMSController() {
        LocalBroadcasts.registerLocalReceiver(mBroadcastReceiver, CouponActionConstants.COUPON_USE_STATE_CHANGED,
                GiftCardActionConstants.GIFTCARD_STATE_CHANGED, SessionActionConstants.SESSION_LOGOUT);
    }
    
    public void enterPMS(final Context context) {
        // The session callback may fire when login is abandoned, so the screen opens only if
        // Session.isLogin() is true afterwards.
        Session.startNormalLogin(context, new SessionCallback() {
            
            @Override
            public void callback(UserEntity result) {
                
                if (Session.isLogin()) {
                    VipPMSCreator.getVipPMSFlow().enterPMS(context);
                }
            }
        });
    }
    
    public void enterSelectPMS(final Context context, final UsablePMSParam pmsParam, final SelectPMSCallback selectPMSCallback) {
        
        Session.startNormalLogin(context, new SessionCallback() {
            
            @Override
            public void callback(UserEntity result) {
                
                if (Session.isLogin()) {
                    // Param and callback are stored only after a successful login; if login fails,
                    // any earlier values stay in place.
                    mUsablePMSParam = pmsParam;
                    mSelectPMSCallback = selectPMSCallback;
                    VipPMSCreator.getVipPMSFlow().enterSelectPMS(context);
                }
            }
        });
    }
    
    public void enterSelectHaitaoPMS(final Context context, final UsablePMSParam pmsParam, final HaitaoGoodsInfo goodsInfo, final SelectPMSCallback callback) {
        Session.startNormalLogin(context, new SessionCallback() {
            @Override
            public void callback(UserEntity result) {
                if (Session.isLogin()) {
                    mSelectPMSCallback = callback;
                    mUsablePMSParam = pmsParam;
                    VipPMSCreator.getVipPMSFlow().enterSelectHaitaoPMS(context, goodsInfo);
                }
            }
        });
    }
    
    public void checkUsablePMS(final Context context, final UsablePMSParam pmsParam, final CheckUsablePMSCallback callback) {
        // Coupons are checked first and gift cards only when no coupon is usable. A usable coupon
        // ends the check with the coupon list and no gift card. Otherwise the gift card check gets
        // a null coupon list, so the final callback never carries both.
        CouponCreator.getCouponController().checkUsableCoupon(context, new UsableCouponParam(pmsParam), new CheckUsableCouponCallback() {
            
            @Override
            public void callback(boolean usable, List<CouponItem> couponItemList) {
                if (usable) {
                    callback.callback(true, couponItemList, null);
                } else {
                    checkUsableGiftCard(context, pmsParam, null, callback);
                }
            }
        });
    }
    
    /**
     * 
     * 检查礼品卡可用性
     * 
     * @param context
     * @param pmsParam
     * @param couponItemList
     * @param callback
     */
    protected void checkUsableGiftCard(final Context context, final UsablePMSParam pmsParam,
            final List<CouponItem> couponItemList, final CheckUsablePMSCallback callback) {
        GiftCardCreator.getGiftCardController().getGiftCard(context, new VipAPICallback() {

            @Override
            public void onSuccess(Object obj) {
                // Usability is read from the gift card controller after the fetch, and the fetched
                // object is passed on only when the card is usable; a failed fetch counts as
                // unusable.
                if (GiftCardCreator.getGiftCardController().isGiftCardUsable()) {
                    callback.callback(true, couponItemList, obj);
                    return;
                }

                callback.callback(false, couponItemList, null);
            }

            @Override
            public void onFailed(VipAPIStatus errStatus) {
                callback.callback(false, couponItemList, null);
            }
        });
    }

    /**
     * 
     * 判断抵扣金额是否可用
     * 
     * @param consumeMoney 该金额可以是商品金额, 也可以是共同支付金额
     * @return
     */
    public boolean canUse(double consumeMoney) {
        boolean useable = false;
        // Only the normal selection is checked; a haitao selection has no effect here. A type
        // without a case, such as None, returns false.
        switch (mSelectPMSInfo.getType()) {
            case Coupon:
                useable = CouponCreator.getCouponController().canUse(mCouponItem, consumeMoney);
                break;
            case GiftCard:
                if (mGiftCardInfo != null && mGiftCardInfo.canUse(consumeMoney)) {
                    useable = true;
                }
                break;
            default:
                break;
        }

        return useable;
    }
    
    public SelectPMSInfo getCurrentUsedSelectPMSInfo() {
        // Returns null when the normal selection is not valid; otherwise returns
        // mSelectPMSInfo.copyOf() rather than the field itself.
        return mSelectPMSInfo.isValid() ? mSelectPMSInfo.copyOf() : null;
    }
    
    public SelectPMSInfo getCurrentUsedSelectHaitaoPMSInfo() {
        if(mSelectHaitaoPMSInfo.isValid()) {
            SelectPMSInfo pmsInfo = mSelectHaitaoPMSInfo.copyOf();
            // selectedCoupon is replaced with a one-element list holding mHaitaoCouponItem,
            // whatever the selection type.
            pmsInfo.selectedCoupon = new ArrayList<CouponItem>(1);
            pmsInfo.selectedCoupon.add(mHaitaoCouponItem);
            return pmsInfo;
        } else {
            return null;
        }
    }

    /**
     * 取消使用, 分一般结算页优惠券使用，礼品卡和海淘使用,注意mHaitaoCoupon的不同
     * @param context
     */
    public void cancelUse(Context context) {
        // The type is saved before clear() so that both the release call and the broadcast
        // decision use the selection as it was.
        VipPMSType type = mSelectPMSInfo.getType();
        switch (type) {
            case Coupon:
                CouponCreator.getCouponController().cancelUse();
                break;
            case GiftCard:
                GiftCardCreator.getGiftCardController().cancelUse();
                break;
            case None:
            default:
                break;
        }
        
        mCouponItem = null;
        mGiftCardInfo = null;
        
        mSelectPMSInfo.clear();
        mSelectHaitaoPMSInfo.clear();
        
        // Nothing is broadcast when no discount was selected, so a logout without a choice stays
        // silent.
        if (type != VipPMSType.None) {
            LocalBroadcasts.sendLocalBroadcast(VipPMSActionConstants.PMS_USE_STATE_CHANGED);
        }
    }
    
    /**
     * 取消使用, 分海淘使用时优惠券使用，礼品卡和海淘使用,注意mHaitaoCoupon的不同
     * @param context
     */
    public void cancelHaitaoUse(Context context) {
        // The release call depends on the haitao selection type, but both selections and the
        // normal coupon and gift card fields are cleared afterwards; mHaitaoCouponItem is left as
        // it was.
        VipPMSType type = mSelectHaitaoPMSInfo.getType();
        switch (type) {
            case Coupon:
                CouponCreator.getCouponController().cancelUse();
                break;
            case GiftCard:
                GiftCardCreator.getGiftCardController().cancelUse();
                break;
            case None:
            default:
                break;
        }
        
        mCouponItem = null;
        mGiftCardInfo = null;
        
        mSelectPMSInfo.clear();
        mSelectHaitaoPMSInfo.clear();
        
        if (type != VipPMSType.None) {
            LocalBroadcasts.sendLocalBroadcast(VipPMSActionConstants.PMS_USE_STATE_CHANGED);
        }
    }
    
    /**
     * 取消使用, 不发广播
     */
    public void cancelUseQuietly() {
        // Does the same as cancelUse but sends no PMS_USE_STATE_CHANGED, for callers that refresh
        // themselves.
        VipPMSType type = mSelectPMSInfo.getType();
        switch (type) {
            case Coupon:
                CouponCreator.getCouponController().cancelUse();
                break;
            case GiftCard:
                GiftCardCreator.getGiftCardController().cancelUse();
                break;
            case None:
            default:
                break;
        }
        
        mCouponItem = null;
        mGiftCardInfo = null;
        
        mSelectPMSInfo.clear();
        mSelectHaitaoPMSInfo.clear();
    }
    
    /**
     * 取消使用海淘, 不发广播
     */
    public void cancelUseHaitaoQuietly() {
        // Touches haitao state only: it calls no coupon or gift card controller and leaves the
        // normal selection alone.
        VipPMSType type = mSelectHaitaoPMSInfo.getType();
        if (type == VipPMSType.Coupon) {
            mHaitaoCouponItem = null;
        }
        
        mSelectHaitaoPMSInfo.clear();
    }
    
    public void cancelUseHaitao(Context context) {
        VipPMSType type = mSelectHaitaoPMSInfo.getType();
        cancelUseHaitaoQuietly();
    }
    
    public boolean isCurrentUsed(CouponItem couponItem) {
        // Coupons are compared by reference, so an equal but separate CouponItem instance gives
        // false. Either the normal or the haitao selection can match.
        if ((mSelectPMSInfo.getType() == VipPMSType.Coupon && mCouponItem == couponItem)
                || (mSelectHaitaoPMSInfo.getType() == VipPMSType.Coupon && mHaitaoCouponItem == couponItem))
            return true;
        return false;
    }

    public boolean isCurrentUsed(GiftCardInfo giftCardInfo) {
        // Only the normal selection can hold a gift card. The comparison goes through
        // ObjectUtils.equals rather than reference identity.
        if (mSelectPMSInfo.getType() == VipPMSType.GiftCard && mGiftCardInfo != null
                && ObjectUtils.equals(mGiftCardInfo, giftCardInfo)) {
            return true;
        }
        return false;
    }

    public UsablePMSParam getSelectPMSParam() {
        return mUsablePMSParam;
    }
    
    /**
     * A null coupon cancels only when the current normal choice is a coupon, so a chosen gift card
     * survives. The param and callback are cleared in every case.
     */
    public void dispatchChoosePMS(Context context, CouponItem couponItem) {
        if (couponItem != null) {
            mCouponItem = couponItem;
            
            mSelectPMSInfo.setType(VipPMSType.Coupon);
            // Numeric fields pass through NumberUtils.getInt. favourableId is cleared because it
            // belongs to gift card selections.
            mSelectPMSInfo.couponType = couponItem.pmsCouponType;
            mSelectPMSInfo.couponField = NumberUtils.getInt(couponItem.couponField);
            mSelectPMSInfo.couponFieldName = couponItem.couponFieldName;
            mSelectPMSInfo.useLimit = NumberUtils.getInt(couponItem.useLimit);
            mSelectPMSInfo.couponTypeForShow = couponItem.couponType;
            mSelectPMSInfo.favourableId = null;
            mSelectPMSInfo.brandCoupon = couponItem.couponSn;
            
            if (mSelectPMSCallback != null) {
                // The callback receives the live mSelectPMSInfo field, not a copy, so later
                // changes to the selection show through it.
                mSelectPMSCallback.onSelected(mSelectPMSInfo);
            }

            LocalBroadcasts.sendLocalBroadcast(VipPMSActionConstants.PMS_USE_STATE_CHANGED);
            
        } else if (mSelectPMSInfo.getType() == VipPMSType.Coupon) {
            // 取消使用之前已使用的优惠券
            cancelUse(context);
        }
        
        mUsablePMSParam = null;
        mSelectPMSCallback = null;
    }
    
    public void dispatchChoosePMS(Context context, List<CouponItem> couponItemList) {
        if (couponItemList != null && !couponItemList.isEmpty()) {
            if (couponItemList != null && !couponItemList.isEmpty()) {

                // mCouponItem is not set by this overload; the chosen coupons are stored in
                // selectedCoupon by the update call below.
                mSelectPMSInfo.setType(VipPMSType.Coupon);

                // 更新已选中的优惠券信息值
                updateSelectPMSInfoByCouponChanged(couponItemList);

                if (mSelectPMSCallback != null) {
                    mSelectPMSCallback.onSelected(mSelectPMSInfo);
                }

                // Unlike the single-coupon overload, this one also sends COUPON_USE_STATE_CHANGED,
                // which this controller's own receiver ignores.
                LocalBroadcasts.sendLocalBroadcast(CouponActionConstants.COUPON_USE_STATE_CHANGED);
                LocalBroadcasts.sendLocalBroadcast(VipPMSActionConstants.PMS_USE_STATE_CHANGED);
            }
        } else if (mSelectPMSInfo.getType() == VipPMSType.Coupon) {
            // 取消使用已使用的优惠券或当减
            cancelUse(context);
        }
        
        mUsablePMSParam = null;
        mSelectPMSCallback = null;
    }
    
    /**
     * 
     * 单位优惠券方式，出现选中的优惠券发生变化的情况, 需要更新已选中的优惠券信息封装项
     *
     */
    protected void updateSelectPMSInfoByCouponChanged(List<CouponItem> couponItemList) {
        // couponType comes from the first non-null item via getCouponType, while couponTypeForShow
        // reads element 0 directly. With an empty or null list the type fields are set to null,
        // and the list is still stored as selectedCoupon.
        if (couponItemList != null && !couponItemList.isEmpty()) {
            mSelectPMSInfo.couponType = getCouponType(couponItemList);
            mSelectPMSInfo.favourableId = null;
            mSelectPMSInfo.brandCoupon = getCouponSns(couponItemList);
            mSelectPMSInfo.couponTypeForShow = couponItemList.get(0).couponType;
        } else {
            // 取消选中之前已使用的优惠券
            mSelectPMSInfo.couponType = null;
            mSelectPMSInfo.favourableId = null;
            mSelectPMSInfo.brandCoupon = null;
        }
        
        mSelectPMSInfo.selectedCoupon = couponItemList;
    }
    
    /**
     * 同 updateSelectPMSInfoByCouponChanged 只不过是海淘用户的
     */
    protected void updateSelectHaitaoPMSInfoByCouponChanged(List<CouponItem> couponItemList) {
        // Applies the same field rules as updateSelectPMSInfoByCouponChanged, but to
        // mSelectHaitaoPMSInfo.
        if (couponItemList != null && !couponItemList.isEmpty()) {
            mSelectHaitaoPMSInfo.couponType = getCouponType(couponItemList);
            mSelectHaitaoPMSInfo.favourableId = null;
            mSelectHaitaoPMSInfo.brandCoupon = getCouponSns(couponItemList);
            mSelectHaitaoPMSInfo.couponTypeForShow = couponItemList.get(0).couponType;
        } else {
            // 取消选中之前已使用的优惠券
            mSelectHaitaoPMSInfo.couponType = null;
            mSelectHaitaoPMSInfo.favourableId = null;
            mSelectHaitaoPMSInfo.brandCoupon = null;
        }
        
        mSelectHaitaoPMSInfo.selectedCoupon = couponItemList;
    }
    
    /**
     * 此方法不提供多选，单独写一个给海淘用 ，不发送广播，由使用者控制 
     * @param context
     * @param couponItem
     */
    public void dispatchChooseHaitaoPMS(Context context, CouponItem couponItem) {
        if (couponItem != null) {
            mHaitaoCouponItem = couponItem;
            
            mSelectHaitaoPMSInfo.setType(VipPMSType.Coupon);
            mSelectHaitaoPMSInfo.couponType = couponItem.pmsCouponType;
            mSelectHaitaoPMSInfo.favourableId = null;
            mSelectHaitaoPMSInfo.brandCoupon = couponItem.couponSn;
            // The field values set above are rewritten from this one-item list by the update call,
            // which also fills couponTypeForShow and selectedCoupon. Nothing is broadcast; the
            // caller decides what to send.
            List<CouponItem> paramList = new ArrayList<CouponItem>();
            paramList.add(mHaitaoCouponItem);
            updateSelectHaitaoPMSInfoByCouponChanged(paramList);//改变所收的已经选中 抽象的海淘使用优惠券信息
            if (mSelectPMSCallback != null) {
                mSelectPMSCallback.onSelected(mSelectHaitaoPMSInfo);
            }
            
        } else if (mSelectHaitaoPMSInfo.getType() == VipPMSType.Coupon) {
            // On deselection the callback still receives mSelectHaitaoPMSInfo, now cleared by
            // cancelUseHaitao, so the caller sees the removal.
            cancelUseHaitao(context);
            if (mSelectPMSCallback != null) {
                mSelectPMSCallback.onSelected(mSelectHaitaoPMSInfo);
            }
        }
        
        mUsablePMSParam = null;
        mSelectPMSCallback = null;
    }
    
    public void dispatchChoosePMS(Context context, GiftCardInfo giftCardInfo) {
        if (giftCardInfo != null) {
            mGiftCardInfo = giftCardInfo;
            
            mSelectPMSInfo.setType(VipPMSType.GiftCard);
            // A gift card reuses the coupon fields: couponType holds the card type and
            // favourableId the card's fid. The coupon-only fields are cleared, though mCouponItem
            // is left as it was.
            mSelectPMSInfo.couponType = giftCardInfo.type;
            mSelectPMSInfo.favourableId = giftCardInfo.fid;
            mSelectPMSInfo.brandCoupon = null;
            mSelectPMSInfo.selectedCoupon = null;
            
            if (mSelectPMSCallback != null) {
                mSelectPMSCallback.onSelected(mSelectPMSInfo);
            }

            LocalBroadcasts.sendLocalBroadcast(VipPMSActionConstants.PMS_USE_STATE_CHANGED);
        } else if (mSelectPMSInfo.getType() == VipPMSType.GiftCard) {
            // 取消使用礼品卡
            cancelUse(context);
        }
        
        mUsablePMSParam = null;
        mSelectPMSCallback = null;
    }

    public void dispatchChoosePMSUserCanceled() {
        // Only the stored callback is told; the current selection is left as it is.
        if (mSelectPMSCallback != null) {
            mSelectPMSCallback.onUserCancel();
        }
        
        mUsablePMSParam = null;
        mSelectPMSCallback = null;
    }

    /**
     * 
     * 取列表中第一个非空优惠券的类型, 一般用于选择优惠券页面
     * 
     * @param couponItems
     * @return
     */
    public static String getCouponType(List<CouponItem> couponItems) {
        // Skips leading null entries. For example, [null, c1, c2] returns c1.pmsCouponType after
        // two reads. A null or empty list, or one with only nulls, gives "".
        String pmsCouponType = "";
        if (couponItems != null && !couponItems.isEmpty()) {
            CouponItem couponItem = null;
            int index = 0;
            while (couponItem == null && index < couponItems.size()) {
                couponItem = couponItems.get(index++);
            }
            
            pmsCouponType = (couponItem == null) ? "" : couponItem.pmsCouponType;
        }
        
        return pmsCouponType;
    }
    
    public static String getCouponSns(List<CouponItem> couponItemList) {
        if (couponItemList != null && !couponItemList.isEmpty()) {
            // The couponSn of each item is joined by Utils.appendExtraCommaInListItem; a null or
            // empty list gives "" instead.
            return Utils.appendExtraCommaInListItem(couponItemList, new Utils.IListItemPropertyGetter<CouponItem>() {

                @Override
                public String getInterestProperty(CouponItem item) {
                    return item.couponSn;
                }
            });
        }
        
        return "";
    }
}
