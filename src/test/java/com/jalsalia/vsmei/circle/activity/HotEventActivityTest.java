/*
 * Tests of the running-events screen reached from the home screen's module, plus lookup and
 * waiting helpers that other tests reuse. The flow is: tap the module on home, wait for the
 * backend to fill the list, and tap an event's row to open its web page. A vote is simulated by
 * handing a jump URL with m=vote to the page's WebViewClient. That opens EvaluateActivity with the
 * user's default address, and confirming it completes the sign-up. The tests check the records the
 * backend keeps under "votes", the toasts, and the vote_complete message passed back to the page.
 * Every wait goes through BackendRule.await on a condition rather than a fixed delay.
 */
package com.jalsalia.vsmei.circle.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static com.jalsalia.vsmei.circle.activity.CircleQuestionListActTest.home;
import static com.jalsalia.vsmei.circle.activity.CircleQuestionListActTest.tapModule;
import static com.jalsalia.vsmei.circle.activity.CircleWebViewActivityTest.shows;
import static com.jalsalia.vsmei.circle.activity.CircleWebViewActivityTest.tapRow;
import static com.jalsalia.vsmei.circle.activity.CircleWebViewActivityTest.toPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotEventActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The list of the screen that shows a row with the text. */
    static ListView listShowing(View view, String text) {
        // Depth-first search from the given view; the first ListView in child order whose rows
        // show the text wins, and null means no list shows it yet.
        if (view instanceof ListView && listShows((ListView) view, text)) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean listShows(ListView list, String text) {
        // Each row's view is built fresh from the adapter with no view to reuse, so rows that are
        // not laid out on screen are checked too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    /** The list of the screen that shows the text, once the backend's answer has filled it. */
    static ListView listOf(Activity screen, String text) {
        // await only reports that the condition held, so the list is searched again to return it.
        BackendRule.await(() -> listShowing(screen.getWindow().getDecorView(), text) != null);
        return listShowing(screen.getWindow().getDecorView(), text);
    }

    /** The screen the app started, once it has. */
    static Activity opened() {
        // peek leaves the started intent in place so that Screens.next can take it afterwards.
        BackendRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.next(0);
    }

    static void toast(String text) {
        // The match is exact, so trailing spaces count; the success toast at 187 ends with one.
        BackendRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The event's page, opened from the home icon's list of running events. */
    static Activity eventPage(String title) {
        // Chains the helpers: home screen, events module, the list showing the title, and the
        // tapped row's page.
        return tapRow(listOf(tapModule(home(), "热门活动"), title), title);
    }

    /** Taps the page's vote link for the option (none: a sign-up). */
    static void vote(Activity page, String option) {
        WebView web = (WebView) page.findViewById(R.id.webview);
        // The option is appended directly after "m=vote", so "&vote_index=2" asks for option 2 and
        // an empty string sends a sign-up with no index, as the trial event at 216 needs.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.example/jump?m=vote" + option);
    }

    @Test
    public void aVoteOnARunningEventIsSignedUpWithTheDefaultAddressAndTheTallyGoesToThePage() {
        CircleWebViewActivityTest.signIn();
        // Waiting for the trial event's row proves the backend's list has arrived; the checks that
        // follow find the running vote event listed and the ended event left out.
        ListView running = listOf(tapModule(home(), "热门活动"), "新品面霜免费试用");
        assertTrue(listShows(running, "年度口红投票：你最爱哪一支"));
        assertFalse(listShows(running, "秋季精华试用（已结束）"));

        Activity page = tapRow(running, "年度口红投票：你最爱哪一支");
        vote(page, "&vote_index=2");
        Activity dialog = opened();
        assertEquals(EvaluateActivity.class, dialog.getClass());
        TextView address = (TextView) dialog.findViewById(R.id.address);
        // The default address is filled in after the dialog opens, so its text is awaited before
        // it is read.
        BackendRule.await(() -> address.getText().length() > 0);
        assertEquals("广东省广州市天河区天河路 385 号 1201 室", address.getText().toString());
        // Submitting the dialog is what adds the addressId to the vote recorded for the tap.
        dialog.findViewById(R.id.btn).performClick();
        toast("提交成功，静候佳音*^_^* ");

        JsonObject vote = backend.server.data.getAsJsonArray("votes").get(0).getAsJsonObject();
        assertEquals("809", vote.get("postId").getAsString());
        // sequence takes the vote_index from the link, and postId 809 belongs to the tapped event.
        assertEquals(2, vote.get("sequence").getAsInt());
        assertEquals(90001, vote.get("addressId").getAsInt());
        WebView web = (WebView) page.findViewById(R.id.webview);
        BackendRule.await(() -> CircleWebViewActivityTest.handed(web).startsWith("{\"type\":\"vote_complete\""));
        assertTrue(toPage(web).contains("\"user_vote_name\":\"丝绒雾面口红 豆沙\""));
        // The tally key vote2 matches option 2 voted above.
        assertTrue(toPage(web).contains("\"vote2\":\"1\""));
    }

    @Test
    public void aSecondVoteAndAMissingOptionAreRefusedWithoutTheAddressDialogAndATrialTakesSignUpsWithoutOptions() {
        CircleWebViewActivityTest.signIn();
        Activity page = eventPage("年度口红投票：你最爱哪一支");
        // Index 7 is not an option of this event, so the tap is refused with a toast and no dialog
        // opens.
        vote(page, "&vote_index=7");
        toast("投票选项不存在");
        vote(page, "&vote_index=1");
        // opened() takes this dialog, so the peek at 209 sees only screens started after it.
        assertEquals(EvaluateActivity.class, opened().getClass());
        vote(page, "&vote_index=3");
        toast("您已参与过该活动");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(1, backend.server.data.getAsJsonArray("votes").size());
        // The vote is already recorded when the link is tapped, and this dialog was never
        // submitted, so the record has no addressId.
        assertFalse(backend.server.data.getAsJsonArray("votes").get(0).getAsJsonObject().has("addressId"));

        Activity trial = eventPage("新品面霜免费试用");
        // Option 3 is refused here, and an empty option signs up; the second record carries this
        // event's postId 808.
        vote(trial, "&vote_index=3");
        toast("投票选项不存在");
        vote(trial, "");
        assertEquals(EvaluateActivity.class, opened().getClass());
        assertEquals("808", backend.server.data.getAsJsonArray("votes").get(1).getAsJsonObject().get("postId").getAsString());
    }
}
