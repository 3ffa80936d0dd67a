/*
 * Tests two helpers of CheckoutInfo.AmountTotalInfo as plain JUnit: the supplier list used for
 * payment, and whether an activity discount is shown.
 */
package com.synerel.sdk.checkout.model;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckoutInfoTest {

    private static CheckoutInfo.AmountTotalInfo supplier(String id) {
        CheckoutInfo.AmountTotalInfo info = new CheckoutInfo.AmountTotalInfo();
        info.supplierId = id;
        return info;
    }

    @Test
    public void paymentGoesToEverySupplierOfTheAmountsAndActivityDiscountShowsOnlyWhenPositive() {
        CheckoutInfo.AmountTotalInfo total = supplier("9");
        // With no amount list, the info's own supplierId is used.
        assertEquals("9", total.getSuppliers());

        total.amountList = Arrays.asList(supplier("1"), supplier(null), supplier("3"));
        // With a list, the ids are joined by commas and a null id is skipped.
        assertEquals("1,3", total.getSuppliers());

        total.activeFavTotal = "0";
        // "0" counts as no discount, and a positive amount counts as one.
        assertFalse(total.hasActiveFavTotal());
        total.activeFavTotal = "12.5";
        assertTrue(total.hasActiveFavTotal());
    }
}
