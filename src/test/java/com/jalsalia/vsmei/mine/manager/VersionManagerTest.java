/*
 * Tests the version check against the backend's releases list. check runs the manager's update
 * check on a plain activity and waits until a dialog or a toast appears. It returns the dialog, or
 * null when only a toast came. The first test uses the backend data as it is and expects an offer
 * to download the newest release. The second removes the last release so the client is current,
 * then raises the minimum supported version to force an update.
 */
package com.jalsalia.vsmei.mine.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionManagerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * JUnit makes a new instance for each test method, so each test shows its dialogs on its own
     * freshly set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Dialog check() {
        VersionManager.getInstance().updateVersion(activity, true);
        // Either outcome ends the wait: a newer release shows a dialog, while a current client
        // gets only a toast.
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getLatestToast() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void olderClientIsOfferedTheLatestRelease() {
        Dialog dialog = check();

        assertNotNull(dialog);
        assertEquals("检测到新版本,是否升级?", text(dialog, com.jalsalia.vsmei.R.id.dialog_simple_text_tv));
        // The right button accepts; the download is a view intent on the release's apk under the
        // API root.
        dialog.findViewById(com.jalsalia.vsmei.R.id.right_button).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(com.jalsalia.vsmei.base.constants.APIConfig.API_ROOT + "/download/vsmei-2.1.0.apk", download.getDataString());
    }

    @Test
    public void currentClientIsToldItIsLatestAndTooOldOneMustUpdate() {
        JsonArray releases = backend.server.data.getAsJsonArray("releases");
        // With the last entry gone, the client counts as up to date, so only a toast appears.
        releases.remove(releases.size() - 1);
        assertNull(check());
        // This toast draws its text in its own view's message field, so the text is read from that
        // view.
        assertEquals("已是最新版本", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.jalsalia.vsmei.R.id.message)).getText().toString());

        // Reset so the next check waits for a new dialog instead of returning at once on the old
        // toast.
        ShadowToast.reset();
        // Release 3.0.0 with a minimum of 2.5.0 leaves the client below the minimum, so the user
        // cannot decline: the left button is gone, and back closes neither the dialog nor the
        // activity.
        backend.server.data.addProperty("minSupportedVersion", "2.5.0");
        releases.get(0).getAsJsonObject().addProperty("version", "3.0.0");
        Dialog forced = check();
        assertNotNull(forced);
        assertEquals("检测到新版本,需要升级后才能使用", text(forced, com.jalsalia.vsmei.R.id.dialog_simple_text_tv));
        assertEquals(View.GONE, forced.findViewById(com.jalsalia.vsmei.R.id.left_button).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        assertFalse(activity.isFinishing());
    }
}
