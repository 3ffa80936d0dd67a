/*
 * End-to-end Robolectric test against the BackendRule server. It signs a user in, opens a circle
 * article page, and feeds that page's WebView client a link. It then expects the next activity to
 * be PMSAdminActivity showing coupon titles, and the card balance once the gift-card tab is
 * clicked.
 */
package com.synerel.sdk.vippms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.mine.MineSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's coupon-list link (m=coupon) opens the SDK's coupon screen: the user's coupons and the gift card. */
@RunWith(RobolectricTestRunner.class)
public class PMSAdminActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aPageLinkShowsTheCouponsAndTheGiftCard() {
        // The expected coupon titles and the "¥50" balance are what the backend answers for this
        // signed-in user, so sign-in must come first.
        MineSteps.signIn(backend.server, "10001");
        CircleDetailCacheBean bean = new CircleDetailCacheBean();
        bean.postId = 802;
        bean.url = "http://api.example/out/d/3/802";
        bean.typeName = "article";
        Activity page = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CircleWebViewActivity.class).putExtra("BaseExchangeModel", bean));
        Screens.pass(1500);
        WebView web = (WebView) page.findViewById(R.id.webview);
        // The link goes straight to the page's WebViewClient, as a tap inside the page would, so
        // the app's URL handling (not the WebView) starts the next screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.example/jump?m=coupon");
        Activity pms = Screens.next(2000);
        Screens.pass(2000);
        assertTrue(pms instanceof PMSAdminActivity);
        List<String> texts = Screens.texts(pms);
        // The message lists every visible text, so a failure shows what was rendered instead.
        assertTrue(texts.toString(), texts.contains("满100减10[水漾源专场]"));
        assertTrue(texts.contains("满300减30[全场通用]"));

        pms.findViewById(R.id.pms_tab_giftcard_tv).performClick();
        Screens.pass(2000);
        assertTrue(Screens.texts(pms).contains("¥50"));
    }
}
