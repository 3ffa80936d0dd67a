/*
 * Robolectric tests of ExWebViewActivity when it is opened the way an external ad link opens it: a
 * CircleDetailCacheBean with isFromDaren set and a url is passed under the "BaseExchangeModel"
 * extra. For a signed-in user, the first test checks three things: the address the WebView loads
 * gets wareHouse and userToken parameters appended, the title bar and share button follow the
 * page's own query once the page finishes, and a callNativeRequest sent through the JavaScript
 * bridge is answered with the test backend's reply. The second test clears the user and checks
 * that a request marked as needing login starts the login screen instead.
 */
package com.jalsalia.vsmei.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;
import backend.BackendServer;

import static com.jalsalia.vsmei.circle.activity.CircleWebViewActivityTest.bridge;
import static com.jalsalia.vsmei.circle.activity.CircleWebViewActivityTest.toPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExWebViewActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The external page as an ad with gomethod 19 opens it. */
    static Activity externalPage(String url) {
        CircleDetailCacheBean bean = new CircleDetailCacheBean();
        bean.isFromDaren = true;
        bean.url = url;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExWebViewActivity.class);
        intent.putExtra("BaseExchangeModel", bean);
        // Screens.pass(1000) runs before the page is returned, so callers inspect the screen only
        // after its start-up work has had that time.
        Activity page = Screens.start(intent);
        Screens.pass(1000);
        return page;
    }

    @Test
    public void externalPageTakesItsTitleFromItsAddressAndGetsAnswersThroughTheBridge() throws Exception {
        CircleWebViewActivityTest.signIn();
        Activity page = externalPage("http://api.example/out/e/802?title=冬日护肤&share=1");
        WebView web = (WebView) page.findViewById(R.id.mywebview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The original query is kept as given and the app's parameters follow it, so the check is
        // a prefix of the whole original address plus "&wareHouse=".
        assertTrue(loaded.startsWith("http://api.example/out/e/802?title=冬日护肤&share=1&wareHouse="));
        // The token is the one the user signed in by CircleWebViewActivityTest.signIn holds.
        assertTrue(loaded.contains("&userToken=tk10001a7f3c2e9"));

        // onPageFinished is called by hand because Robolectric's WebView does not load pages; the
        // title comes from the title query parameter, and share=1 makes the share button visible.
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
        assertEquals("冬日护肤", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_share).getVisibility());

        // The bridge argument is "<callback id>_<json>", and the json's detail is itself a JSON
        // string escaped inside it that names the cms path and its data; the reply at the next
        // check carries the same id prefix, so the page can match answers to requests.
        bridge(web, "callNativeRequest", "1700000000003_{\"url\":\"http://127.0.0.1:" + BackendServer.configuredPort()
                + "/cms/invoke/\",\"method\":\"get\",\"data\":{\"detail\":\"{\\\"cmsUrl\\\":\\\"favorite/checkFavorite/3\\\","
                + "\\\"data\\\":{\\\"postId\\\":801}}\"}}");
        Screens.pass(1500);
        assertEquals("1700000000003_{\"code\":200,\"msg\":\"\",\"data\":{\"like_question\":0,\"like_article\":0,\"like\":0}}", toPage(web));
    }

    @Test
    public void aGuestsRequestThatNeedsLoginGoesToLoginFirst() throws Exception {
        UserEntityKeeper.clear();
        Activity page = externalPage("http://api.example/out/e/802");
        WebView web = (WebView) page.findViewById(R.id.mywebview);
        // isneedlogin "1" together with the user cleared above is the case under test.
        bridge(web, "callNativeRequest", "1700000000004_{\"url\":\"http://127.0.0.1:" + BackendServer.configuredPort()
                + "/cms/invoke\",\"method\":\"get\",\"isneedlogin\":\"1\",\"data\":{}}");
        Screens.pass(500);
        assertEquals("com.synerel.sdk.session.ui.activity.LoginActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The address had no query of its own, so the appended parameters start with '?'.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://api.example/out/e/802?"));
    }
}
