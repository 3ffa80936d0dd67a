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

    static boolean listShows(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    /** The event's page, opened from the home icon's list of running events. */
    static Activity eventPage(String title) {
        Activity events = tapModule(home(), "热门活动");
        Activity page = tapRow(listShowing(events.getWindow().getDecorView(), title), title);
        Screens.pass(1500);
        return page;
    }

    /** Taps the page's vote link for the option. */
    static void vote(Activity page, int option) {
        WebView web = (WebView) page.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.example/jump?m=vote&vote_index=" + option);
        Screens.pass(1500);
    }

    @Test
    public void aVoteOnARunningEventIsSignedUpWithTheDefaultAddressAndTheTallyGoesToThePage() {
        CircleWebViewActivityTest.signIn();
        Activity events = tapModule(home(), "热门活动");
        View root = events.getWindow().getDecorView();
        ListView running = listShowing(root, "新品面霜免费试用");
        assertTrue(listShows(running, "年度口红投票：你最爱哪一支"));
        assertFalse(listShows(running, "秋季精华试用（已结束）"));

        Activity page = tapRow(running, "年度口红投票：你最爱哪一支");
        Screens.pass(1500);
        vote(page, 2);
        Activity dialog = Screens.next(3000);
        assertEquals(EvaluateActivity.class, dialog.getClass());
        Screens.pass(1500);
        assertEquals("北京市北京市朝阳区建国路88号", ((TextView) dialog.findViewById(R.id.address)).getText().toString());
        dialog.findViewById(R.id.btn).performClick();
        Screens.pass(1500);
        assertEquals("提交成功，静候佳音*^_^* ", ShadowToast.getTextOfLatestToast());

        JsonObject vote = backend.server.data.getAsJsonArray("votes").get(0).getAsJsonObject();
        assertEquals("809", vote.get("postId").getAsString());
        assertEquals(2, vote.get("sequence").getAsInt());
        assertEquals(3002, vote.get("addressId").getAsInt());
        String toPage = toPage((WebView) page.findViewById(R.id.webview));
        assertTrue(toPage.startsWith("{\"type\":\"vote_complete\""));
        assertTrue(toPage.contains("\"user_vote_name\":\"丝绒雾面口红 豆沙\""));
        assertTrue(toPage.contains("\"vote2\":\"1\""));
    }

    @Test
    public void aSecondVoteAndAMissingOptionAreRefusedWithoutTheAddressDialogAndATrialTakesSignUpsWithoutOptions() {
        CircleWebViewActivityTest.signIn();
        Activity page = eventPage("年度口红投票：你最爱哪一支");
        vote(page, 7);
        assertEquals("投票选项不存在", ShadowToast.getTextOfLatestToast());
        vote(page, 1);
        assertEquals(EvaluateActivity.class, Screens.next(3000).getClass());
        vote(page, 3);
        assertEquals("您已参与过该活动", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(1000));
        assertEquals(1, backend.server.data.getAsJsonArray("votes").size());
        assertFalse(backend.server.data.getAsJsonArray("votes").get(0).getAsJsonObject().has("addressId"));

        Activity trial = eventPage("新品面霜免费试用");
        vote(trial, 3);
        assertEquals("投票选项不存在", ShadowToast.getTextOfLatestToast());
        WebView web = (WebView) trial.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.example/jump?m=vote");
        Screens.pass(1500);
        assertEquals(EvaluateActivity.class, Screens.next(3000).getClass());
        assertEquals("808", backend.server.data.getAsJsonArray("votes").get(1).getAsJsonObject().get("postId").getAsString());
    }
}
