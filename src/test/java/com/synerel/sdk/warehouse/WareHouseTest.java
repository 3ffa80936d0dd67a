/*
 * Robolectric test of warehouse selection. It loads the region list through the controller and
 * waits for the callback, then checks lookups by province name. Next it registers for the change
 * broadcast, switches the warehouse to Beijing, and only after the broadcast arrives checks that
 * the SDK's requests and stored values carry the new choice.
 */
package com.synerel.sdk.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.warehouse.control.WareHouseCreator;
import com.synerel.sdk.warehouse.modle.HouseResult;
import com.synerel.sdk.warehouse.util.WareHouseUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class WareHouseTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @SuppressWarnings("unchecked")
    @Test
    public void regionIsChosenByLocatedProvinceAndBecomesTheRequestsWarehouse() {
        // A list is used as a holder so the anonymous callback can hand its result out; await
        // blocks until that list is filled.
        final List<ArrayList<HouseResult>> loaded = new ArrayList<ArrayList<HouseResult>>();
        WareHouseCreator.getWareHouseController().loadWareHouseData(false, new VipAPICallback() {
            @Override
            public void onSuccess(Object data) {
                loaded.add((ArrayList<HouseResult>) data);
            }
        });
        BackendRule.await(() -> !loaded.isEmpty());
        ArrayList<HouseResult> regions = loaded.get(0);
        assertEquals(12, regions.size());

        // Lookup goes by province name. 浙江省 resolves to the VIP_SH region and 西藏自治区 to null,
        // meaning no region covers it.
        assertEquals("VIP_SH", WareHouseUtil.getWareHouse(regions, "浙江省").getWarehouse());
        assertEquals("150000", WareHouseUtil.getWareHouse(regions, "内蒙古自治区").getProvince_id());
        assertNull(WareHouseUtil.getWareHouse(regions, "西藏自治区"));

        Context context = BaseApplication.getAppContext();
        // before any choice the app's default warehouse travels with the SDK's requests
        assertEquals("VIP_NH", CartSupport.getWarehouse(context));

        final List<String> broadcasts = new ArrayList<String>();
        // The receiver is registered before the update so the change broadcast cannot be missed.
        LocalBroadcasts.registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, WareHouseUtil.BROADCAST_KEY_CHANGE_WAREHOUSE_SUCCESS);
        HouseResult beijing = WareHouseUtil.getWareHouse(regions, "北京市");
        WareHouse.updateWareHouse(context, beijing.getWarehouse(), beijing.getProvince_id(), "北京市",
                beijing.getShort_name());

        // The checks wait for the broadcast rather than following the update call directly.
        BackendRule.await(() -> !broadcasts.isEmpty());
        assertEquals("VIP_BJ", CartSupport.getWarehouse(context));
        // The province id passed to updateWareHouse is what getWareHouseId reads back.
        assertEquals("110000", WareHouse.getWareHouseId(context));
        assertEquals("北京市", WareHouse.getCurrentProvince(context));
    }
}
