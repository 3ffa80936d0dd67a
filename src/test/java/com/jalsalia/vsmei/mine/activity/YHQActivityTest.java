/*
 * Robolectric tests that drive the coupon screen against the backend BackendRule serves, checking
 * what the user would see rather than calling the screen's code. myCoupons signs user 10001 in and
 * walks from the mine tab to the coupon list. rows flattens that list so tests can compare its
 * order. picker and tapRow serve the cart test, which opens the same screen as a picker from the
 * cart. Screens.pass lets queued work and server replies run for the given milliseconds, so each
 * click that talks to the server is followed by one before anything is asserted.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.activity.VoucherEnableActivity;
import com.jalsalia.vsmei.base.model.VoucherInfoBundle;
import com.jalsalia.vsmei.mine.MineSteps;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.vippms.model.CouponItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons from the mine tab's assets (usable, then used and expired ones, the explanation, the gift card, activating a code) and the gift card chosen for the cart. */
@RunWith(RobolectricTestRunner.class)
public class YHQActivityTest {

    /**
     * JUnit builds a new test instance, and with it a new BackendRule, for each test method.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Signs in first, then opens the assets screen from the tab's third entry and the coupon list
     * from it; each open returns the activity it started.
     */
    static Activity myCoupons(BackendRule backend) {
        MineSteps.signIn(backend.server, "10001");
        Activity assets = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item3));
        return MineSteps.open(assets.findViewById(R.id.my_voucher));
    }

    /** The coupon list's rows (after its one header row): a coupon's name, or a section's title in brackets. */
    static List<String> rows(Activity coupons) {
        // The list carries a header view, so its adapter is a HeaderViewListAdapter; the wrapped
        // adapter counts from the first real row, and the header never appears in the result.
        ListAdapter adapter = ((HeaderViewListAdapter) ((ListView) coupons.findViewById(R.id.mListView)).getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items of any other type are skipped, so only coupon rows and section title rows are
            // listed.
            if (item instanceof VoucherInfoBundle) {
                CouponItem coupon = (CouponItem) ((VoucherInfoBundle) item).data;
                // A coupon with a section title is a divider row; the brackets tell it apart from
                // coupon names, as in the expected list below, where one bracketed title splits
                // the usable coupons from the rest.
                rows.add(coupon.sectionTitle != null ? "[" + coupon.sectionTitle + "]" : coupon.couponName);
            }
        }
        return rows;
    }

    @Test
    public void usableCouponsComeFirstThenUsedAndExpiredOnesAndTheGiftCardHasItsTab() {
        Activity coupons = myCoupons(backend);
        assertEquals(Arrays.asList("水漾源专场券", "全场券", "北欧之露海淘券", "[不可使用的优惠券]", "花研社专场券", "双十一全场券"), rows(coupons));

        // The question mark only starts the explanation screen; the test reads the started intent
        // and does not run it.
        coupons.findViewById(R.id.wenhao).performClick();
        assertEquals(CouponExplainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Switches to the gift card tab; after a second, its card shows its term of use and its
        // value of 50.
        coupons.findViewById(R.id.btn_lpk).performClick();
        Screens.pass(1000);
        assertTrue(Screens.texts(coupons).toString(), Screens.texts(coupons).containsAll(Arrays.asList("使用期限：现在\t至\t2027-12-31 23:59:59", "50")));
    }

    @Test
    public void aGoodCodeAddsItsCouponAndOthersAreRefusedWithTheServersWord() {
        Activity coupons = myCoupons(backend);
        ((ISDKTitleBar) coupons).onRightClicked();
        // Screens.next returns the next started screen, waiting up to two seconds for it.
        Activity enable = Screens.next(2000);
        assertTrue(enable instanceof VoucherEnableActivity);
        EditText code = (EditText) enable.findViewById(R.id.etinputcode);

        // No wait follows this click: an empty code is refused on the spot, before any request is
        // made.
        enable.findViewById(R.id.activebtn).performClick();
        assertEquals("请输入激活码！", ShadowToast.getTextOfLatestToast());
        // An unknown code and an already used code each come back refused, and the toast carries
        // the server's own message.
        code.setText("NOSUCH1");
        enable.findViewById(R.id.activebtn).performClick();
        Screens.pass(2000);
        assertEquals("激活码不存在，请核对后重新输入", ShadowToast.getTextOfLatestToast());
        code.setText("HYS2026");
        enable.findViewById(R.id.activebtn).performClick();
        Screens.pass(2000);
        assertEquals("该激活码已被使用", ShadowToast.getTextOfLatestToast());

        // A valid code is toasted as activated, the activation screen finishes itself, and the
        // coupon list behind it now holds the new coupon among the usable ones, ahead of the
        // bracketed title.
        code.setText("syy2026");
        enable.findViewById(R.id.activebtn).performClick();
        Screens.pass(2000);
        assertEquals("恭喜你，优惠券已激活", ShadowToast.getTextOfLatestToast());
        assertTrue(enable.isFinishing());
        assertTrue(rows(coupons).toString(), rows(coupons).indexOf("水漾源激活券") < rows(coupons).indexOf("[不可使用的优惠券]"));
    }

    /** The picker the cart started, shown; destroyed by the test once it closes, as the system would. */
    static ActivityController<YHQActivity> picker() {
        // Takes the intent the cart just started, so no older intent may be queued; that is why
        // the cart test drains the queue first.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup runs create, start and resume, so the picker loads its list as a shown screen
        // would.
        ActivityController<YHQActivity> screen = Robolectric.buildActivity(YHQActivity.class, intent).setup();
        Screens.pass(2000);
        return screen;
    }

    static void tapRow(ListView list, int position) {
        // The same number serves as child index, adapter position and id; position 0 is the
        // header, so 1 is the first coupon or card.
        list.performItemClick(list.getChildAt(position), position, position);
        Screens.pass(1500);
    }

    @Test
    public void theCartTakesTheGiftCardInsteadOfTheCouponAndDropsItOnCancel() {
        MineSteps.signIn(backend.server, "10001");
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.pass(2000);
        home.findViewById(R.id.cart).performClick();
        Screens.pass(3000);
        // getNextStartedActivity removes the intent it returns, so this loop empties the queue of
        // screens started on the way to the cart.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started before the cart
        }
        // The gift label opens the picker; tapping the first coupon and confirming applies it. The
        // test owns the controller, so it takes the picker down itself. The total drops by that
        // coupon: 346 - 10 = 336.
        home.findViewById(R.id.cart_active_gift_label).performClick();
        ActivityController<YHQActivity> screen = picker();
        tapRow((ListView) screen.get().findViewById(R.id.mListView), 1);
        screen.get().findViewById(R.id.surebtn).performClick();
        Screens.pass(3000);
        screen.pause().stop().destroy();
        assertTrue(Screens.texts(home).toString(), Screens.texts(home).containsAll(Arrays.asList("-¥10", "¥336.0")));

        // Reopened from modify, the picker is switched to the gift card tab. Its cards sit in the
        // ListView on the pager's second page, a different view from the coupon list although both
        // have the same id.
        home.findViewById(R.id.cart_active_gift_modify).performClick();
        screen = picker();
        Activity coupons = screen.get();
        coupons.findViewById(R.id.btn_lpk).performClick();
        Screens.pass(1000);
        ListView cards = (ListView) ((ViewGroup) coupons.findViewById(R.id.vpPager)).getChildAt(1).findViewById(R.id.mListView);
        tapRow((ListView) coupons.findViewById(R.id.mListView), 1); // the chosen coupon let go
        // A card needs no confirm: the picker finishes by itself. The cart then shows the card at
        // -50.00, with total 346 - 50 = 296, and the coupon's -10 gone.
        tapRow(cards, 1);
        Screens.pass(3000);
        assertTrue(coupons.isFinishing());
        screen.pause().stop().destroy();
        List<String> cart = Screens.texts(home);
        assertTrue(cart.toString(), cart.containsAll(Arrays.asList("礼品卡", "-¥50.00", "¥296.0")));
        assertFalse("the coupon is let go", cart.contains("-¥10"));

        // Cancel drops the card; the cart shows its prompt again and the full 346.
        home.findViewById(R.id.cart_active_gift_cancel).performClick();
        Screens.pass(3000);
        assertTrue(Screens.texts(home).containsAll(Arrays.asList("使用优惠券/礼品卡", "¥346.0")));
    }
}
