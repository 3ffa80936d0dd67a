/*
 * Checks FaverNativeNotificationUtil's reminder store. `model()` builds a type-4 item with a
 * one-day selling window (sellTimeTo = from + 86400). Saving g1 twice must leave two rows, with g1
 * holding the second save's fields, and deleting by id and by model must empty the store.
 */
package com.jalsalia.vsmei.base.utils;

import com.jalsalia.vsmei.base.model.FaverNativeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FaverNativeNotificationUtilTest {

    private static FaverNativeModel model(String id, String name, long from) {
        FaverNativeModel model = new FaverNativeModel();
        model.id = id;
        model.name = name;
        model.type = 4;
        model.sellTimeFrom = from;
        model.sellTimeTo = from + 86400;
        return model;
    }

    @Test
    public void remindersAreStoredOncePerProductAndRemoved() {
        FaverNativeNotificationUtil util = FaverNativeNotificationUtil.getInstance(RuntimeEnvironment.getApplication());
        util.saveModeToDb(model("g1", "面霜", 1700000000L));
        util.saveModeToDb(model("g2", "口红", 1700003600L));
        // Saving a product again replaces its reminder.
        util.saveModeToDb(model("g1", "面霜套装", 1700007200L));

        List<FaverNativeModel> all = util.queryAll();
        assertEquals(2, all.size());
        // queryAll's order is not relied on; g1 is picked out by its id.
        FaverNativeModel g1 = all.get(0).id.equals("g1") ? all.get(0) : all.get(1);
        assertEquals("面霜套装", g1.getName());
        assertEquals(4, g1.type);
        assertEquals(1700007200L, g1.sellTimeFrom);
        // 1700007200 + 86400 = 1700093600, the window model() set for the second save.
        assertEquals(1700007200L + 86400, g1.sellTimeTo);

        // The cast selects the delete(Object) overload, given a bare id here; the next call passes
        // the model itself.
        util.delete((Object) "g2");
        util.delete(g1);
        assertTrue(util.queryAll().isEmpty());
    }
}
