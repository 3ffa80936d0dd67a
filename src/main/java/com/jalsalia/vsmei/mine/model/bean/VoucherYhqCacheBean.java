/*
 * Lazily created holder for the current gift card info and a list of voucher bundles; getInstance
 * builds the instance on its first call.
 */
package com.jalsalia.vsmei.mine.model.bean;

import com.synerel.sdk.vippms.model.GiftCardInfo;
import com.jalsalia.vsmei.base.model.VoucherInfoBundle;

import java.util.ArrayList;
import java.util.List;

public class VoucherYhqCacheBean {

    public GiftCardInfo giftCardInfo = null;

    private static VoucherYhqCacheBean instance;

    /**
     * Starts as an empty list, and the getter returns this same list object, so edits made by
     * callers change the cached data.
     */
    private List<VoucherInfoBundle> voucherInfoList = new ArrayList<>();

    private VoucherYhqCacheBean() {
    }

    public static VoucherYhqCacheBean getInstance() {

        if (instance == null) {

            instance = new VoucherYhqCacheBean();

        }

        return instance;
    }

    public void setGiftListData(GiftCardInfo giftListData) {

        giftCardInfo = giftListData;
    }

    public GiftCardInfo getGiftListData() {
        return giftCardInfo;
    }

    public List<VoucherInfoBundle> getVoucherInfoList() {
        return voucherInfoList;
    }

    /**
     * Replaces the reference outright; passing null makes later getVoucherInfoList calls return
     * null.
     */
    public void setVoucherInfoList(List<VoucherInfoBundle> voucherInfoList) {
        this.voucherInfoList = voucherInfoList;
    }

}
