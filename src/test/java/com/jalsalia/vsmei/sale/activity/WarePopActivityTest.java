/*
 * Drives the region picker that the mine tab's region row opens, against the test backend. The
 * test first sets Shanghai as the current warehouse and opens the picker. Tapping Shanghai again
 * only closes the picker and leaves the key and the home feed as they were. Tapping Beijing shows
 * a confirmation dialog, and its right button stores the Beijing key and makes the home feed load
 * that warehouse's ads.
 */
package com.jalsalia.vsmei.sale.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.BootActivityTest;
import com.jalsalia.vsmei.mine.MineSteps;
import com.synerel.sdk.warehouse.WareHouse;
import com.synerel.sdk.warehouse.modle.HouseResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WarePopActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Scans the picker's adapter for the HouseResult whose province name matches and returns its
     * position, skipping any item of another type. A region missing from the list fails the test
     * with an AssertionError carrying the province name.
     */
    private static int row(ListView regions, String province) {
        for (int i = 0; i < regions.getAdapter().getCount(); i++) {
            Object item = regions.getAdapter().getItem(i);
            if (item instanceof HouseResult && province.equals(((HouseResult) item).getProvince_name())) {
                return i;
            }
        }
        throw new AssertionError(province);
    }

    /** From the mine tab's region row: the same region only closes; another asks, then is stored and the home feed reloads for it. */
    @Test
    public void pickingAnotherRegionAsksThenReloadsHome() {
        Activity home = MineSteps.mineTab();
        // Sets the current warehouse before the picker opens, so that its "current region" label
        // and the same-region case are known in advance.
        WareHouse.updateWareHouse(home, "VIP_SH", "310000", "上海", "");
        Activity picker = MineSteps.open(home.findViewById(R.id.mine_main_list_item2));
        assertTrue(Screens.texts(picker).contains("当前收货地区:上海"));
        ListView regions = (ListView) picker.findViewById(R.id.wareListView);

        regions.performItemClick(null, row(regions, "上海"), 0);
        assertTrue(picker.isFinishing());
        assertEquals("VIP_SH", WareHouse.getWareHouseKey(home));
        // A feed without the Beijing-only ad shows that picking the same region did not reload the
        // feed for another warehouse.
        assertFalse(BootActivityTest.feedAds(home).contains("北京仓专享"));

        // The first picker has finished, so the second pick needs the picker opened again.
        picker = MineSteps.open(home.findViewById(R.id.mine_main_list_item2));
        regions = (ListView) picker.findViewById(R.id.wareListView);
        regions.performItemClick(null, row(regions, "北京"), 0);
        // Picking a different region shows a dialog instead of closing straight away, and the
        // cancel label confirms it is the confirmation dialog.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(picker).contains("取消"));
        ask.findViewById(R.id.right_button).performClick();
        // The reload goes through the backend, so the test waits until the Beijing ad appears
        // before it checks the stored key.
        BackendRule.await(() -> BootActivityTest.feedAds(home).contains("北京仓专享"));
        assertEquals("VIP_BJ", WareHouse.getWareHouseKey(home));
        assertTrue(picker.isFinishing());
    }
}
