/*
 * Runs a signed-in user's checkout against the rule's backend, reaching the screen through
 * CheckoutSteps and driving it by visible text. Each test reads the screen's texts, picks a pay
 * type and taps 支付, then checks the backend's orders and cart data and which screens start next.
 * Order counts are read before submitting, so the checks compare against whatever orders the
 * backend already holds instead of fixed totals.
 */
package com.jalsalia.vsmei.sdk;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.sale.activity.PayFailedActivity;
import com.synerel.sdk.pay.ui.activity.AliPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendRule;

import static com.jalsalia.vsmei.sdk.CheckoutSteps.checkout;
import static com.jalsalia.vsmei.sdk.CheckoutSteps.orders;
import static com.jalsalia.vsmei.sdk.CheckoutSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Checkout from the cart: the default address, the served pay types and amounts, submitting the order. */
@RunWith(RobolectricTestRunner.class)
public class WeimeiNewCheckoutMainFragmentTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule and
     * its own backend.server.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void alipayOrdersTheCartPerSupplierAndTheUnpaidPaymentEndsOnPayFailed() {
        // Signs in as 10001 and opens the checkout through the cart tab, as CheckoutSteps does it.
        Activity checkout = checkout(backend.server, "10001");
        List<String> texts = Screens.texts(checkout);
        assertTrue(texts.contains("广东省广州市天河区天河路 385 号 1201 室"));
        assertTrue(texts.contains("货到付款（现金）"));
        // The amount is read as the text right after the 合计： label in the screen's text order, so
        // the check depends on the label and its value staying next to each other.
        assertEquals("¥346.00", texts.get(texts.indexOf("合计：") + 1));

        // Taken before submitting so the check below counts only the orders this submit adds.
        int before = orders(backend.server, "10001").size();
        tap(checkout, "支付宝");
        // The pay type has to be picked before 支付; without one no order is made, as the next test
        // shows.
        tap(checkout, "支付");

        JsonArray orders = orders(backend.server, "10001");
        // One submit adds two orders here, one per supplier of the cart's goods.
        assertEquals(before + 2, orders.size());
        // The first of the new orders still has status 0 as stored on the backend.
        assertEquals("0", orders.get(before).getAsJsonObject().get("status").getAsString());
        // Submitting also empties this user's cart on the backend.
        assertEquals(0, backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").getAsJsonArray("items").size());
        // Screens.next returns the screens in the order they started: the Alipay screen first,
        // then the failure screen within three seconds with no further tap.
        assertTrue(Screens.next(2000) instanceof AliPayActivity);
        Activity failed = Screens.next(3000);
        assertTrue(failed instanceof PayFailedActivity);
        assertTrue(Screens.texts(failed).contains("重新支付"));
    }

    @Test
    public void withoutAPayTypeOrWithAnAddressOutsideTheRegionNoOrderIsMade() {
        Activity checkout = checkout(backend.server, "10001");
        int before = orders(backend.server, "10001").size();
        // With no pay type picked, 支付 only shows the toast.
        tap(checkout, "支付");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // Opens the address list and picks an address in another region before choosing the pay
        // type.
        tap(checkout, "更换收货地址");
        tap(checkout, "上海上海市浦东新区世纪大道 100 号");
        tap(checkout, "支付宝");
        tap(checkout, "支付");
        // The order count is unchanged, and the region message is shown on the checkout instead.
        assertEquals(before, orders(backend.server, "10001").size());
        assertTrue(Screens.texts(checkout).contains("收货地址不在当前仓库的配送范围内，可切换到该地址所在的仓库后重新购买"));
    }

    /** 水漾源's 满199减20, once its goods come to ¥199 (two serums, ¥336): ¥20 off in the checkout and on that brand's order. */
    @Test
    public void aBrandsPromotionIsTakenOffTheCheckoutAndItsOrder() {
        // The cart is changed before the checkout is built, so the screen reads two of the first
        // item.
        backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").getAsJsonArray("items").get(0).getAsJsonObject().addProperty("num", 2);
        Activity checkout = checkout(backend.server, "10001");
        List<String> texts = Screens.texts(checkout);
        assertEquals("-¥20.00", texts.get(texts.indexOf("活动优惠") + 1));
        // Worked: the first test's ¥346 plus one more ¥168 serum is ¥514, and ¥20 off that gives
        // ¥494.
        assertEquals("¥494.00", texts.get(texts.indexOf("合计：") + 1));
        tap(checkout, "货到付款（现金）");
        tap(checkout, "支付");
        // After a cash-on-delivery submit, the next screen started is taken as the order list.
        Activity orders = Screens.next(2000);
        Screens.pass(2000);
        // The brand's order is found by its amount: its two serums come to ¥336, and ¥336 less ¥20
        // is ¥316.
        tap(orders, "¥316.00");
        Activity detail = Screens.next(2000);
        Screens.pass(2000);
        texts = Screens.texts(detail);
        assertEquals("-¥20.00", texts.get(texts.indexOf("活动优惠") + 1));
        assertEquals("¥316.00", texts.get(texts.indexOf("实付金额") + 1));
    }
}
