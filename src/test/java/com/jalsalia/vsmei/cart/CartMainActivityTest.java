/*
 * Follows the cart from a goods page. Signed in as 10001, the test opens the first goods of brand
 * 301, taps the bag, and builds the started intent into a live CartMainActivity whose texts must
 * include both goods and the checkout label. One more serum is added through
 * SdkCartFragmentTest.tap, after which the discounted subtotal and total must show. The back
 * button finishes the screen, and the controller is then torn down.
 */
package com.jalsalia.vsmei.cart;

import android.app.Activity;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.sale.activity.ProductListActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart screen the bag of a goods' page opens. */
@RunWith(RobolectricTestRunner.class)
public class CartMainActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theBagOpensTheCartWhereCountsChangeAndBackCloses() {
        MineSteps.signIn(backend.server, "10001");
        Activity detail = ProductListActivityTest.open(ProductListActivityTest.brand("301"), 0);
        detail.findViewById(R.id.bv_product_detail).performClick();
        ActivityController<CartMainActivity> cartScreen = Robolectric.buildActivity(CartMainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity cart = cartScreen.get();
        Screens.pass(3000);
        assertEquals(CartMainActivity.class, cart.getClass());
        List<String> screen = Screens.texts(cart);
        // The screen's texts are passed as the message, so a failure shows what was actually on
        // screen.
        assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList("花研社 丝绒雾面口红", "水漾源 玻尿酸补水精华液", "去结算")));

        SdkCartFragmentTest.tap(cart, R.id.cart_main_layout, "水漾源 玻尿酸补水精华液", R.id.cart_listitem_num_inc_iv);
        // two serums (¥336) reach 水漾源's 满199减20: ¥20 off its subtotal and the cart's total
        assertTrue(Screens.texts(cart).toString(), Screens.texts(cart).containsAll(java.util.Arrays.asList("小计：796-480=¥316", "¥494.0")));
        cart.findViewById(R.id.titlebar_left_container).performClick();
        assertTrue(cart.isFinishing());
        // Pause, stop and destroy end the controller-built screen so it does not outlive the test.
        cartScreen.pause().stop().destroy();
    }
}
