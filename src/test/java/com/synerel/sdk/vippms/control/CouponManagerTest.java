/*
 * Robolectric unit tests of the coupon and gift-card managers' rules for choosing a discount. Each
 * manager is filled by hand: the coupon list goes through the list-success callback, and the gift
 * card is set straight into its field. The tests then assert the usability checks and the
 * use/cancel steps in a fixed order, because each step depends on the state the one before it
 * left.
 */
package com.synerel.sdk.vippms.control;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.model.GiftCardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponManagerTest {

    /**
     * Builds a coupon with only its serial, status and use limit set; every other field keeps its
     * default.
     */
    private static CouponItem coupon(String sn, String status, String useLimit) {
        CouponItem item = new CouponItem();
        item.couponSn = sn;
        item.status = status;
        item.useLimit = useLimit;
        return item;
    }

    @Test
    public void onlyUnusedCouponsAreUsableAndOnlyAboveTheirLimit() {
        CouponManager manager = new CouponManager();
        CouponItem unused = coupon("a", CouponItem.STATUS_UNUSED, "100");
        CouponItem used = coupon("b", CouponItem.STATUS_USED, "0");
        CouponItem expired = coupon("c", CouponItem.STATUS_EXPIRED, "0");
        // The list goes in through the success callback, as a server answer would. The assertions
        // below expect it to be split into usable and useless lists, each keeping the input order.
        manager.onRequestCouponListSuccess(new VipAPICallback(), Arrays.asList(unused, used, expired));

        assertEquals(Arrays.asList(unused), manager.getUseableCouponList());
        assertEquals(Arrays.asList(used, expired), manager.getUselessCouponList());
        assertTrue(used.isUsedStatus());
        assertTrue(expired.isExpiredStatus());

        // The limit "100" is inclusive: 99.9 is refused and exactly 100 is accepted. A null coupon
        // is refused whatever the amount.
        assertFalse(manager.canUse(unused, 99.9));
        assertTrue(manager.canUse(unused, 100));
        assertFalse(manager.canUse(null, 1000));

        // Using a coupon that is already in use fails. cancelUse succeeds once, then fails when
        // nothing is in use.
        assertTrue(manager.useCoupon(unused));
        assertFalse(manager.useCoupon(unused));
        assertSame(unused, manager.getCurrentUsedCoupon());
        assertTrue(manager.cancelUse());
        assertFalse(manager.cancelUse());
    }

    @Test
    public void aGiftCardIsUsedOnlyWithABalanceAndForAPositiveAmount() {
        GiftCardManager manager = new GiftCardManager();
        // With no card set, use fails.
        assertFalse(manager.useGiftCard());

        GiftCardInfo card = new GiftCardInfo();
        card.money = "0";
        manager.mGiftCardInfo = card;
        assertFalse(manager.isGiftCardUsable());
        assertFalse(manager.useGiftCard());

        card.money = "50";
        assertTrue(manager.canUse(10));
        // A balance of "50" still refuses an amount of 0.
        assertFalse(manager.canUse(0));
        assertTrue(manager.useGiftCard());
        assertSame(card, manager.getCurrentUsedGiftCard());
        assertTrue(manager.cancelUse());
        assertFalse(manager.isUsed());
    }
}
