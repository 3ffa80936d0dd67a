/*
 * Keeps the coupon data: the full list from the last list request, its split into usable and
 * unusable lists by each item's isUsable(), and the one coupon currently selected. Both list
 * requests end in the shared two-argument onRequestCouponListSuccess, which rebuilds all three
 * lists before calling back, so after a successful request the three lists agree. Each request
 * goes through AQueryCallbackUtil.get with an APIConfig endpoint and a result class.
 */
package com.synerel.sdk.vippms.control;

import com.synerel.sdk.api.APIConfig;
import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.ObjectUtils;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.model.entity.HaitaoCouponList;
import com.synerel.sdk.vippms.model.request.GetCouponParam;
import com.synerel.sdk.vippms.model.request.GetHaitaoCouponParam;
import com.synerel.sdk.vippms.model.request.GetUsableCouponParam;
import com.synerel.sdk.vippms.model.result.GetCouponResult;
import com.synerel.sdk.vippms.model.result.GetHaitaoCouponResult;
import com.synerel.sdk.vippms.model.result.GetUsableCouponResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 代金券数据模型控制层
 * 
 */
public class CouponManager {

    /**
     * The getters hand out these list objects themselves, so callers see later clears and refills;
     * the numbers are only starting capacities.
     */
    protected List<CouponItem> mAllCouponList = new ArrayList<CouponItem>(20);
    protected List<CouponItem> mUseableCouponList = new ArrayList<CouponItem>(10);
    protected List<CouponItem> mUselessCouponList = new ArrayList<CouponItem>(10);

    /**
     * The selection is kept apart from the lists and survives resetCoupon and list refreshes.
     */
    protected CouponItem mUsedCoupon;

    /**
     * 代金券列表
     * 
     * @return
     */
    public List<CouponItem> getCouponList() {
        return mAllCouponList;
    }

    /**
     * 获取可以用的代金券列表
     * 
     * @return 代金券列表
     */
    public List<CouponItem> getUseableCouponList() {
        return mUseableCouponList;
    }

    /**
     * 获取不可用的代金券列表
     * 
     * @return 代金券列表
     */
    public List<CouponItem> getUselessCouponList() {
        return mUselessCouponList;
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
    public boolean canUse(CouponItem coupon, double max) {
        if (coupon == null) {
            return false;
        }
        return coupon.reachMinMoney(max);
    }

    /**
     * 使用代金券
     * 
     * @param coupon
     *            代金券对象
     */
    public boolean useCoupon(CouponItem coupon) {
        // Compares with the previous selection before overwriting it: if A is in use, useCoupon(B)
        // returns true, and useCoupon(B) again returns false.
        boolean dataChanged = !ObjectUtils.equals(coupon, mUsedCoupon);
        mUsedCoupon = coupon;
        return dataChanged;
    }

    /**
     * 获取当前使用的代金券
     * 
     * @return 代金券对象
     */
    public CouponItem getCurrentUsedCoupon() {
        return mUsedCoupon;
    }

    /**
     * 取消使用
     */
    public boolean cancelUse() {
        // Only a non-null selection counts as a change.
        boolean dataChanged = false;
        if (mUsedCoupon != null) {
            mUsedCoupon = null;
            dataChanged = true;
        }
        return dataChanged;
    }

    /**
     * 用来判断当前传入的代金券是不是正在使用的代金券
     * 
     * @param coupon
     * @return true 是正在使用的
     */
    public boolean isUsed(CouponItem coupon) {
        // With nothing selected the answer is false for any argument, null included.
        return mUsedCoupon != null && ObjectUtils.equals(coupon, mUsedCoupon);
    }

    /*********************************************************************************************************
     * 
     * 网络请求操作
     * 
     *********************************************************************************************************/

    /**
     * 获取代金券列表
     * 
     * @param param
     * @param callback
     */
    public void requestCouponList(final GetCouponParam param, final VipAPICallback callback) {

        // The response is parsed into GetCouponResult; both outcomes go to overridable hooks, so
        // subclasses can change the handling.
        AQueryCallbackUtil.get(APIConfig.GET_COUPON_LIST, param, GetCouponResult.class, new VipAPICallback() {

            @Override
            public void onSuccess(Object data) {
                onRequestCouponListSuccess(param, callback, data);
            }

            @Override
            public void onFailed(VipAPIStatus vipAPIStatus) {
                onRequestCouponListFailed(param, callback, vipAPIStatus);
            }
        });
    }

    protected void onRequestCouponListSuccess(GetCouponParam param, VipAPICallback callback, Object resut) {
        // Hands off to the overload shared with the haitao request, so both lists are split the
        // same way.
        onRequestCouponListSuccess(callback, resut);
    }

    protected void onRequestCouponListSuccess(VipAPICallback callback, Object resut) {

        // Clearing first makes each result replace the cached data; a null or empty result leaves
        // all three lists empty.
        mAllCouponList.clear();
        mUseableCouponList.clear();
        mUselessCouponList.clear();

        // A non-list result throws ClassCastException here, after the lists have already been
        // cleared.
        List<CouponItem> couponList = (List<CouponItem>) resut;

        if (couponList != null && !couponList.isEmpty()) {

            mAllCouponList.addAll(couponList);

            int size = mAllCouponList.size();

            // Example: three items whose isUsable() gives true, false, true produce a usable list
            // of two and an unusable list of one, in server order.
            for (int i = 0; i < size; i++) {

                CouponItem item = mAllCouponList.get(i);

                if (item.isUsable()) {
                    mUseableCouponList.add(item);
                } else {
                    mUselessCouponList.add(item);
                }
            }

        }

        // The callback receives the cached list itself, which the next request or resetCoupon will
        // clear.
        callback.onSuccess(mAllCouponList);
    }

    protected void onRequestCouponListFailed(VipAPICallback callback, VipAPIStatus vipAPIStatus) {
        callback.onFailed(vipAPIStatus);
    }

    protected void onRequestCouponListFailed(GetCouponParam param, VipAPICallback callback, VipAPIStatus vipAPIStatus) {
        callback.onFailed(vipAPIStatus);
    }

    /**
     * 获取可以用的代金券列表
     * 
     * @param param
     * @param callback
     */
    public void requestUsableCoupon(GetUsableCouponParam param, VipAPICallback callback) {
        // Results go straight to the caller without touching the cached lists.
        AQueryCallbackUtil.get(APIConfig.GET_USABLE_COUPON_LIST, param, GetUsableCouponResult.class, callback);
    }

    public void resetCoupon() {
        // The selected coupon is not cleared here.
        mAllCouponList.clear();
        mUseableCouponList.clear();
        mUselessCouponList.clear();
    }


    //===================================海淘代金券
    public void requestCouponList(GetHaitaoCouponParam param, final VipAPICallback callback) {
        AQueryCallbackUtil.get(APIConfig.GET_HAITAO_COUPON_LIST, param, GetHaitaoCouponResult.class, new VipAPICallback() {
            @Override
            public void onSuccess(Object data) {
                // data is cast to HaitaoCouponList; only its usableCouponList is copied into the
                // combined list handed to the shared split.
                List<CouponItem> unusableCouponList = ((HaitaoCouponList) data).unusableCouponList;
                List<CouponItem> usableList = ((HaitaoCouponList) data).usableCouponList;
                List<CouponItem> all = new ArrayList<CouponItem>();
                // A null or empty usable list gives an empty combined list, which then clears the
                // cache.
                if (usableList != null && !usableList.isEmpty()) {
                    all.addAll(usableList);
                }
                onRequestCouponListSuccess(callback, all);
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                onRequestCouponListFailed(callback, status);
            }
        });
    }
}
