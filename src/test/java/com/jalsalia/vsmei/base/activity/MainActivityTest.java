/*
 * Tests the home screen and its tabs against the backend replacement. A signed-in user sees the
 * server's data in each tab, and a guest is sent from the cart tab to login and then sees the
 * cart. A located region triggers, or does not trigger, a warehouse-switch dialog. BeautyService's
 * check prompts for collected brands once their sales begin, and two quick back presses leave the
 * app. home() starts MainActivity through Screens, so it is destroyed once it finishes; tap()
 * clicks a tab view, lets three seconds pass and reads the visible texts.
 */
package com.jalsalia.vsmei.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.BeautyService;
import com.jalsalia.vsmei.base.model.FaverNativeModel;
import com.jalsalia.vsmei.base.utils.FaverNativeNotificationUtil;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.sale.activity.ProductListActivity;
import com.jalsalia.vsmei.sale.activity.ProductListActivityTest;
import com.jalsalia.vsmei.sale.model.WMBrand;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.synerel.sdk.warehouse.WareHouse;
import com.synerel.sdk.warehouse.modle.HouseResult;
import com.synerel.sdk.warehouse.util.WareHouseUtil;
import android.view.KeyEvent;
import android.widget.EditText;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.session.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static Activity home() {
        // Two seconds let the home screen's first requests be answered before a test reads it.
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.pass(2000);
        return home;
    }

    private static List<String> tap(Activity home, int tab) {
        home.findViewById(tab).performClick();
        Screens.pass(3000);
        return Screens.texts(home);
    }

    @Test
    public void tabsShowWhatTheServerHoldsForTheSignedInUser() {
        // The session is written straight into UserEntityKeeper, so the home screen starts as user
        // 10001 with no login screen.
        UserEntity user = new UserEntity();
        user.setUserToken("tk10001a7f3c2e9");
        user.setUserSecret("sc10001d41b8e6a");
        user.setUserId("10001");
        user.setUserName("meimei");
        user.setType(2000);
        user.setAuto(true);
        UserEntityKeeper.writeAccessToken(user);
        Activity home = home();

        assertTrue(tap(home, R.id.type_select).contains("在售品牌"));
        // The name shown on the mine tab comes from the server's data, not from the user name
        // stored above.
        assertTrue(tap(home, R.id.mine).contains("美美"));
        List<String> cart = tap(home, R.id.cart);
        assertTrue(cart.contains("花研社 丝绒雾面口红"));
        // The subtotal text is the server's cart total as the cart tab renders it.
        assertTrue(cart.contains("小计：¥178"));
        // Screens.texts skips views that are not shown, so after switching tabs the cart's item
        // must no longer be among the texts.
        assertFalse(tap(home, R.id.weiquanzi).contains("花研社 丝绒雾面口红"));
    }

    @Test
    public void cartTabSendsAGuestToLoginAndShowsTheCartOnceSignedIn() {
        UserEntityKeeper.clear();
        Activity home = home();
        assertTrue(tap(home, R.id.mine).contains("登录"));
        tap(home, R.id.cart);
        Intent next;
        Intent login = null;
        // Every started activity is taken off the queue; the intent of the last LoginActivity
        // among them is kept.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                login = next;
            }
        }
        // A guest is given no checkout button.
        assertFalse(Screens.texts(home).contains("去结算"));

        // LoginActivity is built from the intent the cart tab recorded, so it carries whatever
        // extras the cart put in.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        ((EditText) screen.get().findViewById(R.id.userName_ET)).setText("meimei");
        ((EditText) screen.get().findViewById(R.id.passWord_ET)).setText("123456");
        screen.get().findViewById(R.id.login_BTN).performClick();
        Screens.pass(3000);
        // A successful login finishes the screen; it was not started through Screens, so it is
        // paused, stopped and destroyed here.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        // Further clock time lets the home screen load the cart for the user who just signed in.
        Screens.pass(3000);
        assertTrue(Screens.texts(home).contains("花研社 丝绒雾面口红"));
    }

    /** A located region served by another warehouse: the home screen offers to switch; one served by the same warehouse asks nothing. */
    @Test
    public void locatedRegionOfAnotherWarehouseIsOffered() {
        // Marks the sale guide as seen so that it does not open over the home screen.
        SharePreferencesUtil.saveBoolean("fist_show_sale_fragment_guide", false);
        BeautyApplication app = BeautyApplication.getBeautyApplication();
        WareHouse.updateWareHouse(app, "VIP_SH", "310000", "上海", "上海");
        app.lbsProvinceName = "江苏省";
        // getWareHouse picks from the server's warehouse list the record for the located province;
        // gpsHouseResult is what the home screen compares with the current warehouse.
        app.gpsHouseResult = WareHouseUtil.getWareHouse(regions(), app.lbsProvinceName);
        home();
        // The current warehouse is VIP_SH and 江苏省 maps to the same one, so no switch is offered.
        assertEquals(null, offer());

        app.lbsProvinceName = "北京市";
        app.gpsHouseResult = WareHouseUtil.getWareHouse(regions(), app.lbsProvinceName);
        home();
        Dialog ask = offer();
        assertEquals("定位到你在北京市，是否切换到该地区的仓库？", ((TextView) ask.findViewById(R.id.dialog_simple_text_tv)).getText().toString());
        // The right button accepts the switch, which stores Beijing's warehouse key and id.
        ask.findViewById(R.id.right_button).performClick();
        assertEquals("VIP_BJ", WareHouse.getWareHouseKey(app));
        assertEquals("110000", WareHouse.getWareHouseId(app));
    }

    /** The shown dialog that offers a region switch, or null. */
    private static Dialog offer() {
        // getShownDialogs also lists dialogs shown and dismissed earlier in this test, so both
        // isShowing and the prompt's opening words are checked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = (TextView) dialog.findViewById(R.id.dialog_simple_text_tv);
            if (dialog.isShowing() && text != null && text.getText().toString().startsWith("定位到你在")) {
                return dialog;
            }
        }
        return null;
    }

    private List<HouseResult> regions() {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds HouseResult
        // objects and not plain maps.
        return new com.google.gson.Gson().fromJson(backend.server.data.get("warehouses"),
                new com.google.gson.reflect.TypeToken<List<HouseResult>>() { }.getType());
    }

    /**
     * Two collected brands whose sales begin while the app is open: the service's check opens the
     * prompt once for each over the home screen; 去看看 opens the brand, 取消 closes it.
     */
    @Test
    public void collectedBrandsWhoseSalesBeginAreEachPromptedOnce() {
        MineSteps.signIn(backend.server, "10001");
        for (JsonElement brand : backend.server.data.getAsJsonArray("brands")) {
            if ("303".equals(brand.getAsJsonObject().get("brandId").getAsString())) {
                brand.getAsJsonObject().addProperty("sellTimeFrom", "2027-01-05 10:00:00"); // warming up too
            }
        }
        home();
        for (String brandId : new String[]{"304", "303"}) {
            // Each brand's product list is opened and its collect button tapped, which stores a
            // local sale reminder; the list is then finished.
            Activity list = ProductListActivityTest.brand(brandId);
            list.findViewById(R.id.bottom_collect_button_frame).performClick();
            Screens.pass(1500);
            list.finish();
        }
        // Drains the started screens so that Screens.next below finds only the prompts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the version check's and others' screens
        }
        // sellTimeFrom is taken as seconds, hence the later times 1000; last ends as the latest
        // sale start among the reminders.
        long last = 0;
        for (FaverNativeModel reminder : FaverNativeNotificationUtil.getInstance(RuntimeEnvironment.getApplication()).queryAll()) {
            last = Math.max(last, reminder.sellTimeFrom);
        }
        // time_delta is set so that now minus time_delta equals (last + 60) * 1000, one minute
        // after the later sale start; for last = 1000 this gives 1,060,000.
        BeautyApplication.time_delta = System.currentTimeMillis() - (last + 60) * 1000;

        Robolectric.buildService(BeautyService.class).create().startCommand(0, 1);
        Activity first = Screens.next(1000);
        Activity second = Screens.next(1000);
        assertTrue(first instanceof NativeFaverNotifiActivity && second instanceof NativeFaverNotifiActivity);
        // The first text of each prompt is its message; the two prompts may arrive in either
        // order, so only membership is checked.
        List<String> prompts = Arrays.asList(Screens.texts(first).get(0), Screens.texts(second).get(0));
        assertTrue(prompts.toString(), prompts.containsAll(Arrays.asList("你收藏的柔肌坊上线啦，快去看看", "你收藏的青木集上线啦，快去看看")));
        // After the message come the two buttons, cancel first.
        assertEquals(Arrays.asList("取消", "去看看"), Screens.texts(first).subList(1, 3));
        // A second check must open no new prompt, since each brand is prompted only once.
        Robolectric.buildService(BeautyService.class).create().startCommand(0, 1);
        assertEquals(null, Screens.next(1000));

        // The 柔肌坊 prompt must lead to brand 304.
        Activity shown = prompts.get(0).contains("柔肌坊") ? first : second;
        shown.findViewById(R.id.tv_dialog_confirm).performClick();
        Activity brand = Screens.next(1000);
        assertTrue(brand instanceof ProductListActivity);
        assertEquals("304", ((WMBrand) brand.getIntent().getSerializableExtra("brand")).bid);
        Activity other = shown == first ? second : first;
        other.findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        Activity home = home();
        // Both presses come with no clock time passed between them, so the second one falls within
        // the two seconds and finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出唯美", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
