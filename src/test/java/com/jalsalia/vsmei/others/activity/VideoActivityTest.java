/*
 * Robolectric tests that open the video post from the home feed against the BackendRule server and
 * follow what happens after the mobile-data warning. home() starts the main screen and empties the
 * queue of started intents. tapVideo() then finds and taps the post and returns the latest dialog.
 * previewOf() opens the preview fragment of a related goods on the video screen. The signed-in
 * test checks the screen's texts and that adding from the preview reaches user 10001's cart on the
 * backend. The guest test checks that cancelling leaves no screen started and that adding opens
 * the login screen.
 */
package com.jalsalia.vsmei.others.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivityTest;
import com.jalsalia.vsmei.circle.activity.HotEventActivityTest;
import com.jalsalia.vsmei.mine.MineSteps;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    static final String VIDEO = "白茶香调入门：清淡不腻的通勤香";

    /**
     * Shared by both tests: starts MainActivity, lets 2000 ms pass, then pops every intent started
     * so far.
     */
    static Activity home() {
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.pass(2000);
        // getNextStartedActivity removes an intent from the queue each call, so this empty loop
        // drains it until null; without it a test's next read of started activities could see
        // screens the home start launched.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the version check's and others' screens
        }
        return home;
    }

    /** Taps the video post of the home feed; off wifi the app first warns about the data it uses. */
    static Dialog tapVideo(Activity home) {
        ListView feed = (ListView) home.findViewById(R.id.sale_main_lv);
        // The rows are only searched once HotEventActivityTest.listShows reports the title in the
        // feed, since the feed fills from the backend after the screen starts.
        BackendRule.await(() -> HotEventActivityTest.listShows(feed, VIDEO));
        // Matching runs over adapter positions, not on-screen children, so a row below the fold is
        // still found; every matching row is tapped.
        for (int i = 0; i < feed.getAdapter().getCount(); i++) {
            if (CircleWebViewActivityTest.shows(feed.getAdapter().getView(i, null, feed), VIDEO)) {
                feed.setSelection(i);
                Screens.pass(200);
                // After setSelection scrolls the row into view, the adapter position is turned
                // into a child index, e.g. position 7 with first visible position 5 gives child 2.
                feed.getChildAt(i - feed.getFirstVisiblePosition()).findViewById(R.id.image).performClick();
            }
        }
        // The tests treat this latest dialog as the data warning; with no dialog shown the caller
        // gets whatever ShadowDialog last recorded, or null.
        return ShadowDialog.getLatestDialog();
    }

    /** The related goods, then the preview of the one showing the name. */
    static View previewOf(Activity video, String name) {
        LinearLayout goods = (LinearLayout) video.findViewById(R.id.recommend_goods_contrainer);
        // The goods strip fills after the screen loads, so the loop waits for at least one child
        // before searching it.
        BackendRule.await(() -> goods.getChildCount() > 0);
        for (int i = 0; i < goods.getChildCount(); i++) {
            if (CircleWebViewActivityTest.shows(goods.getChildAt(i), name)) {
                goods.getChildAt(i).performClick();
            }
        }
        FragmentManager fragments = ((FragmentActivity) video).getSupportFragmentManager();
        // Both checks are needed: the fragment can be found by its "preview" tag before its view
        // is created, and getView() is null until then.
        BackendRule.await(() -> fragments.findFragmentByTag("preview") != null && fragments.findFragmentByTag("preview").getView() != null);
        return fragments.findFragmentByTag("preview").getView();
    }

    @Test
    public void theVideoPlaysWithItsGoodsAndOneIsAddedToTheCartFromItsPreview() {
        // Signs in user 10001, the same id whose cart the last assertion reads.
        MineSteps.signIn(backend.server, "10001");
        Dialog warning = tapVideo(home());
        // The right button accepts the warning and lets the video screen start.
        warning.findViewById(com.synerel.sdk.customui.R.id.right_button).performClick();
        Activity video = Screens.next(3000);
        assertEquals(VideoActivity.class, video.getClass());
        View preview = previewOf(video, "青木集 白茶淡香水");
        List<String> texts = Screens.texts(video);
        assertTrue(texts.toString(), texts.contains("测试节目"));
        assertTrue(texts.contains(VIDEO));
        assertTrue(texts.toString(), texts.contains("青木集 白茶淡香水"));
        assertTrue(texts.contains("水漾源 深层保湿面霜"));

        // Adding only happens once this line from the preview is on the screen.
        BackendRule.await(() -> Screens.texts(video).contains("视频里试的就是这支"));
        preview.findViewById(R.id.tv_add_to_cart).performClick();
        // Passes once the backend's cart for 10001 holds size 500061 with a count of 1.
        BackendRule.await(() -> backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").toString().contains("{\"sizeId\":\"500061\",\"num\":1}"));
    }

    @Test
    public void cancellingTheDataWarningStaysOnTheFeedAndAGuestAddingIsSentToLogin() {
        // Clearing the stored user makes the app treat the tapper as a guest.
        UserEntityKeeper.clear();
        Activity home = home();
        tapVideo(home).findViewById(com.synerel.sdk.customui.R.id.left_button).performClick();
        // Cancelling with the left button must start no screen within 1000 ms.
        assertNull(Screens.next(1000));

        // The same home screen is reused, so the warning has to show again on a second tap.
        tapVideo(home).findViewById(com.synerel.sdk.customui.R.id.right_button).performClick();
        Activity video = Screens.next(3000);
        previewOf(video, "青木集 白茶淡香水").findViewById(R.id.tv_add_to_cart).performClick();
        // A guest's add-to-cart sends them to the SDK's login screen instead of adding.
        assertEquals("com.synerel.sdk.session.ui.activity.LoginActivity", shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }
}
