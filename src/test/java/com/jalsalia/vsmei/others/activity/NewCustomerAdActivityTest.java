/*
 * Tests the ad screen that boot opens. adScreen stores the first-run flag as false, boots, waits
 * out the boot screen and builds the ad screen from the intent boot started. One test taps the ad
 * and expects the brand list; the other skips straight to home.
 */
package com.jalsalia.vsmei.others.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.BootActivity;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.sale.activity.ProductListActivity;
import com.jalsalia.vsmei.sale.model.WMBrand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewCustomerAdActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static ActivityController<NewCustomerAdActivity> adScreen() {
        // With first run marked done, boot goes on to the ad screen after its wait.
        SharePreferencesUtil.saveBoolean("first_run_key", false);
        Robolectric.buildActivity(BootActivity.class).setup();
        Screens.pass(3000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewCustomerAdActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewCustomerAdActivity.class, next).setup();
    }

    /** Tapping the boot ad (the brand of zone 606) opens that brand's list instead of home. */
    @Test
    public void tappingTheAdOpensItsTarget() {
        ActivityController<NewCustomerAdActivity> ad = adScreen();
        ad.get().findViewById(R.id.ad_image).performClick();
        // The ad finishes on tap. After it is destroyed, the next screen is the brand list for
        // brand 301, and no other screen, such as home, follows within five seconds.
        assertTrue(ad.get().isFinishing());
        ad.pause().stop().destroy();
        Activity brand = Screens.next(2000);
        assertTrue(brand instanceof ProductListActivity);
        assertEquals("301", ((WMBrand) brand.getIntent().getSerializableExtra("brand")).bid);
        assertNull(Screens.next(5000));
    }

    @Test
    public void skipGoesHomeAtOnce() {
        Activity ad = adScreen().get();
        ad.findViewById(R.id.skip_btn).performClick();
        // Skip must start home within 100 ms.
        assertTrue(Screens.next(100) instanceof MainActivity);
    }
}
