/*
 * Drives the search box reached from the categories tab, checking suggestions, results, picks,
 * paging, add to cart and search history against the rule's backend. Its static helpers are
 * shared: the hot key and brand tests use categoriesTab and tapText too. categoriesTab sets the
 * warehouse to VIP_SH before the home screen starts, so what the backend serves follows that
 * warehouse. type, tapRow and tapText each wait after acting, so loads and new screens settle
 * before the caller reads anything.
 */
package com.jalsalia.vsmei.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.search.model.SearchWord;
import com.jalsalia.vsmei.search.model.SuggestWord;
import com.synerel.sdk.warehouse.WareHouse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search box from the categories tab: suggestions, history, results, picks, paging, add to cart. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The categories tab of the home screen, with the screens it started on the way dropped. */
    public static Activity categoriesTab() {
        // Set before MainActivity starts, so its first loads already use this warehouse.
        WareHouse.updateWareHouse(RuntimeEnvironment.getApplication(), "VIP_SH", "310000", "上海", "");
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.pass(2000);
        home.findViewById(R.id.type_select).performClick();
        Screens.pass(3000);
        // Drains every intent recorded so far, so a later Screens.next or read sees only what the
        // test itself starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the version check's and the guide's screens
        }
        return home;
    }

    static Activity searchBox() {
        // Each call builds a new home screen and returns the screen the search bar starts.
        categoriesTab().findViewById(R.id.searchbar).performClick();
        return Screens.next(2000);
    }

    static void type(Activity search, String text) {
        ((EditText) search.findViewById(R.id.searchbar)).setText(text);
        // Suggestions come after the text changes, so the wait lets them load.
        Screens.pass(2000);
    }

    /** Taps the row of the search box's list that holds the word. */
    static Activity tapRow(Activity search, String word) {
        // Matches on the adapter's items, not on shown text, so a row counts whether it holds a
        // suggestion or a history word.
        ListView list = (ListView) search.findViewById(R.id.search_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String content = item instanceof SuggestWord ? ((SuggestWord) item).getContent()
                    : item instanceof SearchWord ? ((SearchWord) item).getContent() : null;
            if (word.equals(content)) {
                // The item's position is passed as its id too, and the child at the same index is
                // taken as its view.
                list.performItemClick(list.getChildAt(i), i, i);
                Activity next = Screens.next(2000);
                Screens.pass(2000);
                return next;
            }
        }
        // Fails with the word when no item holds it.
        throw new AssertionError("no row " + word);
    }

    /** Taps the view showing the text, the nearest of its parents that takes taps, or its row of a list. */
    public static void tapText(View view, String text) {
        // If no shown view has the text, find returns null and the loop below throws
        // NullPointerException.
        View found = find(view, text);
        // Climbs until it reaches a view with a click listener or a direct child of a list,
        // because a list row takes item clicks, not its own.
        while (!found.hasOnClickListeners() && !(found.getParent() instanceof AdapterView)) {
            found = (View) found.getParent();
        }
        if (found.hasOnClickListeners()) {
            found.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) found.getParent();
            int position = list.getPositionForView(found);
            list.performItemClick(found, position, list.getItemIdAtPosition(position));
        }
        Screens.pass(2000);
    }

    static View find(View view, String text) {
        // The text must match exactly, without the trim that CheckoutSteps.tap does, and only a
        // shown view counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void typedWordSuggestsThenSearchesAddsToCartAndIsKeptInHistory() {
        MineSteps.signIn(backend.server, "10001");
        Activity search = searchBox();
        search.findViewById(R.id.searchbar_confirm_btn).performClick();
        // Screens.next with 500 ms returns null when nothing started.
        assertNull("an empty keyword searches nothing", Screens.next(500));

        type(search, "补水");
        List<String> suggestions = Screens.texts(search);
        // Suggestions hold both the keyword itself and names of goods on sale.
        assertTrue(suggestions.contains("补水"));
        assertTrue(suggestions.contains("水漾源 玻尿酸补水精华液"));
        assertFalse("not on sale yet", suggestions.contains("柔肌坊 牛油果身体乳"));

        // Tapping a suggestion opens the results and finishes the search screen.
        Activity results = tapRow(search, "补水");
        assertTrue(search.isFinishing());
        List<String> rows = Screens.texts(results);
        assertTrue(rows.contains("水漾源 | 水漾源 氨基酸温和洁面乳"));
        assertTrue(rows.contains("北欧之露 | 北欧之露 冰川水保湿面膜"));
        assertFalse(rows.contains("花研社 | 花研社 丝绒雾面口红"));

        ListView list = (ListView) results.findViewById(R.id.search_result_list);
        // Finds the row by its goods name and clicks that row's own add-to-cart button; only
        // laid-out rows are looked at.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), "水漾源 | 水漾源 氨基酸温和洁面乳") != null) {
                list.getChildAt(i).findViewById(R.id.add_cart).performClick();
            }
        }
        Screens.pass(3000);
        // Checked as raw JSON text: this user's cart must hold the quoted id 500011.
        assertTrue(backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").toString().contains("\"500011\""));

        // The results screen's search bar opens the search box again, which now lists the history.
        results.findViewById(R.id.searchbar).performClick();
        search = Screens.next(2000);
        Screens.pass(2000);
        search.findViewById(R.id.searchbar_right).performClick();
        Screens.pass(500);
        assertTrue(Screens.texts(search).contains("补水"));
        // The clear entry is a row of the search list, reached through tapText's list-item path if
        // it has no click listener.
        tapText(search.findViewById(R.id.search_list), "清除搜索历史");
        assertFalse(Screens.texts(search).contains("补水"));
    }

    @Test
    public void noResultShowsThePicksAndLongResultsLoadMorePages() {
        Activity search = searchBox();
        type(search, "无此商品");
        // A word that matches nothing still gets a row to search for it.
        assertTrue(Screens.texts(search).contains("搜索“无此商品”"));
        type(search, "补水");
        assertTrue(Screens.texts(search).contains("水漾源 玻尿酸补水精华液"));
        // Typing a matching word replaces that row with suggestions.
        assertFalse(Screens.texts(search).contains("搜索“无此商品”"));
        type(search, "无此商品");
        tapText(search.findViewById(R.id.search_list).getRootView(), "搜索“无此商品”");
        Activity results = Screens.next(2000);
        Screens.pass(2000);
        // With no result the screen shows picks, whose names join brand and goods around the bar
        // without spaces, unlike result rows.
        List<String> picks = Screens.texts(results);
        assertTrue(picks.toString(), picks.contains("花研社|花研社 丝绒雾面口红"));
        assertTrue(picks.contains("北欧之露|北欧之露 冰川水保湿面膜"));
        assertFalse(picks.contains("水漾源|水漾源 氨基酸温和洁面乳"));

        // Worked: copies of the first goods named 小样 0 to 小样 21 with gids 60000 to 60021, 22 in
        // all, more than a page.
        for (int i = 0; i < 22; i++) {
            JsonObject goods = backend.server.data.getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
            goods.addProperty("gid", String.valueOf(60000 + i));
            goods.addProperty("name", "小样 " + i);
            backend.server.data.getAsJsonArray("goods").add(goods);
        }
        results.findViewById(R.id.searchbar).performClick();
        search = Screens.next(2000);
        type(search, "小样");
        search.findViewById(R.id.searchbar_confirm_btn).performClick();
        results = Screens.next(2000);
        Screens.pass(2000);
        ListView list = (ListView) results.findViewById(R.id.search_result_list);
        // Header and footer rows are taken off the adapter's count, leaving 20 goods on the first
        // page.
        assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Builds the adapter's last view, the footer, and clicks it to load the next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // the footer: 查看更多
        Screens.pass(2000);
        // The second page brings the other 2 of the 22.
        assertEquals(22, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
