/*
 * Adds goods to the cart from ProductDetailActivity against the test backend. signIn stores user
 * 10001 directly through UserEntityKeeper, detail opens the page for a gid, and tapBuy taps the
 * buy button and returns the latest toast's text. One test adds until the per-person limit of 2
 * and checks the toast, the bag badge and the stored cart quantity. One starts as a guest, expects
 * LoginActivity, and sees the goods added only once the login screen is done. One sends haitao
 * goods with a quantity of 2 to the SDK checkout, bypassing the cart.
 */
package com.jalsalia.vsmei.sale.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.sale.activity.ProductDetailActivity;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;
import com.synerel.sdk.cart.ui.activity.SDKContainerActivity;
import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.session.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Adding to the cart from a product's detail page: login first, the stock and limits the server keeps, the badge. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartManagerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Writes a signed-in user 10001 straight into UserEntityKeeper so the detail page treats the
     * tap as coming from a logged-in user.
     */
    static void signIn() {
        UserEntity user = new UserEntity();
        user.setUserToken("tk10001a7f3c2e9");
        user.setUserSecret("sc10001d41b8e6a");
        user.setUserId("10001");
        user.setUserName("meimei");
        user.setType(2000);
        user.setAuto(true);
        UserEntityKeeper.writeAccessToken(user);
    }

    /** The detail page as a product list opens it. */
    static Activity detail(String gid) {
        // Passes the bean under the "BaseExchangeModel" extra, the key the page reads, and waits
        // two seconds for the page to load.
        ProductDetailCacheBean bean = new ProductDetailCacheBean();
        bean.gid = gid;
        bean.goods_rank = "1";
        bean.cp_from = 2;
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("BaseExchangeModel", bean));
        Screens.pass(2000);
        return detail;
    }

    static String tapBuy(Activity detail) {
        detail.findViewById(R.id.tv_add_to_cart).performClick();
        Screens.pass(2000);
        // Returns the text of the most recent toast, which need not come from this tap, or null
        // when no toast has been shown.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    /**
     * Returns a TextView's text, or joins the texts of all descendants in child order, so a custom
     * toast layout reads as one string. Any other leaf view adds nothing.
     */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private String inCart(String sizeId) {
        for (com.google.gson.JsonElement e : backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").getAsJsonArray("items")) {
            if (sizeId.equals(e.getAsJsonObject().get("sizeId").getAsString())) {
                return e.getAsJsonObject().get("num").getAsString();
            }
        }
        return null;
    }

    @Test
    public void eachAddCountsOnTheBadgeUntilThePurchaseLimit() {
        signIn();
        Activity detail = detail("50006");
        TextView badge = (TextView) detail.findViewById(R.id.bv_product_detail).findViewById(R.id.tv_bag_num);

        assertEquals("已成功加入购物车", tapBuy(detail));
        // The badge goes from 4 to 5 over two adds, while the stored quantity for size 500061
        // reaches 2.
        assertEquals("4", badge.getText().toString());
        tapBuy(detail);
        assertEquals("5", badge.getText().toString());
        assertEquals("2", inCart("500061"));

        // The third add hits the limit of two per person: the toast names the limit, and neither
        // the badge nor the stored quantity changes.
        assertEquals("该商品每人限购2件", tapBuy(detail));
        assertEquals("5", badge.getText().toString());
        assertEquals("2", inCart("500061"));
    }

    @Test
    public void aGuestSignsInFirstAndThenTheGoodsIsAdded() {
        UserEntityKeeper.clear();
        Activity detail = detail("50001");
        tapBuy(detail);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A guest's tap starts LoginActivity instead and adds nothing yet.
        assertNull(inCart("500011"));

        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        ((EditText) screen.get().findViewById(R.id.userName_ET)).setText("meimei");
        ((EditText) screen.get().findViewById(R.id.passWord_ET)).setText("123456");
        screen.get().findViewById(R.id.login_BTN).performClick();
        Screens.pass(3000);
        // The add is checked only after the login screen has been paused, stopped and destroyed,
        // so this is when the pending goods reach the cart.
        screen.pause().stop().destroy();
        Screens.pass(2000);
        assertEquals("1", inCart("500011"));
    }

    @Test
    public void haitaoBuyNowTakesTheCountToTheHaitaoCheckout() {
        signIn();
        Activity detail = detail("50008");
        TextView buy = (TextView) detail.findViewById(R.id.tv_add_to_cart);
        assertEquals("立即购买", buy.getText().toString());
        // For these goods the button reads "立即购买". One tap on the increase button raises the
        // quantity from 1 to 2 before buying.
        detail.findViewById(R.id.product_detail_listitem_num_inc_iv).performClick();
        tapBuy(detail);

        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SDKContainerActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout receives a HaitaoGoodsInfo under "haitao_goods" inside the fragment
        // arguments bundle, carrying the size id and the chosen quantity.
        HaitaoGoodsInfo goods = (HaitaoGoodsInfo) checkout.getBundleExtra(SDKContainerActivity.EXTRA_FRAGMENT_ARGS).getSerializable("haitao_goods");
        assertEquals("500081", goods.getGoods());
        assertEquals(2, goods.getGoodsNum());
        // Buying now skips the cart, so the size never appears there.
        assertNull(inCart("500081"));
    }
}
