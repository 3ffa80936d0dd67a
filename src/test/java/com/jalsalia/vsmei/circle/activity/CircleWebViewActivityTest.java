/*
 * Covers the circle post page, a WebView screen whose native side and script talk both ways: the
 * tests call the page's javascriptInterface bridge by reflection, as the script would, and read
 * what native code hands back from the last javascript: URL, whose single-quoted argument is
 * Base64 text. They reach the page from the home feed or by starting it with a prepared
 * CircleDetailCacheBean, then check collecting, commenting, liking, video, replying, sharing, the
 * jump links for goods, coupons, favorites and cart, and the refusals for a blank comment or a
 * guest. Each effect is confirmed twice where it can be: on the screen or the page, and in
 * backend.server.data, the fake server's JSON store, keyed by user 10001 from signIn.
 */
package com.jalsalia.vsmei.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.activity.ShareActivity;
import com.jalsalia.vsmei.base.model.ShareInfoBundle;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.model.entity.UserEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.BackendRule;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleWebViewActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Stores a signed-in user with id 10001; every backend lookup in these tests is keyed by that
     * id.
     */
    static void signIn() {
        UserEntity user = new UserEntity();
        user.setUserToken("tk10001a7f3c2e9");
        user.setUserSecret("sc10001d41b8e6a");
        user.setUserId("10001");
        user.setUserName("meimei");
        user.setType(2000);
        user.setAuto(true);
        UserEntityKeeper.writeAccessToken(user);
    }

    /** Taps the row of a list that shows the text; the next screen it opens, shown. */
    static Activity tapRow(ListView list, String text) {
        // Each row is built from the adapter, so this works without the list being laid out.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (shows(row, text)) {
                // performClick returns false when the row has no click listener of its own; the
                // tap then goes through the list's item click, the way a real tap on a plain row
                // would.
                if (!row.performClick()) {
                    list.performItemClick(row, i, adapter.getItemId(i));
                }
                return Screens.next(3000);
            }
        }
        // Fails the test at once when the text is in no row, instead of returning null.
        throw new AssertionError("no row shows " + text);
    }

    public static boolean shows(View view, String text) {
        // Recursive exact-text search: a TextView matches on its whole text, and a ViewGroup
        // matches if any descendant does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the page was last handed: the decoded argument of its last javascript: call. */
    static String toPage(WebView web) {
        // The last loaded URL is the latest thing native code sent to the page.
        String url = shadowOf(web).getLastLoadedUrl();
        // The argument sits between the first and the last single quote and is Base64 without line
        // breaks; for "javascript:f('eyJ9')" the part taken is "eyJ9".
        return new String(Base64.decode(url.substring(url.indexOf('\'') + 1, url.lastIndexOf('\'')), Base64.NO_WRAP));
    }

    /** What the native side last handed the page through nativeInterface; empty before. */
    static String handed(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        // Without this check, toPage would decode a page URL or fail on null before anything was
        // handed over.
        return url != null && url.startsWith("javascript:nativeInterface('") ? toPage(web) : "";
    }

    /** Calls the page bridge's method as the page's script would. */
    static void bridge(WebView web, String method, String argument) throws Exception {
        // The bridge object is the one registered under "javascriptInterface", the name the page's
        // script calls.
        Object bridge = shadowOf(web).getJavascriptInterface("javascriptInterface");
        Method m = bridge.getClass().getMethod(method, String.class);
        // getMethod finds only public methods, and setAccessible lets the invoke go through even
        // when the bridge's class is not public.
        m.setAccessible(true);
        m.invoke(bridge, argument);
    }

    /** The page of post 802 as a home banner ("802#zx") opens it. */
    static Activity articlePage() {
        // The page reads its post, URL and type from the "BaseExchangeModel" extra, as a home
        // banner link would pass them.
        CircleDetailCacheBean bean = new CircleDetailCacheBean();
        bean.postId = 802;
        bean.url = "http://api.example/out/d/3/802";
        bean.typeName = "article";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleWebViewActivity.class);
        intent.putExtra("BaseExchangeModel", bean);
        Activity page = Screens.start(intent);
        Screens.pass(1500);
        return page;
    }

    @Test
    public void articleFromTheFeedIsCollectedCommentedAndLikedThroughThePage() throws Exception {
        signIn();
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ListView feed = (ListView) home.findViewById(R.id.sale_main_lv);
        BackendRule.await(() -> HotEventActivityTest.listShows(feed, "五款平价口红实测，黄皮也能放心涂"));
        Activity page = tapRow(feed, "五款平价口红实测，黄皮也能放心涂");
        Screens.pass(1500);
        WebView web = (WebView) page.findViewById(R.id.webview);
        // The page URL is rewritten to the local test server and gets the post path and the user's
        // id as a query parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/out/d/3/802?"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&userid=10001&"));

        View collect = page.findViewById(R.id.title_collect);
        collect.performClick();
        Screens.pass(1500);
        // The posts array is read once and checked again after the second tap, which unselects the
        // collect button and removes post 802.
        JsonArray posts = backend.server.data.getAsJsonObject("favorites").getAsJsonObject("10001").getAsJsonArray("posts");
        assertTrue(posts.contains(new JsonPrimitive("802")));
        assertTrue(collect.isSelected());
        collect.performClick();
        Screens.pass(1500);
        assertFalse(posts.contains(new JsonPrimitive("802")));
        assertFalse(collect.isSelected());

        ((EditText) page.findViewById(R.id.edit_comment)).setText("很实用，谢谢");
        page.findViewById(R.id.send_comment_btn).performClick();
        Screens.pass(1500);
        // After a comment is sent, the page is handed the new comment through callbackForComments.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:callbackForComments("));
        assertTrue(toPage(web).contains("\"content\":\"很实用，谢谢\""));
        // The stored comment carries the name the server has for the user, not the name set in
        // signIn.
        assertEquals("美美", backend.server.data.getAsJsonArray("comments").get(0).getAsJsonObject().get("user_name").getAsString());

        // A bridge request is a call id, an underscore and a JSON body; the native side makes the
        // HTTP call and returns the answer with the same id, as checked below.
        bridge(web, "callNativeRequest", "1700000000000_{\"url\":\"http://127.0.0.1:" + BackendServer.configuredPort()
                + "/cms/invoke\",\"method\":\"post\",\"data\":{\"detail\":\"{\\\"cmsUrl\\\":\\\"favorite/favoritePost/3\\\","
                + "\\\"data\\\":{\\\"postId\\\":802,\\\"del\\\":0,\\\"typeName\\\":\\\"like\\\"}}\"}}");
        Screens.pass(1500);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:callbackFromNative("));
        assertTrue(toPage(web).startsWith("1700000000000_{\"code\":200"));
        // The like reaches the server, and the answer handed back carries the updated count.
        assertTrue(toPage(web).contains("\"like_count\":133"));
        assertTrue(backend.server.data.getAsJsonObject("likes").getAsJsonArray("10001").contains(new JsonPrimitive("802")));
    }

    @Test
    public void pageOpensGoodsAndCouponsPlaysItsVideoRepliesAndShares() throws Exception {
        signIn();
        Activity page = articlePage();
        WebView web = (WebView) page.findViewById(R.id.webview);

        // show_video only shows the video placeholder; the playback view takes over when the play
        // button is tapped.
        bridge(web, "callNativeRequest", "1700000000001_{\"method\":\"other\",\"data\":{\"type\":\"show_video\","
                + "\"detail\":{\"uu\":\"u1\",\"vu\":\"v802\",\"ratio\":\"1.5\",\"poster\":\"\"}}}");
        // wenwenReplyComment turns the comment box into a reply to that user, shown as the hint.
        bridge(web, "callNativeRequest", "1700000000002_{\"method\":\"other\",\"data\":{\"type\":\"wenwenReplyComment\","
                + "\"detail\":{\"userName\":\"小岚\",\"commentId\":1}}}");
        Screens.pass(500);
        View placeholder = page.findViewById(R.id.video_placeholder_frame);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        page.findViewById(R.id.video_play_button).performClick();
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals("回复 小岚:", ((EditText) page.findViewById(R.id.edit_comment)).getHint().toString());

        // getmetadata gives the page's text to the native side, which the share screen then
        // receives as its content.
        bridge(web, "getmetadata", "五个色号上嘴对比");
        page.findViewById(R.id.title_share).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("五个色号上嘴对比", ((ShareInfoBundle) share.getSerializableExtra("data")).getContent());

        // Links inside the page go through the WebViewClient; its m parameter chooses the native
        // action.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "http://api.example/jump?m=product&product_id=50002");
        assertEquals("com.jalsalia.vsmei.sale.activity.ProductDetailActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        client.shouldOverrideUrlLoading(web, "http://api.example/jump?m=add_coupon&coupon_id=c88");
        BackendRule.await(() -> handed(web).contains("update_coupon_info"));
        assertTrue(toPage(web).startsWith("{\"type\":\"update_coupon_info\",\"data\":{\"couponFav\":\"20\",\"couponFavDesc\":\"满199减20\""));
        assertTrue(backend.server.data.getAsJsonObject("drawnCoupons").getAsJsonArray("10001").contains(new JsonPrimitive("c88")));
        // Drawing the coupon both marks it as drawn and adds it to the user's own coupons.
        assertTrue("the drawn coupon is the user's", backend.server.data.getAsJsonObject("coupons").getAsJsonArray("10001").toString().contains("\"couponSn\":\"C10001-c88\""));
        // Drawing the same coupon again shows a toast and hands the page a bare update_coupon_info
        // without data.
        client.shouldOverrideUrlLoading(web, "http://api.example/jump?m=add_coupon&coupon_id=c88");
        HotEventActivityTest.toast("您已领取过该优惠券");
        assertEquals("{\"type\":\"update_coupon_info\"}", toPage(web));

        client.shouldOverrideUrlLoading(web, "http://api.example/jump?m=add_favorite&goods_id=50004&brand_id=302&is_collect=1");
        BackendRule.await(() -> handed(web).contains("collect_product"));
        assertEquals("{\"type\":\"collect_product\",\"data\":{\"code\": 200}}", toPage(web));
        JsonArray goods = backend.server.data.getAsJsonObject("favorites").getAsJsonObject("10001").getAsJsonArray("goods");
        assertTrue(goods.contains(new JsonPrimitive("50004")));
        client.shouldOverrideUrlLoading(web, "http://api.example/jump?m=add_favorite&goods_id=50004&brand_id=302&is_collect=0");
        // is_collect=0 removes the goods again; the wait is on the backend, since nothing else is
        // checked for it.
        BackendRule.await(() -> !goods.contains(new JsonPrimitive("50004")));

        client.shouldOverrideUrlLoading(web, "http://api.example/jump?m=add_to_cart&gid=50001");
        // Adding to the cart stores one unit of the goods' size, read from the backend because the
        // page gets nothing back.
        BackendRule.await(() -> backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").toString().contains("{\"sizeId\":\"500011\",\"num\":1}"));
    }

    @Test
    public void blankCommentIsRefusedAndAGuestCollectingIsSentToLogin() {
        signIn();
        Activity page = articlePage();
        ((EditText) page.findViewById(R.id.edit_comment)).setText("   ");
        page.findViewById(R.id.send_comment_btn).performClick();
        Screens.pass(500);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // No comments entry is created on the backend at all.
        assertFalse(backend.server.data.has("comments"));

        // After signing out, a new page is opened so it starts without a user.
        UserEntityKeeper.clear();
        page = articlePage();
        page.findViewById(R.id.title_collect).performClick();
        assertEquals("com.synerel.sdk.session.ui.activity.LoginActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Collecting as a guest leaves the stored favorites of user 10001 empty.
        assertEquals(0, backend.server.data.getAsJsonObject("favorites").getAsJsonObject("10001").getAsJsonArray("posts").size());
    }
}
