/*
 * Enters a company invoice title at user 10001's checkout and pays cash on delivery. It then
 * follows into the unreceived-orders list and one order's detail. The title is checked on the
 * checkout, on the served order record and on the detail page.
 */
package com.synerel.sdk.checkout.ui;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalsalia.vsmei.Screens;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.order.ui.OrderUnReceiveActivity;
import com.synerel.sdk.order.ui.OrderUnReceiveDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static com.jalsalia.vsmei.sdk.CheckoutSteps.checkout;
import static com.jalsalia.vsmei.sdk.CheckoutSteps.orders;
import static com.jalsalia.vsmei.sdk.CheckoutSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The invoice of a checkout: a company title (not blanks) goes on the orders; cash on delivery needs no payment. */
@RunWith(RobolectricTestRunner.class)
public class BillModifyFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aCompanyTitleGoesOnTheCashOnDeliveryOrdersWhichAwaitDelivery() {
        Activity checkout = checkout(backend.server, "10001");
        tap(checkout, "发票");
        tap(checkout, "公司");
        EditText title = (EditText) checkout.findViewById(R.id.et_content);
        // A title made only of spaces is refused.
        title.setText("   ");
        tap(checkout, "确定");
        assertEquals("发票抬头不能为空格哦", ShadowToast.getTextOfLatestToast());
        title.setText("广州花研科技有限公司");
        tap(checkout, "确定");
        assertTrue(Screens.texts(checkout).contains("广州花研科技有限公司"));

        tap(checkout, "货到付款（现金）");
        tap(checkout, "支付");
        // The newest order is the last one in the served list.
        JsonObject order = orders(backend.server, "10001").get(orders(backend.server, "10001").size() - 1).getAsJsonObject();
        assertEquals("广州花研科技有限公司", order.get("invoiceTitle").getAsString());
        // These are the served status and payment values after cash on delivery is chosen; no
        // payment screen comes before the orders list.
        assertEquals("2", order.get("status").getAsString());
        assertEquals("1", order.get("paymentWay").getAsString());
        Activity unreceived = Screens.next(2000);
        assertTrue(unreceived instanceof OrderUnReceiveActivity);
        Screens.pass(2000);
        // The list shows the order's amount and its awaiting-receipt label, which the test taps
        // next to reach the detail.
        assertTrue(Screens.texts(unreceived).contains("¥178.00"));
        assertTrue(Screens.texts(unreceived).contains("等待收货"));
        tap(unreceived, "等待收货");
        Activity detail = Screens.next(2000);
        assertTrue(detail instanceof OrderUnReceiveDetailActivity);
        Screens.pass(2000);
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("广州花研科技有限公司"));
    }
}
