package com.jalsalia.vsmei.sdk.order;

import android.app.Activity;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.sale.activity.PayFailedActivity;
import com.synerel.sdk.order.ui.OrderAllActivity;
import com.synerel.sdk.order.ui.OrderPayActivity;
import com.synerel.sdk.order.ui.OrderUnPaidDetailActivity;
import com.synerel.sdk.pay.ui.activity.AliPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendRule;

import static com.jalsalia.vsmei.sdk.CheckoutSteps.orders;
import static com.jalsalia.vsmei.sdk.CheckoutSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders from the mine tab: the served list, an unpaid order's detail, paying it again, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Activity myOrders() {
        MineSteps.signIn(backend.server, "10001");
        Activity list = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item1));
        assertTrue(list instanceof OrderAllActivity);
        return list;
    }

    @Test
    public void anUnpaidOrderIsPaidAgainUnsuccessfullyThenCancelled() {
        Activity list = myOrders();
        List<String> texts = Screens.texts(list);
        assertTrue(texts.contains("待支付"));
        assertTrue(texts.contains("已完成"));

        tap(list, "待支付");
        Activity detail = Screens.next(2000);
        assertTrue(detail instanceof OrderUnPaidDetailActivity);
        Screens.pass(2000);
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("¥118.00"));
        detail.findViewById(R.id.order_detail_pay_btn).performClick();
        Activity pay = Screens.next(2000);
        assertTrue(pay instanceof OrderPayActivity);
        Screens.pass(2000);
        assertFalse(Screens.texts(pay).contains("货到付款（现金）"));
        pay.findViewById(R.id.order_pay_commit_btn).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        tap(pay, "支付宝");
        pay.findViewById(R.id.order_pay_commit_btn).performClick();
        assertTrue(Screens.next(2000) instanceof AliPayActivity);
        assertTrue(Screens.next(3000) instanceof PayFailedActivity);

        detail.findViewById(R.id.order_detail_cancel_btn).performClick();
        tap(detail, "取消订单");
        assertEquals("5", orders(backend.server, "10001").get(1).getAsJsonObject().get("status").getAsString());
        assertTrue(detail.isFinishing());
        assertFalse(Screens.texts(list).contains("待支付"));

    }
}
