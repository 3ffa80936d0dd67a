/*
 * Exercises the address screens reached from a checkout, against the served addresses and carts.
 * The first test gives a user with no address a fresh cart and adds an address: its three area
 * levels and a delivery time are picked from list dialogs. It then checks the saved record and the
 * checkout's display. The second test edits the current address of a user who has two, then
 * deletes it, and checks that the remaining one becomes default and is shown.
 */
package com.synerel.sdk.cart.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalsalia.vsmei.Screens;
import com.synerel.sdk.cart.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static com.jalsalia.vsmei.sdk.CheckoutSteps.checkout;
import static com.jalsalia.vsmei.sdk.CheckoutSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses from the checkout: adding the first one, picking its area level by level, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class AddressFragmentsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Clicks a row of the latest alert dialog. Each area level opens a new dialog, so the calls
     * must follow the order the dialogs appear.
     */
    private static void pick(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        Screens.pass(1500);
    }

    /**
     * Reads the user's addresses from the served data at each call, so changes the app has made
     * since are seen.
     */
    private JsonArray addresses(String userId) {
        return backend.server.data.getAsJsonObject("addresses").getAsJsonArray(userId);
    }

    @Test
    public void aUserWithoutAddressAddsOneAndTheCheckoutShowsIt() {
        JsonObject cart = new JsonObject();
        cart.add("items", new com.google.gson.JsonParser().parse("[{\"sizeId\":\"500011\",\"num\":2}]"));
        // The cart's expiry is set 1200000 ms, twenty minutes, ahead.
        cart.addProperty("expireAt", System.currentTimeMillis() + 1200000);
        backend.server.data.getAsJsonObject("carts").add("10002", cart);
        Activity checkout = checkout(backend.server, "10002");
        tap(checkout, "还没有收货地址，点击新增");
        Activity add = Screens.next(2000);
        Screens.pass(1000);

        // Saving an empty form is refused, with the holder name checked first.
        tap(add, "保存");
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.address_edit_name_et)).setText("王小岚");
        ((EditText) add.findViewById(R.id.address_edit_phone_et)).setText("13800000002");
        add.findViewById(R.id.address_edit_area_tv).performClick();
        Screens.pass(1500);
        // Rows 0, 1 and 0 pick province, city and district in turn. The saved areaName joins the
        // three with dots.
        pick(0);
        pick(1);
        pick(0);
        add.findViewById(R.id.address_edit_transportday_tv).performClick();
        // Row 1 of the delivery-time dialog is the weekdays-only choice asserted at the end.
        pick(1);
        ((EditText) add.findViewById(R.id.address_edit_detail_et)).setText("科技园 8 号");
        tap(add, "保存");

        assertTrue(add.isFinishing());
        JsonObject saved = addresses("10002").get(0).getAsJsonObject();
        assertEquals("广东省.深圳市.南山区", saved.get("areaName").getAsString());
        // The first address saved becomes the default.
        assertTrue(saved.get("isDefault").getAsBoolean());
        // The checkout shows the area names run together, followed by the detail.
        assertTrue(Screens.texts(checkout).contains("广东省深圳市南山区科技园 8 号"));
        assertTrue(Screens.texts(checkout).contains("只工作日送货（双休日、节假日不送）"));
    }

    @Test
    public void theCurrentAddressIsEditedThenDeletedAndTheOtherOneTakesItsPlace() {
        Activity checkout = checkout(backend.server, "10001");
        // Change-address then edit opens the edit screen for the current address.
        tap(checkout, "更换收货地址");
        tap(checkout, "编辑");
        Activity edit = Screens.next(2000);
        Screens.pass(1000);
        ((EditText) edit.findViewById(R.id.address_edit_detail_et)).setText("天河路 400 号");
        tap(edit, "保存");
        assertEquals("收货地址已修改", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(checkout).contains("广东省广州市天河区天河路 400 号"));

        tap(checkout, "更换收货地址");
        tap(checkout, "编辑");
        edit = Screens.next(2000);
        Screens.pass(1000);
        tap(edit, "删除地址");
        // Delete asks for confirmation; the second tap confirms it.
        tap(edit, "删除");
        assertEquals("收货地址已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, addresses("10001").size());
        // The remaining address is made default and replaces the deleted one in the checkout.
        assertTrue(addresses("10001").get(0).getAsJsonObject().get("isDefault").getAsBoolean());
        assertFalse(Screens.texts(checkout).contains("广东省广州市天河区天河路 400 号"));
        assertTrue(Screens.texts(checkout).contains("上海上海市浦东新区世纪大道 100 号"));
    }
}
