/*
 * Reaches the hot-labels screen from an ad on the categories tab, then checks which labels it
 * lists and what a label's page shows. It collects every view that has the banner id and waits for
 * each one to fill. It then clicks their pages' images in turn until a started intent names
 * HotKeyActivity, and starts that intent by hand. From the label page it checks the articles and
 * goods that match the label, and the screen and extras started by tapping an article and a goods
 * row.
 */
package com.jalsalia.vsmei.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;

import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.sale.activity.ProductDetailActivity;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hot labels ad of the categories tab: the labels in force, then a label's articles and goods. */
@RunWith(RobolectricTestRunner.class)
public class HotKeyActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void hotLabelsOpenTheirArticlesAndGoods() {
        Activity home = SearchActivityTest.categoriesTab();
        List<View> banners = new ArrayList<View>();
        // Collected by id because the id occurs more than once on the screen, and the hot labels
        // ad sits in a later banner.
        collect(home.getWindow().getDecorView(), R.id.vp_sale_main_ad, banners);
        Intent opened = null;
        for (View banner : banners) { // the home's banner, then the 精选 page's: 热门标签 among its ads
            // The banner's pages are built from the backend, so the loop waits until there are
            // some.
            BackendRule.await(() -> ((ViewGroup) banner).getChildCount() > 0);
            // opened carries over from one banner to the next, so once a HotKeyActivity intent is
            // seen, the remaining banners get no clicks.
            for (int i = 0; i < ((ViewGroup) banner).getChildCount() && (opened == null || !opened.getComponent().getClassName().equals(HotKeyActivity.class.getName())); i++) {
                ((ViewGroup) banner).getChildAt(i).findViewById(R.id.image).performClick();
                // Each click's intent is read and replaced, so ads that start other screens are
                // passed over.
                opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        // Robolectric only records started intents, so the found one is started here.
        Activity hotKeys = Screens.start(opened);
        Screens.pass(2000);
        assertTrue(Screens.texts(hotKeys).containsAll(Arrays.asList("#美白", "#补水", "#口红", "#抗老")));
        assertFalse("a label not in force", Screens.texts(hotKeys).contains("#祛痘"));
        // Opens the 补水 label's page, whose articles and goods must all carry that label.
        SearchActivityTest.tapText(hotKeys.getWindow().getDecorView(), "#补水");
        Activity detail = Screens.next(3000);
        Screens.pass(3000);
        List<String> texts = Screens.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("补水", "资讯", "妆品", "冬季干皮急救指南：三步锁住水分", "敏感肌换季总泛红，该怎么护理？",
                "水漾源 | 水漾源 氨基酸温和洁面乳", "水漾源 | 水漾源 深层保湿面霜")));
        assertFalse(texts.contains("五款平价口红实测，黄皮也能放心涂"));
        assertFalse(texts.contains("花研社 | 花研社 丝绒雾面口红"));

        SearchActivityTest.tapText(detail.getWindow().getDecorView(), "冬季干皮急救指南：三步锁住水分");
        assertEquals(CircleWebViewActivity.class.getName(), opened());
        // Switches to the goods tab (妆品) before tapping a goods row.
        SearchActivityTest.tapText(detail.getWindow().getDecorView(), "妆品");
        SearchActivityTest.tapText(detail.getWindow().getDecorView(), "水漾源 | 水漾源 深层保湿面霜");
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The goods row passes its gid inside the serialized BaseExchangeModel extra.
        assertEquals("50003", ((ProductDetailCacheBean) product.getSerializableExtra("BaseExchangeModel")).gid);
    }

    /**
     * Depth-first in tree order, adding every match, including views nested inside a match.
     */
    static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Reads and removes the next started intent; throws NullPointerException if no screen started
     * since the last read.
     */
    static String opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
