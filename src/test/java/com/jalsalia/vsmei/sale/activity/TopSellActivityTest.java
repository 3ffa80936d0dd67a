/*
 * A Robolectric test of the best-sellers ranking opened from the third-row tag cell of the home
 * feed. It first zeroes the stock of one seed goods so that goods shows as sold out. It then
 * checks the ranked order, opening a product, buying from a row, and refusing a sold-out buy.
 * inCart() reads counts from the backend cart of user 10001, which the test signs in as.
 */
package com.jalsalia.vsmei.sale.activity;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.sale.adapter.TopSellAdapter;
import com.jalsalia.vsmei.sale.fragment.SalesFragmentTest;
import com.jalsalia.vsmei.sale.model.response.TopSellBrand;

import java.util.List;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;
import com.synerel.sdk.warehouse.WareHouse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TopSellActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Returns the size's count in the cart, or 0 when the size is not there, so counts can be
     * summed.
     */
    private int inCart(String sizeId) {
        for (JsonElement e : backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").getAsJsonArray("items")) {
            if (sizeId.equals(e.getAsJsonObject().get("sizeId").getAsString())) {
                return e.getAsJsonObject().get("num").getAsInt();
            }
        }
        return 0;
    }

    /** From the feed's 热销榜 tag: most sold first; a row opens its product; buy adds it to the cart; a sold-out one is refused. */
    @Test
    public void rankingOpensProductsAndBuys() {
        MineSteps.signIn(backend.server, "10001");
        WareHouse.updateWareHouse(RuntimeEnvironment.getApplication(), "VIP_SH", "310000", "上海", "上海");
        // Sets the first size of the third seed goods to a stock of 0; the test later expects 水漾源
        // 深层保湿面霜 to be sold out and size 500031 to stay out of the cart.
        backend.server.data.getAsJsonArray("goods").get(2).getAsJsonObject().getAsJsonArray("sizes")
                .get(0).getAsJsonObject().addProperty("stock", 0);
        Activity home = SalesFragmentTest.home();
        // Cell 0 of the tag grid in feed row 1 opens the ranking.
        GridView modules = (GridView) SalesFragmentTest.row(home, 1).findViewById(R.id.cell_3tags_layout);
        modules.getAdapter().getView(0, null, modules).findViewById(R.id.ad_img).performClick();
        Activity top = Screens.next(1000);
        assertTrue(top instanceof TopSellActivity);
        Screens.pass(2000);

        ListView list = (ListView) top.findViewById(R.id.topsell_main_lv);
        // The ranking is read from the wrapped adapter's items, not the screen, so rows not laid
        // out count too.
        List<TopSellBrand> ranked = ((TopSellAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getTopSelledItems();
        assertEquals("花研社 丝绒雾面口红", ranked.get(0).product_name);
        assertEquals("水漾源 玻尿酸补水精华液", ranked.get(1).product_name);
        assertEquals(8, ranked.size());
        assertTrue(Screens.texts(top).containsAll(java.util.Arrays.asList("157人已购买", "65人已购买")));
        // Adapter position getHeaderViewsCount() is the first ranked row, past the headers.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);

        first.performClick();
        Activity detail = Screens.next(1000);
        assertTrue(detail instanceof ProductDetailActivity);
        assertEquals("50004", ((ProductDetailCacheBean) detail.getIntent().getSerializableExtra("BaseExchangeModel")).gid);

        // The two sizes of goods 50004 are summed, so the check holds whichever size the buy adds.
        int before = inCart("500041") + inCart("500042");
        first.findViewById(R.id.tv_vp_adapter_handpicked_product_buy).performClick();
        Screens.pass(2000);
        assertEquals(before + 1, inCart("500041") + inCart("500042"));

        int soldOut = 0;
        // Finds the sold-out goods' place in the ranking; if it is missing, get throws once
        // soldOut passes the end.
        while (!"水漾源 深层保湿面霜".equals(ranked.get(soldOut).product_name)) {
            soldOut++;
        }
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + soldOut, null, list);
        TextView buy = (TextView) row.findViewById(R.id.tv_vp_adapter_handpicked_product_buy);
        assertEquals("已抢光", buy.getText().toString());
        buy.performClick();
        Screens.pass(2000);
        // The refused buy leaves size 500031 absent from the cart, which inCart reads as 0.
        assertEquals(0, inCart("500031"));
    }
}
