/*
 * Exercises the home screen's cart tab against user 10001's cart in the backend data. `cartTab`
 * builds MainActivity, switches to the cart tab and drains the starts this causes, keeping the
 * controller in a static field that the After method tears down. `row` and `collect` find a list
 * row by the trimmed text of a descendant TextView, `tap` clicks a view inside that row, and
 * `confirm` clicks a dialog button by its label. `inCart` and `history` read the stored cart and
 * recently deleted list back, so each UI step is checked against server state.
 */
package com.jalsalia.vsmei.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.CartToTimeWarningActivity;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab of the home screen: its goods and totals, counts, deleting, the recently deleted goods, an emptied cart. */
@RunWith(RobolectricTestRunner.class)
public class SdkCartFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Static so the static cartTab helper can record it; it is null whenever no home screen is
     * open.
     */
    private static ActivityController<MainActivity> homeScreen;

    /** The home screen leaves with its test, so its receivers hear no later test. */
    @After
    public void leaveHome() {
        // Destroying the screen unregisters its receivers, and nulling the field keeps a later
        // test from destroying it twice.
        if (homeScreen != null) {
            homeScreen.pause().stop().destroy();
            homeScreen = null;
        }
    }

    static Activity cartTab() {
        // setup() creates, starts and resumes the home screen before any tab is clicked.
        homeScreen = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        Activity home = homeScreen.get();
        // 2000 ms let home load before the cart tab is clicked, and 3000 ms more let the cart
        // load.
        Screens.pass(2000);
        home.findViewById(R.id.cart).performClick();
        Screens.pass(3000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the version check's and others' screens
        }
        return home;
    }

    /** The row of the cart (or of the recently deleted goods) showing this goods' name. */
    static View row(Activity screen, int listId, String name) {
        // Takes the first match in depth-first order and climbs parents until the parent is the
        // list, so the result is the list's direct child; found.get(0) throws if no text matches.
        List<View> found = new ArrayList<>();
        collect(screen.findViewById(listId), name, found);
        View view = found.get(0);
        // collect searched only inside the listId view, so climbing from a match reaches a child
        // of it.
        while (((View) view.getParent()).getId() != listId) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * A depth-first search that adds every TextView whose trimmed text equals the given text
     * exactly; the children of a match are searched too.
     */
    static void collect(View view, String text, List<View> out) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            out.add(view);
        }
        // The instanceof test in the loop condition makes a leaf view run zero rounds instead of
        // failing the cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text, out);
        }
    }

    /** The view of this id the user sees (pages of a pager repeat ids). */
    static View shown(View view, int id) {
        // A match that is hidden is passed over, but its children are still searched; the first
        // visible match in depth-first order wins, or null if none.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tap(Activity screen, int listId, String name, int id) {
        row(screen, listId, name).findViewById(id).performClick();
        // 2000 ms give the server round trip and the list refresh time to finish.
        Screens.pass(2000);
    }

    static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView left = (TextView) dialog.findViewById(R.id.left_button);
        (button.equals(left.getText().toString()) ? left : dialog.findViewById(R.id.right_button)).performClick();
        Screens.pass(2000);
    }

    /**
     * Returns the count as a string, or null when the size is not in the cart at all.
     */
    String inCart(String sizeId) {
        for (JsonElement e : backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").getAsJsonArray("items")) {
            if (sizeId.equals(e.getAsJsonObject().get("sizeId").getAsString())) {
                return e.getAsJsonObject().get("num").getAsString();
            }
        }
        return null;
    }

    /**
     * Size ids of 10001's recently deleted list in stored order, space-joined; an empty list gives
     * "", e.g. "500061 500021".
     */
    String history() {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : backend.server.data.getAsJsonObject("cartHistory").getAsJsonArray("10001")) {
            out.append(e.getAsJsonObject().get("sizeId").getAsString()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void countsChangeWithinTheirLimitsAndADeletedGoodsGoesToTheRecentlyDeleted() {
        MineSteps.signIn(backend.server, "10001");
        Activity home = cartTab();
        List<String> screen = Screens.texts(home);
        // The seeded cart holds two shipping groups: the lipstick with subtotal ¥178 and the serum
        // with its 满199减20 offer and subtotal ¥168, for a total of ¥346.0 = 178 + 168.
        assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList("品牌商发货", "花研社 丝绒雾面口红", "小计：¥178",
                "唯美发货", "满199减20", "水漾源 玻尿酸补水精华液", "已免运费", "小计：¥168", "¥346.0")));

        // One more lipstick makes 3, and the subtotal becomes 267: at 178 / 2 = 89 each, 3 × 89 =
        // 267.
        tap(home, R.id.cart_main_layout, "花研社 丝绒雾面口红", R.id.cart_listitem_num_inc_iv);
        assertEquals("3", inCart("500041"));
        assertTrue(Screens.texts(home).contains("小计：¥267"));
        // The serum's count is 1, so decreasing is refused with a toast instead of reaching 0.
        tap(home, R.id.cart_main_layout, "水漾源 玻尿酸补水精华液", R.id.cart_listitem_num_red_iv);
        assertEquals("不能再减少了", ShadowToast.getTextOfLatestToast());
        tap(home, R.id.cart_main_layout, "花研社 丝绒雾面口红", R.id.cart_listitem_num_red_iv);
        assertEquals("2", inCart("500041"));

        tap(home, R.id.cart_main_layout, "水漾源 玻尿酸补水精华液", R.id.cart_listitem_product_del_iv);
        // 保留 in the delete dialog keeps the goods, so its count stays 1.
        confirm("保留");
        assertEquals("1", inCart("500021"));
        tap(home, R.id.cart_main_layout, "水漾源 玻尿酸补水精华液", R.id.cart_listitem_product_del_iv);
        // 删除 removes the serum from the cart and appends its size after 500061, which was already
        // in the history.
        confirm("删除");
        assertNull(inCart("500021"));
        assertEquals("500061 500021", history());
        // After 5000 ms the recently deleted section lists the serum, and the total is the
        // lipstick's ¥178.0 alone.
        Screens.pass(5000);
        screen = Screens.texts(home);
        assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList("最近删除的商品", "水漾源 玻尿酸补水精华液", "¥178.0")));
    }

    @Test
    public void recentlyDeletedGoodsAreBoughtAgainOrRemoved() {
        MineSteps.signIn(backend.server, "10001");
        Activity home = cartTab();
        // The op button on a history row puts size 500061 back with count 1 and leaves the
        // history, which held only it, empty.
        tap(home, R.id.cart_history_layout, "青木集 白茶淡香水", R.id.cart_history_op_btn);
        assertEquals("1", inCart("500061"));
        assertEquals("", history());
        assertTrue(Screens.texts(home).contains("小计：¥367"));

        // Deleted again, the goods returns to the history; deleting it from the history row
        // removes it for good, so its name leaves the screen.
        tap(home, R.id.cart_main_layout, "青木集 白茶淡香水", R.id.cart_listitem_product_del_iv);
        confirm("删除");
        tap(home, R.id.cart_history_layout, "青木集 白茶淡香水", R.id.cart_listitem_product_del_iv);
        confirm("删除");
        assertEquals("", history());
        assertFalse(Screens.texts(home).contains("青木集 白茶淡香水"));
    }

    @Test
    public void aGoodsOpensItsPageAndAnEmptiedCartLeadsHome() {
        MineSteps.signIn(backend.server, "10001");
        Activity home = cartTab();
        // Clicking the row itself, rather than a button in it, opens the goods page with gid 50004
        // in its bean.
        row(home, R.id.cart_main_layout, "花研社 丝绒雾面口红").performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("50004", ((ProductDetailCacheBean) detail.getSerializableExtra("BaseExchangeModel")).gid);

        tap(home, R.id.cart_main_layout, "花研社 丝绒雾面口红", R.id.cart_listitem_product_del_iv);
        confirm("删除");
        tap(home, R.id.cart_main_layout, "水漾源 玻尿酸补水精华液", R.id.cart_listitem_product_del_iv);
        confirm("删除");
        // With both goods deleted, the stored items array is empty and the screen shows the
        // empty-cart text without a checkout label.
        assertEquals(0, backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").getAsJsonArray("items").size());
        List<String> screen = Screens.texts(home);
        assertTrue(screen.toString(), screen.contains("购物车还是空的，去逛逛"));
        assertFalse(screen.contains("去结算"));
        // The empty cart's go-home link starts MainActivity with level-1 tab 1.
        home.findViewById(R.id.tv_cart_main_empty_gohome).performClick();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra(MainActivity.TAB_SELECT_LEVEL_1_TAG, -1));
    }

    void cartExpiresIn(long ms) {
        // expireAt is epoch milliseconds; the tests call this before the tab opens so the loaded
        // cart carries the new hold.
        backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").addProperty("expireAt", System.currentTimeMillis() + ms);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void checkingOutHoldsTheCartForAnotherTwentyMinutes() {
        MineSteps.signIn(backend.server, "10001");
        cartExpiresIn(90 * 1000);
        Activity home = cartTab();
        // A 90 s hold reads 01:30 or a little less by the time it shows, so the text must match
        // 00:ss or 01:ss.
        assertTrue(text(home, R.id.cart_main_info_account_ttv), text(home, R.id.cart_main_info_account_ttv).matches("0[01]:\\d\\d"));
        // The account bar's countdown and cart_leaves_time show the same text.
        assertEquals(text(home, R.id.cart_main_info_account_ttv), text(home, R.id.cart_leaves_time));

        // Checkout extends the hold: after 2000 ms the stored expireAt is more than 19 minutes
        // away, the countdown starts with 19:, and a screen has been started.
        home.findViewById(R.id.cart_main_account_layout).performClick();
        Screens.pass(2000);
        long left = backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").get("expireAt").getAsLong() - System.currentTimeMillis();
        assertTrue(String.valueOf(left), left > 19 * 60 * 1000);
        assertTrue(text(home, R.id.cart_main_info_account_ttv), text(home, R.id.cart_main_info_account_ttv).startsWith("19:"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    @Test
    public void whenTheTimeIsUpTheCartIsEmptiedAndItsGoodsAreRecentlyDeleted() throws InterruptedException {
        ShadowAlarmManager.setAutoSchedule(true); // the system's alarms go off as the clock passes them
        MineSteps.signIn(backend.server, "10001");
        // An 8 s hold, so the countdown first reads 00:0x.
        cartExpiresIn(8000);
        Activity home = cartTab();
        assertTrue(text(home, R.id.cart_main_info_account_ttv).startsWith("00:0"));
        // Sleeps in real time until expireAt; Math.max keeps the sleep at 0 if that moment has
        // already passed.
        Thread.sleep(Math.max(0, backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").get("expireAt").getAsLong() - System.currentTimeMillis()));
        // 9000 ms more let the alarm fire and the tab refresh, after which the cart shows as
        // empty.
        Screens.pass(9000);
        List<String> screen = Screens.texts(home);
        assertTrue(screen.toString(), screen.contains("购物车还是空的，去逛逛"));
        assertFalse(screen.contains("去结算"));

        // Switching to the mine tab and back reloads the cart tab, which then also lists both
        // goods as recently deleted.
        home.findViewById(R.id.mine).performClick();
        Screens.pass(1000);
        home.findViewById(R.id.cart).performClick();
        Screens.pass(3000);
        screen = Screens.texts(home);
        assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList("购物车还是空的，去逛逛", "最近删除的商品", "花研社 丝绒雾面口红", "水漾源 玻尿酸补水精华液")));
    }

    /** Five minutes before the hold runs out a warning opens over the home screen: 去结算 opens the cart, 知道了 closes it. */
    @Test
    public void fiveMinutesBeforeTheHoldRunsOutAWarningOpens() {
        ShadowAlarmManager.setAutoSchedule(true); // the system's alarms go off as the clock passes them
        com.jalsalia.vsmei.base.utils.SharePreferencesUtil.saveBoolean("fist_show_sale_fragment_guide", false); // seen before
        MineSteps.signIn(backend.server, "10001");
        // A hold of 5 minutes plus 6 s puts the warning 6 s after start, inside the 8000 ms that
        // Screens.next allows.
        cartExpiresIn(5 * 60 * 1000 + 6000);
        // Built here rather than through cartTab, but stored in homeScreen so the After method
        // still tears it down.
        homeScreen = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        Activity warning = Screens.next(8000);
        assertTrue(String.valueOf(warning), warning instanceof CartToTimeWarningActivity);
        // The warning's texts in order: the message, then 知道了, then 去结算.
        assertEquals(java.util.Arrays.asList("购物车里的商品快要被释放了，尽快去结算吧", "知道了", "去结算"), Screens.textsOf(warning.getWindow().getDecorView()));
        // tv_dialog_confirm is the 去结算 button: it starts CartMainActivity and finishes the
        // warning.
        warning.findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(Screens.next(1000) instanceof CartMainActivity);
        assertTrue(warning.isFinishing());

        // The same intent reopens the warning so the other button can be tried: tv_dialog_cancel
        // finishes it and starts nothing.
        Activity again = Screens.start(warning.getIntent());
        again.findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aUsableCouponIsChosenFromTheCartAndTakenOffTheTotalUntilCancelled() {
        MineSteps.signIn(backend.server, "10001");
        Activity home = cartTab();
        // One usable coupon is offered, and the total is ¥346.0 before any coupon is applied.
        assertTrue(Screens.texts(home).containsAll(java.util.Arrays.asList("1张可用", "¥346.0")));
        home.findViewById(R.id.cart_active_gift_label).performClick();
        Activity select = Screens.next(1000);
        Screens.pass(3000);
        List<String> offered = Screens.texts(select);
        // The usable C1001 is listed above the unusable header, and C1002 below it.
        assertTrue(offered.toString(), offered.indexOf("编号：C1001") < offered.indexOf("不支持使用的优惠券"));
        assertTrue(offered.indexOf("不支持使用的优惠券") < offered.indexOf("编号：C1002"));

        // shown picks the visible surebtn, since pager pages repeat ids; with nothing chosen it
        // only toasts.
        shown(select.getWindow().getDecorView(), R.id.surebtn).performClick();
        assertEquals("你还没有选择任何优惠券", ShadowToast.getTextOfLatestToast());
        android.widget.ListView coupons = (android.widget.ListView) shown(select.getWindow().getDecorView(), R.id.mListView);
        for (int i = 0; i < coupons.getCount(); i++) {
            // Each row is built through the adapter with no convert view, to find the one holding
            // 编号：C1001; that position is then clicked as a user would.
            View item = coupons.getAdapter().getView(i, null, coupons);
            List<View> sn = new ArrayList<>();
            collect(item, "编号：C1001", sn);
            if (!sn.isEmpty()) {
                coupons.performItemClick(item, i, coupons.getAdapter().getItemId(i));
            }
        }
        Screens.pass(500);
        // Confirming closes the selector; 3000 ms later home shows the coupon applied: 346 − 10 =
        // 336.
        shown(select.getWindow().getDecorView(), R.id.surebtn).performClick();
        assertTrue(select.isFinishing());
        Screens.pass(3000);
        List<String> screen = Screens.texts(home);
        assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList("已使用1张券", "满100减10[水漾源专场]", "-¥10", "¥336.0")));

        // Cancelling the coupon restores 1张可用 and the ¥346.0 total.
        home.findViewById(R.id.cart_active_gift_cancel).performClick();
        Screens.pass(3000);
        screen = Screens.texts(home);
        assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList("1张可用", "¥346.0")));
    }
}
