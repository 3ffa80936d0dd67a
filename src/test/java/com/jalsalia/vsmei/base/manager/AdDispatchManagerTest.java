/*
 * Checks how a tap on a single feed ad is routed by its gomethod. The test clones the first stored
 * ad once per jump, giving each clone zone 605, an empty tag, a gomethod and url split from the
 * map key, and a falling weight. It then opens the home feed, drops the starts left over from
 * launch, taps the image of each type-1 row in order, and names each tap's first start with
 * `screen()`, which also asserts the url extra's shape and a post's detail url. The reached names
 * must equal the expected values in order, plus one trailing TopSellActivity.
 */
package com.jalsalia.vsmei.base.manager;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.sale.fragment.SalesFragmentTest;
import com.jalsalia.vsmei.sale.model.SalesAdapterDataItem;
import com.jalsalia.vsmei.mine.MineSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdDispatchManagerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Single ads of the feed, one per jump kind: each tap reaches its screen (a post: its page on this server); a malformed or unknown one opens nothing. */
    @Test
    public void eachJumpKindReachesItsScreen() {
        MineSteps.signIn(backend.server, "10001");
        // Each key is a gomethod, a space and a url; each value is the package-relative class with
        // tab extras, or "-" for none. Map order is the order expected in the feed.
        Map<String, String> jumps = new LinkedHashMap<>();
        // "801#zx" is expected to open the post page, while the bare "801" under the same gomethod
        // opens nothing.
        jumps.put("2 801#zx", "circle.activity.CircleWebViewActivity");
        jumps.put("2 801", "-");
        jumps.put("3 补水", "search.activity.HotDetailActivity");
        jumps.put("4 50001", "sale.activity.ProductDetailActivity");
        jumps.put("7 302", "sale.activity.ProductListActivity");
        // gomethod 5 with the same url as the gomethod 7 entry is expected to open nothing.
        jumps.put("5 302", "-");
        jumps.put("10 101", "base.activity.MainActivity L1=0");
        jumps.put("10 206", "base.activity.MainActivity L1=0 L2=2");
        jumps.put("10 102", "base.activity.MainActivity L1=1");
        jumps.put("10 103", "base.activity.MainActivity L1=2");
        jumps.put("10 104", "base.activity.MainActivity L1=3");
        jumps.put("10 105", "sale.activity.TopSellActivity");
        jumps.put("10 200", "circle.activity.CircleQuestionListAct");
        jumps.put("10 201", "circle.activity.PublishActivity");
        jumps.put("10 202", "circle.activity.PublishActivity");
        jumps.put("10 205", "mine.activity.SkinTestListActivity");
        jumps.put("10 207", "search.activity.HotKeyActivity");
        jumps.put("10 208", "circle.activity.HotEventActivity");
        jumps.put("10 210", "sale.activity.MainSectionActivity");
        jumps.put("11 http://127.0.0.1/h5/sale", "base.activity.AdWebViewActivity");
        jumps.put("19 http://127.0.0.1/h5/daren", "circle.activity.ExWebViewActivity");
        // 999 is an unknown gomethod; its url is expected to open unchanged in AdWebViewActivity.
        jumps.put("999 http://127.0.0.1/h5/raw", "base.activity.AdWebViewActivity");
        JsonArray ads = backend.server.data.getAsJsonArray("ads");
        // The first stored ad is the template; deepCopy leaves it unchanged, so only the clones
        // carry the test fields.
        JsonObject model = ads.get(0).getAsJsonObject();
        // Weights count down from 1000, one per clone: the first gets 1000 and the 22nd gets 979.
        // The test expects the feed to show the clones in that order.
        int weight = 1000;
        for (String jump : jumps.keySet()) {
            JsonObject ad = model.deepCopy();
            ad.addProperty("zone_id", "605");
            ad.addProperty("tag", "");
            // split(" ") yields [gomethod, url]; no key has a second space, e.g. "3 补水" gives
            // gomethod 3 and url 补水.
            ad.addProperty("gomethod", jump.split(" ")[0]);
            ad.addProperty("url", jump.split(" ")[1]);
            ad.addProperty("weight", String.valueOf(weight--));
            ads.add(ad);
        }

        // The clones are already in the server data when the feed loads through
        // SalesFragmentTest's helper.
        Activity home = SalesFragmentTest.home();
        Screens.pass(1000);
        // Draining here ensures that the first tap's start is the first one read.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the version check's screens
        }
        List<String> reached = new ArrayList<>();
        // Only items of type 1 (single ads) are tapped; other feed rows are skipped.
        for (int i = 0; i < SalesFragmentTest.feed(home).getCount(); i++) {
            if (((SalesAdapterDataItem) SalesFragmentTest.feed(home).getItem(i)).getType() == 1) {
                SalesFragmentTest.row(home, i).findViewById(R.id.iv_sales_ad_image).performClick();
                // Only the first start of each tap is recorded; no start becomes "-".
                reached.add(screen(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
                while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                    // one tap, one screen
                }
            }
        }
        List<String> expected = new ArrayList<>(jumps.values());
        // One more single ad follows the 22 clones in the feed and is expected to open
        // TopSellActivity.
        expected.add("sale.activity.TopSellActivity");
        assertEquals(expected, reached);
    }

    /**
     * Names a start relative to com.jalsalia.vsmei., appends L1 and then L2 tab extras, and
     * asserts side conditions on a url extra and on a post page's bean; null gives "-".
     */
    private static String screen(Intent intent) {
        if (intent == null) {
            return "-";
        }
        // e.g. com.jalsalia.vsmei.sale.activity.TopSellActivity becomes
        // sale.activity.TopSellActivity.
        String name = intent.getComponent().getClassName().replace("com.jalsalia.vsmei.", "");
        if (intent.hasExtra("TAB_SELECT_LEVEL_1_TAG")) {
            name += " L1=" + intent.getIntExtra("TAB_SELECT_LEVEL_1_TAG", -1);
        }
        if (intent.hasExtra("url")) {
            // A url extra must be either the raw page as given or the sale page with width,
            // warehouse and mobile_platform=3 appended; so gomethod 11 adds those parameters while
            // 999 passes its url through.
            assertTrue(intent.getStringExtra("url").matches("http://127.0.0.1/h5/(raw|sale\\?width=.*&warehouse=.*&mobile_platform=3.*)"));
        }
        if (name.endsWith(".CircleWebViewActivity")) {
            // The post page must receive, in its BaseExchangeModel bean, a detail URL built from
            // API_ROOT plus /out/d/3/801.
            assertEquals(com.jalsalia.vsmei.base.constants.APIConfig.API_ROOT + "/out/d/3/801",
                    ((com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean) intent.getSerializableExtra("BaseExchangeModel")).url);
        }
        // L2 goes after L1, matching expected names such as "base.activity.MainActivity L1=0
        // L2=2".
        if (intent.hasExtra("TAB_SELECT_LEVEL_2_TAG")) {
            name += " L2=" + intent.getIntExtra("TAB_SELECT_LEVEL_2_TAG", -1);
        }
        return name;
    }
}
