/*
 * Checks meimei's wallet statement list: its first page, loading more from the footer, and a
 * refresh after a row is added to the served data. Row counts come from the wrapped adapter,
 * because XListView's own adapter is a HeaderViewListAdapter around it.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.app.Activity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.widget.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletItem1ActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The statement comes eight rows a page, newest first; a tap on the footer
     * loads the rest (and nothing once all is there), a refresh starts over. */
    @Test
    public void statementPagesByEightAndRefreshes() {
        WalletUsers.signIn(backend, "meimei");
        Activity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        Screens.pass(500);
        wallet.findViewById(R.id.wallet_query_detail_btn).performClick();
        Activity screen = Screens.next(1000);
        Screens.pass(1000);
        XListView list = (XListView) screen.findViewById(R.id.mListview);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(8, rows.getCount());
        List<String> texts = Screens.texts(screen);
        // In the screen's text order, the row's label comes just before its amount.
        assertEquals("提现", texts.get(texts.indexOf("-120.00") - 1));

        // The first footer tap loads the remaining 2 rows. The second finds nothing more, so the
        // count stays at 10.
        for (int tap = 0; tap < 2; tap++) {
            // The footer is the last position of the wrapping adapter; a fresh view of it is built
            // and clicked.
            list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
            Screens.pass(1000);
            assertEquals(10, rows.getCount());
        }

        // deepCopy keeps the edits below off the original first row. The copy is dated later and
        // appended, so refresh has a newest row to show.
        JsonObject row = WalletUsers.wallet(backend, "10001").getAsJsonArray("statements").get(0).getAsJsonObject().deepCopy();
        row.addProperty("time", "2026-12-20 10:00:00");
        row.addProperty("money", "66.00");
        WalletUsers.wallet(backend, "10001").getAsJsonArray("statements").add(row);
        list.autoRefresh();
        Screens.pass(1500);
        // Refresh starts again from one page of eight, and the new row is among them with a plus
        // sign.
        assertEquals(8, rows.getCount());
        assertTrue(Screens.texts(screen).contains("+66.00"));
    }
}
