/*
 * Fills an OrderManager with one order for each status 0 to 8, lets splitData sort them into the
 * unpaid and unreceived lists, then cancels the unpaid order locally and splits again. It also
 * checks OrderStatus's display text for a cancelled order, for status 6 and for the unknown status
 * 9, which gets an empty text.
 */
package com.synerel.sdk.order.control;

import com.synerel.sdk.order.model.entity.Order;
import com.synerel.sdk.order.model.entity.OrderStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {

    private static Order order(String sn, String status) {
        Order order = new Order();
        order.orderSn = sn;
        order.status = status;
        return order;
    }

    @Test
    public void ordersAreSplitByStatusAndACancelledOrderLeavesTheUnpaidList() {
        OrderManager manager = new OrderManager();
        for (int status = 0; status <= 8; status++) {
            manager.getAllOrders().add(order("sn" + status, String.valueOf(status)));
        }
        // The counts and lists are read from what splitData fills, so it is called again after
        // every change to the orders.
        manager.splitData();

        // Of statuses 0 to 8, only "0" is unpaid and only "1" and "2" are unreceived, kept in the
        // order they were added.
        assertEquals(1, manager.getUnPaidNumber());
        assertEquals("sn0", manager.getUnPaidOrders().get(0).orderSn);
        assertEquals(2, manager.getUnReceiverNumber());
        assertEquals("sn1", manager.getUnReceiveOrders().get(0).orderSn);
        assertEquals("sn2", manager.getUnReceiveOrders().get(1).orderSn);

        // The cancel changes sn0 in place; after the next split it is no longer counted as unpaid.
        OrderStatus.setCancelSuccessStatusLocal(manager.getOrderBySn("sn0"));
        manager.splitData();
        assertEquals(0, manager.getUnPaidNumber());
        assertEquals("已取消", OrderStatus.getDisplayOrderStatus(manager.getOrderBySn("sn0")));
        assertEquals("退货中", OrderStatus.getDisplayOrderStatus(manager.getOrderBySn("sn6")));
        assertEquals("", OrderStatus.getDisplayOrderStatus(order("x", "9")));
    }
}
