/*
 * Tests the signed-in user's order list, opened from the mine tab's first content item, against
 * the rule's backend. One test follows an unpaid order from its row through its detail and pay
 * screens, then cancels it. The other opens a finished order's detail, then deletes the order
 * through the list's swipe menu. Two helpers find a SwipeMenuListView row by the texts of its
 * content and swipe it left with made-up touch events. The swipe helper returns the menu's texts
 * only if the row ends up open. The backend's stored orders are checked after each change.
 */
package com.jalsalia.vsmei.sdk.order;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenuLayout;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenuListView;
import com.jalsalia.vsmei.sale.activity.PayFailedActivity;
import com.synerel.sdk.order.ui.OrderAllActivity;
import com.synerel.sdk.order.ui.OrderDetailActivity;
import com.synerel.sdk.order.ui.OrderPayActivity;
import com.synerel.sdk.order.ui.OrderUnPaidDetailActivity;
import com.synerel.sdk.pay.ui.activity.AliPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendRule;

import static com.jalsalia.vsmei.sdk.CheckoutSteps.orders;
import static com.jalsalia.vsmei.sdk.CheckoutSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders from the mine tab: the served list, an unpaid order's detail, paying it again, cancelling, deleting from the list. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Signs in before opening the item, so the list loads user 10001's orders.
     */
    private Activity myOrders() {
        MineSteps.signIn(backend.server, "10001");
        Activity list = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item1));
        // Fails here if the first content item opens any other screen.
        assertTrue(list instanceof OrderAllActivity);
        return list;
    }

    @Test
    public void anUnpaidOrderIsPaidAgainUnsuccessfullyThenCancelled() {
        Activity list = myOrders();
        List<String> texts = Screens.texts(list);
        // The list must show both an unpaid and a finished order.
        assertTrue(texts.contains("待支付"));
        assertTrue(texts.contains("已完成"));

        tap(list, "待支付");
        Activity detail = Screens.next(2000);
        assertTrue(detail instanceof OrderUnPaidDetailActivity);
        Screens.pass(2000);
        // The detail's texts go into the failure message, so a missing amount shows what was there
        // instead.
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("¥118.00"));
        detail.findViewById(R.id.order_detail_pay_btn).performClick();
        Activity pay = Screens.next(2000);
        assertTrue(pay instanceof OrderPayActivity);
        Screens.pass(2000);
        // An existing order cannot be paid in cash on delivery.
        assertFalse(Screens.texts(pay).contains("货到付款（现金）"));
        pay.findViewById(R.id.order_pay_commit_btn).performClick();
        // Committing with no pay type only shows the toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        tap(pay, "支付宝");
        pay.findViewById(R.id.order_pay_commit_btn).performClick();
        assertTrue(Screens.next(2000) instanceof AliPayActivity);
        // The payment does not go through and lands on the failure screen, while the detail screen
        // stays open underneath.
        assertTrue(Screens.next(3000) instanceof PayFailedActivity);

        // The cancel button opens a dialog first; tap looks at the showing dialog before the
        // screen, so it confirms with the dialog's 取消订单.
        detail.findViewById(R.id.order_detail_cancel_btn).performClick();
        tap(detail, "取消订单");
        // The cancelled order is the second one stored for this user, and its status now reads 5.
        assertEquals("5", orders(backend.server, "10001").get(1).getAsJsonObject().get("status").getAsString());
        assertTrue(detail.isFinishing());
        // The list refreshes without the unpaid row.
        assertFalse(Screens.texts(list).contains("待支付"));

    }

    /** The list's row (a swipe layout) showing the text. */
    static SwipeMenuLayout row(SwipeMenuListView list, String text) {
        // Only rows the list has laid out are children here, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof SwipeMenuLayout && Screens.textsOf(((SwipeMenuLayout) child).getContentView()).contains(text)) {
                return (SwipeMenuLayout) child;
            }
        }
        // A missing row fails the test here, not later with a null.
        throw new AssertionError("no row shows " + text);
    }

    /** Swipes the row to the left, as a finger does, and shows its menu's texts. */
    static List<String> swipe(SwipeMenuListView list, SwipeMenuLayout row) {
        // The vertical middle of the row, so every event falls on it.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Worked for a 480 px wide list: down at 470, moves to 440 and then 10, and up at 10, a
        // drag nearly the list's full width.
        float[] xs = {list.getWidth() - 10, list.getWidth() - 40, 10, 10};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // The events go straight to the list's onTouchEvent, share one down time and are 10 ms
            // apart.
            list.onTouchEvent(MotionEvent.obtain(down, down + 10 * i, actions[i], xs[i], y, 0));
        }
        Screens.pass(500);
        // A row with no menu does not stay open, so the result is an empty list.
        return row.isOpen() ? Screens.textsOf(row.getMenuView()) : java.util.Collections.<String>emptyList();
    }

    @Test
    public void aFinishedOrderShowsItsDetailAndIsDeletedFromTheListsSwipeMenuAndAnUnpaidOneHasNone() {
        Activity list = myOrders();
        SwipeMenuListView orders = (SwipeMenuListView) list.findViewById(R.id.order_base_lv);
        // The unpaid row has no swipe menu.
        assertTrue(swipe(orders, row(orders, "待支付")).isEmpty());

        tap(list, "已完成");
        Activity detail = Screens.next(2000);
        assertTrue(detail instanceof OrderDetailActivity);
        Screens.pass(2000);
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("已完成"));
        // Goes back to the list so the finished row can be swiped.
        detail.onBackPressed();
        Screens.pass(500);

        SwipeMenuLayout finished = row(orders, "已完成");
        // The finished row's menu holds only 删除订单, which is then clicked as the menu view's first
        // child.
        assertEquals(java.util.Arrays.asList("删除订单"), swipe(orders, finished));
        ((ViewGroup) finished.getMenuView()).getChildAt(0).performClick();
        Screens.pass(2000);
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        // One order is left on the backend, so the delete reached it.
        assertEquals(1, orders(backend.server, "10001").size());
        assertFalse(Screens.texts(list).contains("已完成"));
    }
}
