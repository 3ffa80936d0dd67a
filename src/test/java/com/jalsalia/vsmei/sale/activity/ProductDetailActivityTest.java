/*
 * Robolectric tests of the goods detail screen, each reached through detail(), which opens a
 * brand's list and taps a goods by its place. size() finds a size cell by its label. inCart() and
 * favorites() read the backend's JSON for user 10001 so the tests can check what the screen sent.
 * The tests cover pricing and coupons, the size rule for adding, the chart, gallery, share and
 * brand screens, the favourite toggle with its confirmation, and sold-out and warm-up states.
 */
package com.jalsalia.vsmei.sale.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.model.ShareInfoBundle;
import com.jalsalia.vsmei.circle.activity.CirclePicsListActivity;
import com.jalsalia.vsmei.circle.model.bean.CirclePicsgalleryCacheBean;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.sale.model.WMBrand;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendRule;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods' page opened from its brand's list: prices, sizes, coupons, favourite, its other screens, sold-out and warm-up states. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Index counts goods in list order from 0, as ProductListActivityTest.open reads it.
     */
    static Activity detail(String brandId, int index) {
        return ProductListActivityTest.open(ProductListActivityTest.brand(brandId), index);
    }

    /**
     * Cells are built by the grid's adapter rather than taken from its children, so a cell not
     * laid out yet is still found; returns null when no label equals name.
     */
    static TextView size(Activity detail, String name) {
        GridView grid = (GridView) detail.findViewById(R.id.stock_size_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView size = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.ItemText);
            if (name.equals(size.getText().toString())) {
                return size;
            }
        }
        return null;
    }

    /**
     * Returns the count as a string for the size in user 10001's cart, or null when the size is
     * not there.
     */
    private String inCart(String sizeId) {
        for (JsonElement e : backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").getAsJsonArray("items")) {
            if (sizeId.equals(e.getAsJsonObject().get("sizeId").getAsString())) {
                return e.getAsJsonObject().get("num").getAsString();
            }
        }
        return null;
    }

    /**
     * The JSON text of the id list under this kind, so tests compare against strings such as "[]".
     */
    private String favorites(String kind) {
        return backend.server.data.getAsJsonObject("favorites").getAsJsonObject("10001").get(kind).toString();
    }

    @Test
    public void theDetailShowsPricesPromotionsAndTheUsersBrandCouponsAndAddsThePickedSize() {
        MineSteps.signIn(backend.server, "10001");
        Activity detail = detail("301", 1);
        List<String> screen = Screens.texts(detail);
        // The first five texts on screen, in order, are name, price, list price, discount and
        // shipping.
        assertEquals(Arrays.asList("水漾源 玻尿酸补水精华液", "168.00", "￥398.00", "(4.2折)", "包邮"), screen.subList(0, 5));
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("你有一张专场券，满100可用", "你有一张全场券，满300可用", "满199减20",
                "30ml", "50ml", "进入水漾源  >", "规格:", "30ml/50ml", "分类:", "精华")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.product_authorize_frame).getVisibility());
        // The 50ml cell is disabled; the size chart below shows that size with a stock of 0.
        assertFalse(size(detail, "50ml").isEnabled());

        detail.findViewById(R.id.tv_add_to_cart).performClick();
        // Adding with no size picked only shows this toast.
        assertEquals("请选择一个尺码", ShadowToast.getTextOfLatestToast());
        size(detail, "30ml").performClick();
        detail.findViewById(R.id.tv_add_to_cart).performClick();
        Screens.pass(2000);
        // The backend's cart for 10001 holds a count of "2" for size 500021 after this add.
        assertEquals("2", inCart("500021"));
    }

    @Test
    public void sizeChartGalleryShareAndBrandOpenTheirScreens() throws Exception {
        Activity detail = detail("301", 1);
        detail.findViewById(R.id.good_detail_size_web).performClick();
        Intent chart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpecialWebViewActivity.class.getName(), chart.getComponent().getClassName());
        // The chart HTML is passed in the intent extra, here with the 50ml row at 0.
        assertTrue(chart.getStringExtra(SpecialWebViewActivity.HTML_CONTENT).contains("<td>50ml</td><td>0</td>"));
        Screens.start(chart);

        detail.findViewById(R.id.iv_viewpager_good_photo).performClick();
        Activity gallery = Screens.next(500);
        assertEquals(CirclePicsListActivity.class, gallery.getClass());
        // The gallery reads its pictures from a shared singleton, here one picture served by the
        // local backend on its configured port.
        assertEquals(Arrays.asList("http://127.0.0.1:" + BackendServer.configuredPort() + "/img/goods_50002.png"), CirclePicsgalleryCacheBean.getInstance().urls);

        detail.findViewById(R.id.title_product_share).performClick();
        ShareInfoBundle share = (ShareInfoBundle) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getSerializableExtra("data");
        // The shared page addresses the brand 301 and goods 50002.
        assertTrue(share.getUrl(), share.getUrl().endsWith("/share/product/301/50002"));

        detail.findViewById(R.id.go_brand_btn).performClick();
        Intent brand = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("301", ((WMBrand) brand.getSerializableExtra("brand")).bid);
    }

    @Test
    public void aFavouriteIsAddedAndTakenBackAfterAsking() {
        MineSteps.signIn(backend.server, "10001");
        Activity detail = detail("301", 0);
        detail.findViewById(R.id.my_product_favor).performClick();
        Screens.pass(2000);
        // The first tap adds goods 50001, with no confirmation.
        assertEquals("[\"50001\"]", favorites("goods"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.my_product_favor).performClick();
        Screens.pass(500);
        // A second tap asks first; the right button confirms removal.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.right_button).performClick();
        Screens.pass(2000);
        assertEquals("[]", favorites("goods"));
    }

    @Test
    public void soldOutGoodsCannotBeBoughtAndAWarmUpOneIsCollectedInstead() {
        UserEntityKeeper.clear();
        // Goods 3 of brand 301 is the sold-out one.
        Activity soldOut = detail("301", 3);
        assertEquals("水漾源 清透防晒乳", Screens.texts(soldOut).get(0));
        TextView buy = (TextView) soldOut.findViewById(R.id.tv_add_to_cart);
        assertEquals("已抢光", buy.getText().toString());
        assertFalse(buy.isEnabled());

        Activity warmUp = detail("304", 0);
        // A warm-up goods hides the buy bar and shows a collect bar instead.
        assertEquals(View.GONE, warmUp.findViewById(R.id.rl_product_detail_buy).getVisibility());
        assertEquals(View.VISIBLE, warmUp.findViewById(R.id.bottom_collect_layout).getVisibility());
        assertTrue(Screens.texts(warmUp).contains("收藏商品"));
    }
}
