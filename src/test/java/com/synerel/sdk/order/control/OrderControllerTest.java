/*
 * Checks OrderController's helpers for several orders paid together: a float sum of their pay
 * totals, and comma-joined order numbers and supplier ids.
 */
package com.synerel.sdk.order.control;

import com.synerel.sdk.checkout.model.CheckoutInfo;
import com.synerel.sdk.order.model.entity.Order;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class OrderControllerTest {

    private static Order order(String sn, String supplierId, String payTotal) {
        Order order = new Order();
        order.orderSn = sn;
        order.supplierId = supplierId;
        // A null payTotal leaves amounts unset, so the sum must cope with an order that has no
        // amounts.
        if (payTotal != null) {
            order.amounts = new CheckoutInfo.AmountTotalInfo();
            order.amounts.payTotal = payTotal;
        }
        return order;
    }

    @Test
    public void ordersPaidTogetherAddUpTheirTotalsAndJoinTheirNumbersAndSuppliers() {
        List<Order> orders = Arrays.asList(order("A1", "7", "99.5"), order("A2", "8", "0.5"),
                order("A3", "7", null));

        // 99.5 + 0.5 = 100; A3 has no amounts and adds nothing.
        assertEquals(100f, OrderController.getOrderPayTotal(orders), 0.001f);
        assertEquals("A1,A2,A3", OrderController.getOrderSns(orders));
        // Supplier 7 appears twice but is joined once, in the order first seen.
        assertEquals("7,8", OrderController.getOrderSuppliers(orders));
        assertEquals(0f, OrderController.getOrderPayTotal(null), 0f);
    }
}
