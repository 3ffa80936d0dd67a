/*
 * Drives a buy-now of goods 50008 from the product screen through checkout, coupon choice, the
 * consignee's ID-card edit and payment, under Robolectric against the server held by BackendRule.
 * Each check reads the screen's texts with Screens.texts and takes the value just after a label,
 * so it depends on labels and values keeping their order on screen. The user's order count on the
 * server is taken before paying and compared after each tap, which is how the test shows that
 * saving the ID card makes no order and the next 支付 makes exactly one.
 */
package com.synerel.sdk.checkout.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.sale.activity.PayFailedActivity;
import com.jalsalia.vsmei.sale.activity.ProductDetailActivity;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.pay.ui.activity.AliPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendRule;

import static com.jalsalia.vsmei.sdk.CheckoutSteps.orders;
import static com.jalsalia.vsmei.sdk.CheckoutSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying a bonded (haitao) goods at once: a coupon its goods reach, the consignee's ID card first, a 20-minute countdown, one haitao order. */
@RunWith(RobolectricTestRunner.class)
public class HaitaoCheckoutMainFragmentTest {

    /**
     * JUnit creates this rule for each test; its server field is the one every step and every
     * server-side check below uses.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void buyNowAsksForTheIdCardThenMakesOneHaitaoOrder() {
        MineSteps.signIn(backend.server, "10001");
        ProductDetailCacheBean bean = new ProductDetailCacheBean();
        bean.gid = "50008";
        bean.cp_from = 2;
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("BaseExchangeModel", bean));
        Screens.pass(2000);
        // One tap on the increment gives the quantity of 2 that the order's item carries at the
        // end.
        detail.findViewById(com.jalsalia.vsmei.R.id.product_detail_listitem_num_inc_iv).performClick();
        detail.findViewById(com.jalsalia.vsmei.R.id.tv_add_to_cart).performClick();
        // The screen started by tv_add_to_cart is the checkout, fetched with Screens.next.
        Activity checkout = Screens.next(3000);
        Screens.pass(2000);
        List<String> texts = Screens.texts(checkout);
        assertEquals("¥238.00", texts.get(texts.indexOf("合计：") + 1));
        // The text after 支付 is the countdown, which may have ticked below 20:00 during the waits,
        // so any 19:mm is accepted as well.
        assertTrue(texts.get(texts.indexOf("支付") + 1).matches("20:00|19:[0-5][0-9]"));
        assertTrue(!texts.contains("货到付款（现金）"));

        checkout.findViewById(com.jalsalia.vsmei.R.id.checkout_pms_container_rlt_new).performClick();
        Activity coupons = Screens.next(2000);
        Screens.pass(2000);
        texts = Screens.texts(coupons);
        // Coupon C1005 must be listed above the unusable header and C1001 below it; the whole text
        // list is the failure message.
        assertTrue(texts.toString(), texts.indexOf("编号：C1005") < texts.indexOf("不支持使用的优惠券") && texts.indexOf("不支持使用的优惠券") < texts.indexOf("编号：C1001"));
        coupons.findViewById(com.jalsalia.vsmei.R.id.surebtn).performClick();
        // Confirming with nothing selected only toasts; the list is still open for the pick below.
        assertEquals("你还没有选择任何优惠券", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) coupons.findViewById(com.jalsalia.vsmei.R.id.mListView);
        // Selects the row at position 1, whose 20 off brings 238.00 down to 218.00.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Screens.pass(500);
        coupons.findViewById(com.jalsalia.vsmei.R.id.surebtn).performClick();
        Screens.pass(3000);
        texts = Screens.texts(checkout);
        assertEquals("the coupon's 20 off", "¥218.00", texts.get(texts.indexOf("合计：") + 1));

        // The count before paying; the new order is expected at this index once it is appended.
        int before = orders(backend.server, "10001").size();
        tap(checkout, "支付宝");
        tap(checkout, "支付");
        Activity edit = Screens.next(2000);
        Screens.pass(1000);
        tap(edit, "保存");
        // The edit screen refuses to save until an ID card number is typed.
        assertEquals("请填写收货人身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.address_edit_idcard_et)).setText("44010619900101123X");
        tap(edit, "保存");
        assertEquals(before, orders(backend.server, "10001").size());

        // With the ID card saved, this 支付 makes the order: before + 1.
        tap(checkout, "支付");
        assertEquals(before + 1, orders(backend.server, "10001").size());
        JsonObject order = orders(backend.server, "10001").get(before).getAsJsonObject();
        assertEquals("500081", order.getAsJsonArray("items").get(0).getAsJsonObject().get("sizeId").getAsString());
        assertEquals(2, order.getAsJsonArray("items").get(0).getAsJsonObject().get("num").getAsInt());
        assertEquals(20, order.get("couponTotal").getAsInt());
        // The fifth coupon of user 10001 on the server now has status "1".
        assertEquals("the coupon is used", "1", backend.server.data.getAsJsonObject("coupons").getAsJsonArray("10001").get(4).getAsJsonObject().get("status").getAsString());
        assertTrue(Screens.next(2000) instanceof AliPayActivity);
        // AliPay opens and then the payment-failed screen, so no payment completes here.
        assertTrue(Screens.next(3000) instanceof PayFailedActivity);
    }
}
