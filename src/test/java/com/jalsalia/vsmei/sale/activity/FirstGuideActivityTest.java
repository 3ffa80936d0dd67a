/*
 * Robolectric tests of the guides and prompts shown around the home screen, driven by the
 * SharePreferencesUtil flags that mark a guide as seen. The first test gives the app a saved
 * Shanghai warehouse and a located Beijing one. It steps through the two-step guide, then closes
 * the ad popup, declines the region offer, and restarts home to see no guide and an immediate
 * offer. The second test marks the first guide as seen and checks that the 美妆 tab's guide shows
 * once and not again after its flag is cleared. offer() finds the region dialog by its text among
 * the shown dialogs.
 */
package com.jalsalia.vsmei.sale.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.PopupWindow;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.sale.fragment.SalesFragmentTest;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.warehouse.WareHouse;
import com.synerel.sdk.warehouse.modle.HouseResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstGuideActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * First home: the feed's second module picture, once drawn, points the two-step guide at itself;
     * tapping through the guide clears its pref, and only then come the main-screen ad and the
     * located region's offer. A second start shows no guide and offers the region at once.
     */
    @Test
    public void guideStepsThenTheHeldBackAdAndRegionOffer() {
        UserEntityKeeper.clear();
        BeautyApplication app = BeautyApplication.getBeautyApplication();
        // The saved warehouse is Shanghai while the located one below is Beijing, which is what
        // makes the app offer a switch.
        WareHouse.updateWareHouse(app, "VIP_SH", "310000", "上海", "上海");
        HouseResult beijing = new HouseResult();
        beijing.setWarehouse("VIP_BJ");
        beijing.setProvince_id("110000");
        app.gpsHouseResult = beijing;
        app.lbsProvinceName = "北京市";
        Activity home = SalesFragmentTest.home();
        // No popup may show while the guide is pending; the ad is held back until the guide is
        // done.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        Activity first = Screens.next(5000);
        assertTrue(first instanceof FirstGuideActivity);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        first.findViewById(R.id.root).performClick();
        assertTrue(first.isFinishing());
        // The default of true is passed, so reading false proves the guide wrote its flag.
        assertFalse(SharePreferencesUtil.getBoolean("fist_show_sale_fragment_guide", true));
        Activity second = Screens.next(1000);
        assertTrue(second instanceof NewGuideActivity);
        second.findViewById(R.id.root).performClick();
        assertTrue(second.isFinishing());

        // After the guides, 3000 ms are let pass before the ad popup is expected to be up.
        Screens.pass(3000);
        PopupWindow ad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ad.isShowing());
        ad.getContentView().findViewById(R.id.close_button).performClick();
        assertFalse(ad.isShowing());
        Dialog offer = offer();
        assertTrue(Screens.textsOf(offer.getWindow().getDecorView()).contains("定位到你在北京市，是否切换到该地区的仓库？"));
        // Declining with the left button must keep the saved warehouse unchanged.
        offer.findViewById(R.id.left_button).performClick();
        assertFalse(offer.isShowing());
        assertEquals("VIP_SH", WareHouse.getWareHouseKey(app));

        SalesFragmentTest.home();
        Screens.pass(3000);
        android.content.Intent next;
        // Every intent from the second start is popped and checked, so a guide started anywhere in
        // the queue fails the test.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent().getClassName().endsWith("GuideActivity"));
        }
        assertNotNull(offer());
    }

    /** The shown dialog that offers a region switch, or null. */
    private static Dialog offer() {
        // Dialogs are matched by their shown text, and a dismissed dialog is skipped even when its
        // text matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Screens.textsOf(dialog.getWindow().getDecorView()).contains("定位到你在北京市，是否切换到该地区的仓库？")) {
                return dialog;
            }
        }
        return null;
    }

    /** The 美妆 tab shows its guide over the title columns until it is tapped away. */
    @Test
    public void typeTabGuideShowsUntilTapped() {
        // Marking the first guide as seen keeps it from being started, so only the tab's guide is
        // tested.
        SharePreferencesUtil.saveBoolean("fist_show_sale_fragment_guide", false);
        Activity home = SalesFragmentTest.home();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the version check's screens
        }
        home.findViewById(R.id.type_select).performClick();
        Activity guide = Screens.next(2000);
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.root).performClick();
        assertTrue(guide.isFinishing());
        // As above, the true default makes a false reading prove the flag was saved.
        assertFalse(SharePreferencesUtil.getBoolean("fist_show_fenlei_guide", true));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // guides the layout passes started before the tap
        }
        // Switching to the other tab and back re-runs the 美妆 tab selection, which must now start
        // no guide within 1000 ms.
        home.findViewById(R.id.weiquanzi).performClick();
        home.findViewById(R.id.type_select).performClick();
        assertNull(Screens.next(1000));
    }
}
