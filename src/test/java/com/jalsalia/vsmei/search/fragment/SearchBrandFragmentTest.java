/*
 * Covers the categories tab's effect icons, its category tree with sort and stock filters, and its
 * on-sale brand list, starting from SearchActivityTest.categoriesTab. goods reads goods names off
 * a screen by taking the part after the bar in any text that has one, so orders can be compared as
 * lists. brandOpened reads the next started intent, checks it opens the brand goods list and
 * returns the brand id it carries. The brand test finds the hot-slot grid by type and touches the
 * list's bottom-right corner to move the list.
 */
package com.jalsalia.vsmei.search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.sale.activity.ProductListActivity;
import com.jalsalia.vsmei.sale.model.WMBrand;
import com.jalsalia.vsmei.search.activity.EffectResultListActivity;
import com.jalsalia.vsmei.search.activity.TypeSelectResultListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendRule;

import static com.jalsalia.vsmei.search.activity.SearchActivityTest.categoriesTab;
import static com.jalsalia.vsmei.search.activity.SearchActivityTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The categories tab: effect icons, the category tree with its filters, on-sale brands A–Z and the hot brand slots. */
@RunWith(RobolectricTestRunner.class)
public class SearchBrandFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The goods names the screen shows, in order. */
    static List<String> goods(Activity screen) {
        List<String> names = new ArrayList<String>();
        for (String text : Screens.texts(screen)) {
            // Worked: 水漾源 | 水漾源 深层保湿面霜 gives 水漾源 深层保湿面霜, while texts with no bar, such as titles,
            // are skipped.
            if (text.contains("|")) {
                names.add(text.substring(text.indexOf('|') + 1).trim());
            }
        }
        return names;
    }

    static String brandOpened() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        // The brand is passed serialized under the key brand, and only its bid is returned.
        return ((WMBrand) intent.getSerializableExtra("brand")).bid;
    }

    @Test
    public void effectIconsAndCategoriesOpenTheirGoodsWithStockAndSortFilters() {
        Activity home = categoriesTab();
        // Opens an effect's goods list from its icon.
        home.findViewById(R.id.item_img_left).performClick();
        Activity effect = Screens.next(2000);
        Screens.pass(2000);
        assertTrue(effect instanceof EffectResultListActivity);
        assertTrue(Screens.texts(effect).contains("美白"));
        assertEquals(Arrays.asList("水漾源 玻尿酸补水精华液", "北欧之露 冰川水保湿面膜"), goods(effect));

        // The third goods' first size gets stock 0 before the category list loads, so the stock
        // filter below has a sold-out item to drop.
        backend.server.data.getAsJsonArray("goods").get(2).getAsJsonObject().getAsJsonArray("sizes")
                .get(0).getAsJsonObject().addProperty("stock", 0);
        tapText(home.getWindow().getDecorView(), "分类");
        assertTrue(Screens.texts(home).contains("护肤"));
        tapText(home.getWindow().getDecorView(), "面部护理");
        Activity type = Screens.next(2000);
        Screens.pass(2000);
        assertTrue(type instanceof TypeSelectResultListActivity);
        assertEquals(Arrays.asList("水漾源 氨基酸温和洁面乳", "水漾源 玻尿酸补水精华液", "水漾源 深层保湿面霜"), goods(type));
        // The first and second price taps give opposite orders.
        type.findViewById(R.id.club_sort_price).performClick();
        Screens.pass(2000);
        assertEquals(Arrays.asList("水漾源 氨基酸温和洁面乳", "水漾源 深层保湿面霜", "水漾源 玻尿酸补水精华液"), goods(type));
        type.findViewById(R.id.club_sort_price).performClick();
        Screens.pass(2000);
        assertEquals(Arrays.asList("水漾源 玻尿酸补水精华液", "水漾源 深层保湿面霜", "水漾源 氨基酸温和洁面乳"), goods(type));
        // The discount sort gives a third order of the same three goods.
        type.findViewById(R.id.club_sort_discount).performClick();
        Screens.pass(2000);
        assertEquals(Arrays.asList("水漾源 玻尿酸补水精华液", "水漾源 氨基酸温和洁面乳", "水漾源 深层保湿面霜"), goods(type));
        type.findViewById(R.id.club_sort_haveproduct).performClick();
        Screens.pass(2000);
        assertEquals("sold out goods left out", Arrays.asList("水漾源 玻尿酸补水精华液", "水漾源 氨基酸温和洁面乳"), goods(type));
    }

    @Test
    public void onSaleBrandsGoByPinyinIndexAndBrandsAndHotSlotsOpenTheBrandList() {
        Activity home = categoriesTab();
        // Switches the tab to its brand list.
        tapText(home.getWindow().getDecorView(), "在售品牌");
        Screens.pass(2000);
        ListView brands = (ListView) home.findViewById(R.id.search_brand_lv);
        List<String> texts = Screens.texts(home);
        assertTrue(texts.containsAll(Arrays.asList("热门品牌", "B", "北欧之露", "H", "花研社")));
        assertFalse("not on sale yet", texts.contains("柔肌坊"));

        // Tapping a brand's name opens its goods list with bid 302.
        tapText(brands, "花研社");
        assertEquals("302", brandOpened());

        // The first GridView inside the brand list holds the hot slots.
        GridView hot = find(brands, GridView.class);
        assertEquals("slots of fewer than three ads are left out", 3, hot.getAdapter().getCount());
        // The first slot opens brand 301.
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        assertEquals("301", brandOpened());

        // Starts at the top, so the move below shows in the first visible position.
        assertEquals(0, brands.getFirstVisiblePosition());
        long t = SystemClock.uptimeMillis();
        // A down and an up 3 px in from the bottom-right corner, dispatched as a tap; the list is
        // expected to go to its last letter's group.
        brands.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, brands.getWidth() - 3, brands.getHeight() - 3, 0));
        brands.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, brands.getWidth() - 3, brands.getHeight() - 3, 0));
        Screens.pass(500);
        texts = Screens.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("S", "水漾源")));
        assertTrue("the list went to the last letter", brands.getFirstVisiblePosition() > 0);
    }

    /**
     * Depth-first in tree order, the view itself included; returns the first view of the type, or
     * null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
