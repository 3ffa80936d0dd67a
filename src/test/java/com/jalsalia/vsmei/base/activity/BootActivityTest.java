/*
 * Tests the launch path from BootActivity, following each screen the app starts through
 * Screens.next. A fresh install goes through the help pages and the region picker to the home
 * screen and its feed. A returning guest meets the new-customer ad screen first, and boots
 * straight to home once the server's zone 606 ads are removed. feedTitles and feedAds are public
 * static so that other tests can read the home feed the same way.
 */
package com.jalsalia.vsmei.base.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.others.activity.NewCustomerAdActivity;
import com.jalsalia.vsmei.sale.activity.WarePopActivity;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.sale.model.SalesAdapterDataItem;
import com.synerel.sdk.warehouse.WareHouse;
import com.synerel.sdk.warehouse.modle.HouseResult;

import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The titles of the posts the home feed holds. */
    public static List<String> feedTitles(Activity home) {
        // The feed list has header views, so getAdapter returns a HeaderViewListAdapter;
        // unwrapping it gives the rows alone. Only rows whose data is a CircleListItemModel are
        // posts; other row kinds are skipped.
        Adapter adapter = ((ListView) home.findViewById(R.id.sale_main_lv)).getAdapter();
        adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object data = ((SalesAdapterDataItem) adapter.getItem(i)).getData();
            if (data instanceof CircleListItemModel) {
                titles.add(((CircleListItemModel) data).title);
            }
        }
        return titles;
    }

    /** The names of the ads the home feed holds, in every row kind. */
    public static List<String> feedAds(Activity home) {
        Adapter adapter = ((HeaderViewListAdapter) ((ListView) home.findViewById(R.id.sale_main_lv)).getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object data = ((SalesAdapterDataItem) adapter.getItem(i)).getData();
            // A row holds either one item or a list of them; wrapping a single item in a singleton
            // list lets one loop handle both, and only SalesADDataItem entries are counted.
            for (Object ad : data instanceof List ? (List<?>) data : java.util.Collections.singletonList(data)) {
                if (ad instanceof SalesADDataItem) {
                    names.add(((SalesADDataItem) ad).mc_key_name);
                }
            }
        }
        return names;
    }

    @Test
    public void freshInstallGoesThroughHelpAndRegionPickerToHome() {
        // No preferences are saved first, so the app starts as on a fresh install.
        Robolectric.buildActivity(BootActivity.class).setup();
        Activity help = Screens.next(3000);
        assertTrue(help instanceof SlideHelpActivity);
        ViewPager pager = (ViewPager) help.findViewById(R.id.viewpager);
        // ViewPager keeps only the pages near the current one as children, so after jumping to the
        // last page the loop clicks the visible button among them.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
        }

        Activity picker = Screens.next(3000);
        assertTrue(picker instanceof WarePopActivity);
        // The picker opened on first run hides its back button.
        assertEquals(View.GONE, picker.findViewById(R.id.title_left).getVisibility());
        // Lets the region list arrive from the server before it is searched.
        Screens.pass(1000);
        ListView regions = (ListView) picker.findViewById(R.id.wareListView);
        // The loop stops at the first row whose province is 上海; -1 means no such row was found.
        int shanghai = -1;
        for (int i = 0; i < regions.getAdapter().getCount() && shanghai < 0; i++) {
            Object item = regions.getAdapter().getItem(i);
            if (item instanceof HouseResult && "上海".equals(((HouseResult) item).getProvince_name())) {
                shanghai = i;
            }
        }
        // The list's item listener gets position shanghai; the view and id passed are not real
        // ones.
        regions.performItemClick(null, shanghai, 0);

        Activity home = Screens.next(5000);
        assertTrue(home instanceof MainActivity);
        // After a region is chosen, first_run_key is stored as false.
        assertFalse(SharePreferencesUtil.getBoolean("first_run_key", true));
        assertEquals("VIP_SH", WareHouse.getWareHouseKey(home));
        Screens.pass(2000);
        List<String> texts = Screens.texts(home);
        assertTrue(texts.containsAll(java.util.Arrays.asList("首页", "美妆", "购物车", "我的")));
        // The feed loads asynchronously; await runs the main looper for up to ten seconds until
        // the post appears.
        BackendRule.await(() -> feedTitles(home).contains("冬季干皮急救指南：三步锁住水分"));
        List<String> titles = feedTitles(home);
        assertFalse(titles.contains("（草稿）年度爱用物"));
    }

    @Test
    public void returningUserSeesTheNewCustomerAdOnlyWhenTheServerHasOne() {
        // No user, and first run and the sale guide both marked as done, so the boot goes to the
        // ad screen and not to the help pages.
        com.synerel.sdk.session.common.utils.UserEntityKeeper.clear();
        SharePreferencesUtil.saveBoolean("first_run_key", false);
        SharePreferencesUtil.saveBoolean("fist_show_sale_fragment_guide", false);
        Robolectric.buildActivity(BootActivity.class).setup();
        assertTrue(Screens.next(3000) instanceof NewCustomerAdActivity);
        Activity home = Screens.next(5000);
        assertTrue(home instanceof MainActivity);
        Screens.pass(2000);
        assertTrue(Screens.texts(home).containsAll(java.util.Arrays.asList("首页", "美妆", "购物车", "我的")));
        BackendRule.await(() -> feedTitles(home).contains("冬季干皮急救指南：三步锁住水分"));

        // The server answers from its data object, so removing every ad of zone 606 changes the
        // next boot's answer; walking backward keeps the indices still to be read in place.
        JsonArray ads = backend.server.data.getAsJsonArray("ads");
        for (int i = ads.size() - 1; i >= 0; i--) {
            if ("606".equals(ads.get(i).getAsJsonObject().get("zone_id").getAsString())) {
                ads.remove(i);
            }
        }
        // A second boot within the same test now goes straight to MainActivity.
        Robolectric.buildActivity(BootActivity.class).setup();
        assertTrue(Screens.next(3000) instanceof MainActivity);
    }
}
