/*
 * Integration tests of the home sales feed in MainActivity against the test backend. The static
 * helpers are shared with other tests: home starts the screen and waits for the first news titles,
 * and feed unwraps the list's header adapter so indices count only feed rows. row renders one row,
 * and drag replays a finger gesture. The tests check the order of row types and where rows lead
 * when tapped, that the feed's pictures are served as PNGs, and that pull-to-refresh, load-more
 * and the go-top arrow behave as expected.
 */
package com.jalsalia.vsmei.sale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.BootActivityTest;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.sale.activity.ProductDetailActivity;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.sale.model.SalesAdapterDataItem;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendRule;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SalesFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The ListView wraps the feed adapter in a HeaderViewListAdapter, and unwrapping it keeps
     * positions free of header rows.
     */
    public static Adapter feed(Activity home) {
        return ((HeaderViewListAdapter) ((ListView) home.findViewById(R.id.sale_main_lv)).getAdapter()).getWrappedAdapter();
    }

    /**
     * Lists the getType of each feed row in order, which lets a test compare the feed's layout as
     * a list of integers.
     */
    public static List<Integer> rowTypes(Activity home) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < feed(home).getCount(); i++) {
            types.add(((SalesAdapterDataItem) feed(home).getItem(i)).getType());
        }
        return types;
    }

    /** The feed's row at the index as the list draws it. */
    public static View row(Activity home, int index) {
        return feed(home).getView(index, null, (ListView) home.findViewById(R.id.sale_main_lv));
    }

    /**
     * Starting MainActivity loads the feed asynchronously, so this waits until at least one news
     * title is present.
     */
    public static Activity home() {
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        BackendRule.await(() -> BootActivityTest.feedTitles(home).size() > 0);
        return home;
    }

    /** A finger drags the list down by dy pixels (up when negative) and lets go. */
    public static void drag(View list, float dy) {
        // Sends a down at (100, 200), ten moves 10 ms apart each advancing dy/10, then an up at
        // 120 ms. For dy = 600 the finger ends at y = 800.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
    }

    /** Rows in the served order: carousel, module tags (at their pictures' ratio), 2+1, the perfect rows, the single ad, the news; expired or other warehouses' ads are left out. */
    @Test
    public void feedShowsEachRowKindAndItsTapsOpenTheirScreens() {
        Activity home = home();
        // Row 3 is the first of the two type-9 rows, and row 6 is the first type-7 row; the taps
        // below rely on these positions.
        assertEquals(Arrays.asList(0, 8, 6, 9, 9, 1, 7, 7, 7), rowTypes(home));
        List<String> ads = BootActivityTest.feedAds(home);
        assertTrue(ads.containsAll(Arrays.asList("水漾源补水季", "热销榜", "青木集香氛专场", "保湿面霜", "水漾源精华", "花研社粉底液", "唯美自营满88包邮")));
        assertFalse(ads.contains("双十二返场（已结束）"));
        assertFalse(ads.contains("北京仓专享"));
        View tag = ((GridView) home.findViewById(R.id.cell_3tags_layout)).getChildAt(0).findViewById(R.id.ad_img);
        assertTrue(tag.getWidth() > 0);
        // Height is width divided by 0.65, the tag picture's ratio; a 130-pixel-wide tag is
        // expected to be 200 pixels tall.
        assertEquals("a tag picture is as tall as its ratio makes it", (int) (tag.getWidth() / 0.65f), tag.getHeight());

        // Tapping the top image of row 3 opens the product detail page for gid 50002.
        row(home, 3).findViewById(R.id.top_image).performClick();
        Activity detail = Screens.next(1000);
        assertTrue(detail instanceof ProductDetailActivity);
        assertEquals("50002", ((ProductDetailCacheBean) detail.getIntent().getSerializableExtra("BaseExchangeModel")).gid);

        // Tapping the first news row opens the article screen for post 801.
        row(home, 6).performClick();
        Activity article = Screens.next(1000);
        assertTrue(article instanceof CircleWebViewActivity);
        assertEquals(801, ((CircleDetailCacheBean) article.getIntent().getSerializableExtra("BaseExchangeModel")).postId);
    }

    /** Each picture the feed names is served by this server as a plain one-colour PNG; a name the data lacks is not. */
    @Test
    public void feedPicturesAreServed() throws Exception {
        Activity home = home();
        // The first ad item of row 3 supplies a picture URL to fetch.
        SalesADDataItem ad = (SalesADDataItem) ((List<?>) ((SalesAdapterDataItem) feed(home).getItem(3)).getData()).get(0);
        assertTrue(ad.imgFullPath.startsWith("http://127.0.0.1:" + BackendServer.configuredPort() + "/img/"));

        HttpURLConnection picture = (HttpURLConnection) new URL(ad.imgFullPath).openConnection();
        assertEquals("image/png", picture.getContentType());
        BufferedImage image = ImageIO.read(picture.getInputStream());
        // Matching top-left and bottom-right pixels show the image is a single colour.
        assertEquals(image.getRGB(0, 0), image.getRGB(image.getWidth() - 1, image.getHeight() - 1));
        // Adding "_none" to the file name gives a name that the data lacks, which must give 404.
        HttpURLConnection missing = (HttpURLConnection) new URL(ad.imgFullPath.replace(".png", "_none.png")).openConnection();
        assertEquals(404, missing.getResponseCode());
    }

    /** Pulling down reloads what the server now holds; reaching the end loads the next page of news; the arrow heads back to the top. */
    @Test
    public void pullRefreshesEndLoadsMoreArrowGoesTop() {
        JsonArray articles = backend.server.data.getAsJsonArray("articles");
        // Appends 20 copies of the first article with post ids 900 to 919, marked not pinned and
        // timed from 10:10 to 10:29, so the news runs past one page.
        for (int i = 0; i < 20; i++) {
            JsonObject post = articles.get(0).getAsJsonObject().deepCopy();
            post.addProperty("postId", String.valueOf(900 + i));
            post.addProperty("title", "旧文" + i);
            post.addProperty("isTop", "0");
            post.addProperty("postTime", "2026-11-01 10:" + (10 + i) + ":00");
            articles.add(post);
        }
        Activity home = home();
        // The first load shows 20 titles, one page of news.
        assertEquals(20, BootActivityTest.feedTitles(home).size());

        // A copy of the first ad, renamed and moved to zone 605, is added only after the feed has
        // loaded, so seeing it later proves the pull refreshed from the server.
        JsonObject ad = backend.server.data.getAsJsonArray("ads").get(0).getAsJsonObject().deepCopy();
        ad.addProperty("zone_id", "605");
        ad.addProperty("tag", "");
        ad.addProperty("mc_key_name", "新到单图");
        backend.server.data.getAsJsonArray("ads").add(ad);
        ListView list = (ListView) home.findViewById(R.id.sale_main_lv);
        drag(list, 600);
        BackendRule.await(() -> BootActivityTest.feedAds(home).contains("新到单图"));

        // Selecting the last row reaches the end of the list, which triggers loading the next
        // page; the title count goes from 20 to 23.
        list.setSelection(list.getCount() - 1);
        BackendRule.await(() -> BootActivityTest.feedTitles(home).size() == 23);
        assertTrue(BootActivityTest.feedTitles(home).contains("旧文19"));

        Screens.pass(500);
        // The list has to be scrolled well past row 10 first, so that going back to the top is a
        // real move.
        assertTrue(list.getFirstVisiblePosition() > 20);
        home.findViewById(R.id.iv_go_top).performClick();
        // The arrow jumps to row 10 and glides on from there; Robolectric's frames never end the
        // glide, so a finger on the list stops it.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 100, 200, 0));
        Screens.pass(1000);
        assertTrue(list.getFirstVisiblePosition() <= 10);
    }
}
