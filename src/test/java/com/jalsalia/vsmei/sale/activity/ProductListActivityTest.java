/*
 * Robolectric tests of a brand's goods list plus shared helpers that other tests use to reach
 * goods. brand() opens the list the way a brand list does, and open() taps a goods by its place.
 * goods() and texts() read names from the list's rows, and tap() presses a sort or filter.
 * signInOnLoginScreen() completes a login screen the app started. The tests check sorting and
 * stock filtering, loading a further page from the footer, collecting a warm-up brand with its
 * sale reminder and notification, and the share intent.
 */
package com.jalsalia.vsmei.sale.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.BeautyService;
import com.jalsalia.vsmei.base.activity.ShareActivity;
import com.jalsalia.vsmei.base.model.FaverNativeModel;
import com.jalsalia.vsmei.base.model.ShareInfoBundle;
import com.jalsalia.vsmei.base.utils.FaverNativeNotificationUtil;
import com.jalsalia.vsmei.base.widget.XListViewFooter;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.sale.manager.ProductListController;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A brand's page: its header and goods, the filters and sorts, more pages, collecting the brand and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The brand's page as a brand list opens it. */
    public static Activity brand(String brandId) {
        // A bare Activity is set up only to have a context to start the list from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProductListController.gotoProductListPage(from, brandId, 2);
        // The list is the intent popped next; 2000 ms are then let pass for its goods to load.
        Activity list = Screens.next(1000);
        Screens.pass(2000);
        return list;
    }

    /** The names of the goods in the list, in its order. */
    static List<String> goods(Activity list) {
        ListView lv = (ListView) list.findViewById(R.id.aslv_product_list);
        // The wrapped adapter leaves out header and footer views, so only goods rows are read.
        android.widget.ListAdapter rows = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            for (String text : texts(rows.getView(i, null, lv), new ArrayList<>())) {
                // Only texts containing a space are kept as names, since goods names here take the
                // form "brand name"; each row holds two goods, read left then right.
                if (text.contains(" ")) {
                    names.add(text);
                }
            }
        }
        return names;
    }

    /** Taps the goods at this place of the list (from 0) and opens its detail page. */
    public static Activity open(Activity list, int index) {
        ListView lv = (ListView) list.findViewById(R.id.aslv_product_list);
        // Each row holds two goods: index 3 gives row 1 and, being odd, its right cell
        // content_itemEx; index 0 gives row 0's left cell content_item.
        View row = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(index / 2, null, lv);
        row.findViewById(index % 2 == 0 ? R.id.content_item : R.id.content_itemEx).performClick();
        Activity detail = Screens.next(1000);
        Screens.pass(3000);
        return detail;
    }

    /**
     * Walks depth-first, adding a view's text before its children's; only the view's own
     * visibility is checked, not its parents'.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // The loop condition also stops at once for any view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static void tap(Activity list, int id) {
        // The chooseViewContainer is hidden, and the button is then looked up under the list view
        // itself.
        list.findViewById(R.id.chooseViewContainer).setVisibility(View.GONE);
        ((ListView) list.findViewById(R.id.aslv_product_list)).findViewById(id).performClick();
        // The 1500 ms give the re-sorted or filtered goods time to arrive before goods() reads
        // them.
        Screens.pass(1500);
    }

    /** The login screen the app started: the user signs in and it closes. */
    static void signInOnLoginScreen() {
        // Pops the next started intent, so it must be the login intent, not one left from earlier.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        ((TextView) screen.get().findViewById(R.id.userName_ET)).setText("meimei");
        ((TextView) screen.get().findViewById(R.id.passWord_ET)).setText("123456");
        screen.get().findViewById(R.id.login_BTN).performClick();
        Screens.pass(3000);
        // The login screen is taken through pause, stop and destroy as closing it would, and the
        // extra 2000 ms let the screen beneath update.
        screen.pause().stop().destroy();
        Screens.pass(2000);
    }

    @Test
    public void theBrandsGoodsAreSortedByPriceOrDiscountAndFilteredByStock() {
        Activity list = brand("301");
        List<String> screen = Screens.texts(list);
        assertEquals("水漾源", screen.get(0));
        // The second text is the sale's remaining-time line.
        assertTrue(screen.get(1), screen.get(1).startsWith("仅剩:"));
        assertTrue(screen.contains("满199减20"));
        assertEquals(Arrays.asList("水漾源 氨基酸温和洁面乳", "水漾源 玻尿酸补水精华液", "水漾源 深层保湿面霜", "水漾源 清透防晒乳"), goods(list));

        // One price tap sorts ascending; the second reverses it, so the 168.00 serum, last before,
        // comes first.
        tap(list, R.id.club_sort_price);
        assertEquals(Arrays.asList("水漾源 氨基酸温和洁面乳", "水漾源 清透防晒乳", "水漾源 深层保湿面霜", "水漾源 玻尿酸补水精华液"), goods(list));
        tap(list, R.id.club_sort_price);
        assertEquals("水漾源 玻尿酸补水精华液", goods(list).get(0));
        tap(list, R.id.club_sort_discount);
        assertEquals(Arrays.asList("水漾源 玻尿酸补水精华液", "水漾源 氨基酸温和洁面乳", "水漾源 深层保湿面霜", "水漾源 清透防晒乳"), goods(list));

        // The stock filter drops 水漾源 清透防晒乳, the sold-out goods, and keeps the others in their
        // discount order.
        tap(list, R.id.club_sort_haveproduct);
        assertEquals(Arrays.asList("水漾源 玻尿酸补水精华液", "水漾源 氨基酸温和洁面乳", "水漾源 深层保湿面霜"), goods(list));
    }

    @Test
    public void theFooterLoadsTheNextPageOfTwenty() {
        JsonObject goods = null;
        for (JsonElement e : backend.server.data.getAsJsonArray("goods")) {
            // Keeps the last seed goods with gid 50006; the copies below are made from it, and
            // goods stays null if none matches.
            goods = "50006".equals(e.getAsJsonObject().get("gid").getAsString()) ? e.getAsJsonObject() : goods;
        }
        for (int i = 1; i <= 20; i++) {
            JsonObject copy = goods.deepCopy();
            // The copies get gids 60001 to 60020 and names ending 1 to 20, so the list has 21
            // goods.
            copy.addProperty("gid", String.valueOf(60000 + i));
            copy.addProperty("name", "青木集 香氛 " + i);
            backend.server.data.getAsJsonArray("goods").add(copy);
        }
        Activity list = brand("303");
        // The first page shows 20 goods, so one is left for the footer to load.
        assertEquals(20, goods(list).size());
        ListView lv = (ListView) list.findViewById(R.id.aslv_product_list);
        for (int i = 0; i < 2; i++) {
            // the pictures of the rows it scrolled to arrive and push the footer down again
            lv.setSelection(lv.getCount() - 1);
            Screens.pass(500);
        }
        View footer = null;
        for (int i = 0; i < lv.getChildCount(); i++) {
            // Keeps the last child that is the footer, or null if none is laid out.
            footer = lv.getChildAt(i) instanceof XListViewFooter ? lv.getChildAt(i) : footer;
        }
        footer.performClick();
        Screens.pass(1500);
        // The footer's page brings the one goods left, "青木集 香氛 20", at place 20.
        assertEquals(21, goods(list).size());
        assertEquals("青木集 香氛 20", goods(list).get(20));
    }

    @Test
    public void aGuestSignsInToCollectAWarmUpBrandWhoseSaleIsThenRememberedAndToldOfOnceItStarts() {
        UserEntityKeeper.clear();
        Activity list = brand("304");
        List<String> screen = Screens.texts(list);
        assertTrue(screen.toString(), screen.contains("开售时间: 2027年1月10日"));
        assertTrue(screen.toString(), screen.contains("收藏品牌"));

        list.findViewById(R.id.bottom_collect_button_frame).performClick();
        // A guest's tap starts the login screen; after signing in the collect goes through for
        // user 10001.
        signInOnLoginScreen();

        assertEquals("已收藏品牌", ((TextView) list.findViewById(R.id.bottom_collect_text)).getText().toString());
        assertEquals("[\"304\"]", backend.server.data.getAsJsonObject("favorites").getAsJsonObject("10001").get("brands").toString());
        // Collecting a warm-up brand stores a local reminder with the brand's id.
        FaverNativeModel reminder = FaverNativeNotificationUtil.getInstance(list).queryAll().get(0);
        assertEquals("304", reminder.id);

        // An hour into the sale by the server's clock, the service's check, with the app in the background, tells of it once.
        BeautyApplication.time_delta = System.currentTimeMillis() - (reminder.sellTimeFrom + 3600) * 1000;
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(list.getPackageName(), 1, null);
        // The process list is faked with the app at IMPORTANCE_CACHED, so the app reads as being
        // in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) list.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        // Creates the service and runs one start command with flags 0 and start id 1, which does
        // the reminder check.
        Robolectric.buildService(BeautyService.class).create().startCommand(0, 1);
        List<Notification> shown = shadowOf((NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        View content = shown.get(0).contentView.apply(list, null);
        assertEquals("你收藏的柔肌坊上线啦，快去看看", ((TextView) content.findViewById(R.id.text)).getText().toString());
        // The reminder is removed once told of, so it is told of only once.
        assertTrue(FaverNativeNotificationUtil.getInstance(list).queryAll().isEmpty());

        // Taking it back asks first.
        list.findViewById(R.id.bottom_collect_button_frame).performClick();
        Screens.pass(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.right_button).performClick();
        Screens.pass(1500);
        assertEquals("[]", backend.server.data.getAsJsonObject("favorites").getAsJsonObject("10001").get("brands").toString());
        // The label goes back to its text with two leading spaces.
        assertEquals("  收藏品牌", ((TextView) list.findViewById(R.id.bottom_collect_text)).getText().toString());
    }

    @Test
    public void shareOffersTheBrandsPage() {
        MineSteps.signIn(backend.server, "10001");
        Activity list = brand("305");
        // This brand shows its imported-goods bar with the country.
        assertEquals(View.VISIBLE, list.findViewById(R.id.hitaoLinlay).getVisibility());
        assertTrue(Screens.texts(list).contains("瑞典"));
        list.findViewById(R.id.title_brand_share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareInfoBundle bundle = (ShareInfoBundle) share.getSerializableExtra("data");
        assertTrue(bundle.getUrl(), bundle.getUrl().endsWith("/share/brand/305"));
        assertEquals("北欧之露专场,全场5.5折起,正品放心购", bundle.getContent());
    }
}
