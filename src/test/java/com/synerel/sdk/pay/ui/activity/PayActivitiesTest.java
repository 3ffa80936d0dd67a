/*
 * Pays an order made by CheckoutSteps.checkout against the BackendRule server in two ways: WeChat,
 * first without and then with the client installed, and a bank card whose payment page opens in a
 * WebView. WXAPIFactory's installed flag is static, so the After method sets it back and a true
 * value cannot leak into the next test. Screens.next returns the activities as they are started,
 * and the server's order list is read to tie the WeChat prepay id to an order.
 */
package com.synerel.sdk.pay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.sale.activity.PayFailedActivity;
import com.jalsalia.vsmei.wxapi.WXPayEntryActivity;
import com.synerel.sdk.order.ui.OrderPayCancelActivity;
import com.synerel.sdk.pay.model.entity.WeixinPayParamsCacheBean;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.BackendRule;

import static com.jalsalia.vsmei.sdk.CheckoutSteps.checkout;
import static com.jalsalia.vsmei.sdk.CheckoutSteps.orders;
import static com.jalsalia.vsmei.sdk.CheckoutSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a new order by WeChat or bank card: neither takes money here, so the orders stay unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayActivitiesTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void noWeixin() {
        WXAPIFactory.setInstalled(false);
    }

    @Test
    public void weixinGetsTheOrdersParametersFromTheServerOnlyWhenTheClientIsInstalledAndAnswersUnpaid() {
        Activity checkout = checkout(backend.server, "10001");
        // Without the WeChat client the pay screen only shows a notice; 知道了 leads to the
        // payment-failed screen.
        tap(checkout, "微信支付");
        tap(checkout, "支付");
        Activity weixin = Screens.next(2000);
        assertTrue(weixin instanceof WeixinPayActivity);
        tap(weixin, "知道了");
        assertTrue(Screens.next(2000) instanceof PayFailedActivity);

        WXAPIFactory.setInstalled(true);
        // Paying again starts from a fresh payment-failed screen, now with the client reported as
        // installed.
        Activity failed = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PayFailedActivity.class));
        Screens.pass(2000);
        tap(failed, "微信支付");
        tap(failed, "重新支付");
        assertTrue(Screens.next(2000) instanceof WeixinPayActivity);
        Screens.pass(2000);
        // The order checked is the one two from the end of user 10001's list; its number is what
        // the prepay id must carry.
        int made = orders(backend.server, "10001").size() - 2;
        String sn = orders(backend.server, "10001").get(made).getAsJsonObject().get("orderSn").getAsString();
        // The prepay id is "wxP" followed by that order's number, and the package value is
        // Sign=WXPay.
        assertEquals("wxP" + sn, WeixinPayParamsCacheBean.getInstance().prepayid);
        assertEquals("Sign=WXPay", WeixinPayParamsCacheBean.getInstance().packageValue);
        assertTrue(Screens.next(2000) instanceof WXPayEntryActivity); // WeChat answers: not paid
        assertTrue(Screens.next(2000) instanceof PayFailedActivity);
        // Status "0" shows the order is still unpaid after WeChat's answer.
        assertEquals("0", orders(backend.server, "10001").get(made).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void aServedBankOpensTheBankPageWithTheOrdersTotalAndBackCancels() throws Exception {
        Activity checkout = checkout(backend.server, "10001");
        tap(checkout, "银行卡");
        // Tapping 银行卡 starts the bank chooser; the test takes its intent and starts it by hand.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity banks = Screens.start(request);
        Screens.pass(2000);
        tap(banks, "招商银行");
        // The bank screen's result is handed back to the checkout by hand, after which the chosen
        // bank's name shows there.
        shadowOf(checkout).receiveResult(request, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        Screens.pass(1000);
        assertTrue(Screens.texts(checkout).contains("招商银行"));

        tap(checkout, "支付");
        Activity page = Screens.next(2000);
        assertTrue(page instanceof PayWebViewActivity);
        String url = shadowOf(findWebView(page)).getLastLoadedUrl();
        // The WebView's last URL is fetched directly; the "\A" delimiter makes Scanner return the
        // whole page as one token.
        try (InputStream in = new URL(url).openStream()) {
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("应付 ¥346.00"));
            // The page must show the order's total of 346.00 and link back to the pay return path
            // under API_ROOT.
            assertTrue(html.contains("href=\"" + com.jalsalia.vsmei.base.constants.APIConfig.API_ROOT + "/neptune/pay/return?"));
        }
        // Leaving the bank page with back leads to the pay-cancel screen.
        page.onBackPressed();
        assertTrue(Screens.next(2000) instanceof OrderPayCancelActivity);
    }

    private static WebView findWebView(Activity activity) {
        // The WebView must be the first child of the content view; if another view comes first,
        // the cast fails.
        return (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
