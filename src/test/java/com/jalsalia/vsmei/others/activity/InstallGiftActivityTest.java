/*
 * Runs the install-gift path. User 10002 reaches the form through the shared flow with activity
 * type 2 and sends it once, and the backend stores it as an install application. Sending the same
 * form again brings the server's refusal message, and the stored list still holds just that one
 * entry.
 */
package com.jalsalia.vsmei.others.activity;

import android.app.Activity;
import android.widget.EditText;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.mine.MineSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InstallGiftActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The install-gift form after sharing: sent once and kept; sent again, the server refuses it. */
    @Test
    public void installGiftIsAppliedForOnce() throws Exception {
        MineSteps.signIn(backend.server, "10002");
        Activity form = FreeTryActivityTest.formAfterSharing("809", "2");
        assertTrue(form instanceof InstallGiftActivity);
        ((EditText) form.findViewById(R.id.username_edit)).setText("王小岚");
        ((EditText) form.findViewById(R.id.phonenumber_edit)).setText("13800000002");
        ((EditText) form.findViewById(R.id.area_edit)).setText("北京市");
        ((EditText) form.findViewById(R.id.area_detail_edit)).setText("朝阳区建国路 88 号");
        // Only name, phone and address are filled; this form has no sex, age, skin or reason
        // fields to set.
        form.findViewById(R.id.submit_btn).performClick();
        Screens.pass(1500);
        assertEquals("install", backend.server.data.getAsJsonArray("activityApplications").get(0).getAsJsonObject().get("type").getAsString());
        assertTrue(Screens.texts(form).contains("小编已经收到你的申请信息，成功后第一时间通知你哦"));

        // The same form is sent again unchanged; the server answers with its message and stores
        // nothing more.
        form.findViewById(R.id.submit_btn).performClick();
        Screens.pass(1500);
        assertEquals("你已经申请过这个活动了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.server.data.getAsJsonArray("activityApplications").size());
    }
}
