/*
 * Drives the app's outside-link entry screen under Robolectric. `follow` resolves a custom-scheme
 * link to the activity the package manager picks and starts it. It checks that the screen closes
 * itself, then drains every activity start it caused into a comma-joined summary that includes
 * selected int extras. The first test signs user 10001 in and compares that summary for each
 * command in an insertion-ordered map. The second clears the stored user so that the link opens
 * login first. The third feeds action URLs to an ad page's web view client and reads the backend's
 * cart data to confirm their effect.
 */
package com.jalsalia.vsmei.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsalia.vsmei.mine.activity.MyMesgBoxActivity;
import com.synerel.sdk.session.ui.activity.LoginActivity;

import com.jalsalia.vsmei.R;


import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.mine.MineSteps;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric simulates activities, intents, toasts and dialogs on the JVM, so each started screen
 * can be read back from the application's shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class OutSideToAppActivityTest {

    /**
     * A new BackendRule per test provides backend.server, whose JSON data the tests read and which
     * MineSteps.signIn signs into.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Follows an outside link as the system does: the app's link screen, then what it starts (its screens, comma-joined; "-" for none). */
    static String follow(String link) {
        // The VIEW intent has no component, so the resolution below matches it against the
        // manifest's intent filters, as it would for a link from another app.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolving first proves that the manifest claims this scheme and host, rather than
        // reaching the screen by class name.
        ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // Setting the resolved component explicitly makes Screens.start launch exactly the matched
        // activity.
        view.setClassName(app.activityInfo.packageName, app.activityInfo.name);
        Activity outside = Screens.start(view);
        // The entry screen must be the link handler and must already be finishing: it only
        // forwards and does not stay open.
        assertTrue(outside instanceof OutSideToAppActivity);
        assertTrue(outside.isFinishing());
        // 1500 ms pass before the starts are read, so starts that are made after a short delay are
        // included.
        Screens.pass(1500);
        List<String> started = new ArrayList<>();
        Intent next;
        // getNextStartedActivity pops starts in order, so this loop empties the queue and a later
        // call in the same test sees only new starts.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // The regex strips everything up to the last dot, leaving the simple class name:
            // com.jalsalia.vsmei.base.activity.MainActivity becomes MainActivity.
            String name = next.getComponent().getClassName().replaceAll(".*\\.", "");
            // Only these four extras are reported; each one that is present is appended as a short
            // key with its int value.
            for (String extra : new String[]{"TAB_SELECT_LEVEL_1_TAG", "TAB_SELECT_LEVEL_2_TAG", "current_tab", "publish_type_tag"}) {
                if (next.hasExtra(extra)) {
                    // Shortening turns TAB_SELECT_LEVEL_1_TAG into L1 and TAB_SELECT_LEVEL_2_TAG
                    // into L2, while current_tab and publish_type_tag stay whole; e.g.
                    // "MainActivity L1=0 L2=2".
                    name += " " + extra.replace("TAB_SELECT_LEVEL_", "L").replace("_TAG", "") + "=" + next.getIntExtra(extra, -9);
                }
            }
            started.add(name);
        }
        // An empty list becomes "-", the marker the expected values use for a link that opens
        // nothing.
        return started.isEmpty() ? "-" : String.join(",", started);
    }

    /** Each command a signed-in user follows opens its screen; a no-op command opens nothing; a toast, a brand without its id or an unknown command falls back to home. */
    @Test
    public void eachScreenCommandOpensItsScreen() {
        // A signed-in user is needed here; without one the link detours to login first, as the
        // guest test shows.
        MineSteps.signIn(backend.server, "10001");
        // Insertion order is kept, so commands run in the listed order, and each key doubles as
        // the assertion message that names a failing command.
        Map<String, String> links = new LinkedHashMap<>();
        links.put("home", "MainActivity");
        // "-" marks a command expected to start nothing at all.
        links.put("special", "-");
        links.put("goods", "-");
        links.put("brand&brand_id=301", "ProductListActivity");
        // Without brand_id the brand command is expected to fall back to MainActivity, unlike the
        // entry that carries brand_id=301.
        links.put("brand", "MainActivity");
        links.put("product&product_id=50001&stockType=1", "ProductDetailActivity");
        links.put("webview&url_type=internal&article_type=article&url=http://api.example/out/d/3/801", "CircleWebViewActivity");
        links.put("webview&url_type=external&url=http://127.0.0.1/h5/page", "ExWebViewActivity");
        links.put("search", "MainActivity L1=0 L2=2");
        links.put("poster", "MainActivity L1=1");
        // from=100%zz holds a malformed percent escape; the expected result is the same as for
        // plain poster.
        links.put("poster&from=100%zz", "MainActivity L1=1");
        links.put("wenwen", "CircleQuestionListAct");
        links.put("profile", "UserSettingActivity");
        links.put("ware_house", "WarePopActivity");
        links.put("order_list", "OrderAllActivity");
        links.put("follow_list", "MyFavorActivity");
        links.put("favorite_list&type=brand", "MyFavorActivity current_tab=1");
        links.put("favorite_list&type=goods", "MyFavorActivity current_tab=0");
        links.put("skin_test", "SkinTestListActivity");
        links.put("my_post", "MyPublishActivity");
        links.put("message_box", "MyMesgBoxActivity");
        links.put("coupon", "PMSAdminActivity");
        links.put("address_edit", "SDKContainerActivity");
        links.put("setup", "SettingsActivity");
        links.put("about", "AboutWMActivity");
        links.put("credit", "-");
        links.put("trial", "-");
        links.put("bill_board", "TopSellActivity");
        links.put("send_post", "PublishActivity publish_type_tag=1");
        links.put("send_wenwen", "PublishActivity publish_type_tag=2");
        links.put("follow_poster", "-");
        links.put("filter&id=1011", "TypeSelectResultListActivity");
        // img_urls is a comma list inside one parameter; pairs are split only on &, so the commas
        // stay in its value.
        links.put("article_show_images&img_urls=/img/a.png,/img/b.png&current_index=1", "CirclePicsListActivity");
        links.put("selection", "MainActivity L1=0");
        // The toast command still lands on MainActivity; its message is checked once the loop
        // ends.
        links.put("toast&msg=hi", "MainActivity");
        links.put("nothing", "MainActivity");
        for (Map.Entry<String, String> link : links.entrySet()) {
            // Each key follows m= in the same link, so extra parameters such as brand_id=301 ride
            // along as further & pairs.
            assertEquals(link.getKey(), link.getValue(), follow("vsmei://go?m=" + link.getKey()));
        }
        // The latest toast must be the one the toast&msg=hi command showed.
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the count of a size id in user 10001's cart from the server data, or 0 when the size
     * is absent.
     */
    private int inCart(String sizeId) {
        for (com.google.gson.JsonElement e : backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").getAsJsonArray("items")) {
            if (sizeId.equals(e.getAsJsonObject().get("sizeId").getAsString())) {
                return e.getAsJsonObject().get("num").getAsInt();
            }
        }
        return 0;
    }

    /** A guest following a link signs in first, then reaches its screen. */
    @Test
    public void aGuestSignsInFirst() {
        // Clearing the saved user makes the app treat whoever follows the link as a guest.
        UserEntityKeeper.clear();
        // The link screen is started by class rather than resolved, since only the login detour is
        // under test here.
        Activity outside = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("vsmei://go?m=message_box"))
                .setClass(RuntimeEnvironment.getApplication(), OutSideToAppActivity.class));
        // The first start must be the login screen, not the message box the link asks for.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // setup() turns the login intent into a live screen, so its fields and button can be
        // driven.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        ((EditText) screen.get().findViewById(R.id.userName_ET)).setText("meimei");
        ((EditText) screen.get().findViewById(R.id.passWord_ET)).setText("123456");
        // The click signs in through the backend; 3000 ms give the reply time to arrive.
        screen.get().findViewById(R.id.login_BTN).performClick();
        Screens.pass(3000);
        // The login screen is closed through its whole lifecycle and 1000 ms more pass; the
        // message box that the link asked for must then be the next start.
        screen.pause().stop().destroy();
        Screens.pass(1000);
        assertEquals(MyMesgBoxActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Action commands come from the app's own web pages (an outside link's screen closes at once, so
     * an answer the action waits for would find it gone): add to cart, a malformed one, an update check.
     */
    @Test
    public void pageLinksRunTheirActions() {
        MineSteps.signIn(backend.server, "10001");
        // An ad page at a local URL hosts the web view whose client decides which URLs become app
        // actions.
        Activity page = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AdWebViewActivity.class)
                .putExtra("url", "http://127.0.0.1/h5/sale"));
        WebView web = (WebView) page.findViewById(R.id.ad_web_webview);
        // The client comes from the shadow, so URLs can be fed straight to
        // shouldOverrideUrlLoading as if the page navigated to them.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // true means the client took the URL as an action; after 2000 ms, size 500011 must have
        // count 1 in the stored cart.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/h5/sale?m=add_to_cart&gid=50001"));
        Screens.pass(2000);
        assertEquals(1, inCart("500011"));
        // add_to_cart without gid is the malformed case; its return value is not checked, and the
        // view must instead have loaded that exact URL itself.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1/h5/sale?m=add_to_cart");
        assertEquals("http://127.0.0.1/h5/sale?m=add_to_cart", shadowOf(web).getLastLoadedUrl());

        // update_app starts a version check; the await condition becomes true once the upgrade
        // prompt is shown.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1/h5/sale?m=update_app");
        BackendRule.await(() -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = (TextView) dialog.findViewById(R.id.dialog_simple_text_tv);
                // A dialog counts only if it is still showing and has the simple-text view;
                // dialogs of other layouts return null for it and are skipped.
                if (dialog.isShowing() && text != null && text.getText().toString().equals("检测到新版本,是否升级?")) {
                    return true;
                }
            }
            return false;
        });
    }
}
