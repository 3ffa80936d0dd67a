/*
 * Drives the question list the way a user reaches it: from the home screen, a tap on its module
 * icon, then the type filter popup, a row tap into the post page and a tap on collect. The static
 * helpers here are also used by other tests, and they find views by ad key or shown text instead
 * of by id, because rows come from adapters. One test signs in and checks ordering, filtering, the
 * post handed to the detail page and the stored favorite; the other clears the user and checks an
 * empty type and that asking sends a guest to login.
 */
package com.jalsalia.vsmei.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonPrimitive;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendRule;

import static com.jalsalia.vsmei.circle.activity.CircleWebViewActivityTest.shows;
import static com.jalsalia.vsmei.circle.activity.CircleWebViewActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleQuestionListActTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Taps the home's module icon (an ad of zone 610) of that name; the screen it opens. */
    static Activity tapModule(Activity home, String name) {
        // The home feed loads asynchronously, so the icon is waited for before it is looked up
        // again and clicked.
        BackendRule.await(() -> findAd(home.findViewById(R.id.sale_main_lv), name) != null);
        findAd(home.findViewById(R.id.sale_main_lv), name).performClick();
        // Screens.next waits up to 3000 for the opened screen, and the pass afterwards gives its
        // own first load time to run.
        Activity next = Screens.next(3000);
        Screens.pass(1500);
        return next;
    }

    static View findAd(View view, String name) {
        // Module icons carry their SalesADDataItem as the view tag, so the match is on
        // mc_key_name, not on visible text.
        if (view.getTag() instanceof SalesADDataItem && name.equals(((SalesADDataItem) view.getTag()).mc_key_name)) {
            return view;
        }
        // Rows of a list are not children until laid out, so each is built fresh from the adapter
        // with getView(i, null, list) and searched in turn.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View found = findAd(list.getAdapter().getView(i, null, list), name);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findAd(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no view in this subtree carries that ad.
        return null;
    }

    /** The home screen of a user who has seen the first-run guide. */
    static Activity home() {
        // Marking the first-run guide as seen keeps it from covering the home screen and catching
        // the taps.
        com.jalsalia.vsmei.base.utils.SharePreferencesUtil.saveBoolean("fist_show_sale_fragment_guide", false);
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.pass(2000);
        return home;
    }

    /** Opens the type filter and picks a type. */
    static void filter(Activity list, String type) {
        list.findViewById(R.id.rl_select_type).performClick();
        // The type choices show in a popup, not in the activity's own views, so it is fetched as
        // the latest popup Robolectric recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(popup.getContentView(), type).performClick();
        Screens.pass(1500);
    }

    static View findText(View view, String text) {
        // Only an exact match of the whole text counts, so a title with a type prefix does not
        // match a bare type name.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void questionsFromTheHomeIconFilteredByTypeOpenAndAreCollected() {
        CircleWebViewActivityTest.signIn();
        Activity list = tapModule(home(), "美妆问答");
        List<String> texts = Screens.texts(list);
        // Before any filter, the make-up question is expected above the skin-care one.
        assertTrue(texts.indexOf("[彩妆] 黄皮适合什么色号的口红？") < texts.indexOf("[护肤] 敏感肌换季总泛红，该怎么护理？"));

        filter(list, "彩妆");
        ListView rows = (ListView) list.findViewById(R.id.listview);
        assertTrue(Screens.texts(list).contains("[彩妆] 黄皮适合什么色号的口红？"));
        assertFalse(Screens.texts(list).contains("[护肤] 敏感肌换季总泛红，该怎么护理？"));

        Activity page = tapRow(rows, "[彩妆] 黄皮适合什么色号的口红？");
        // The detail page gets the post through the intent's "BaseExchangeModel" extra, which is
        // where its type and id are read from.
        CircleDetailCacheBean bean = (CircleDetailCacheBean) page.getIntent().getSerializableExtra("BaseExchangeModel");
        assertEquals("question", bean.typeName);
        assertEquals(807, bean.postId);
        Screens.pass(1500);
        page.findViewById(R.id.title_collect).performClick();
        Screens.pass(1500);
        // Collecting is checked on the backend's data: post 807 must be under user 10001, the id
        // that signIn sets.
        assertTrue(backend.server.data.getAsJsonObject("favorites").getAsJsonObject("10001").getAsJsonArray("posts").contains(new JsonPrimitive("807")));
    }

    @Test
    public void aTypeWithoutQuestionsEmptiesTheListAndAGuestAskingIsSentToLogin() {
        // With no stored user, the ask button must send the tap to login instead of opening a
        // composer.
        UserEntityKeeper.clear();
        Activity list = tapModule(home(), "美妆问答");
        filter(list, "香水香薰");
        assertFalse(Screens.texts(list).contains("[彩妆] 黄皮适合什么色号的口红？"));
        // Choosing a type also retitles the list with that type's name.
        assertEquals("香水香薰", ((android.widget.TextView) list.findViewById(R.id.ww_title)).getText().toString());

        list.findViewById(R.id.edit_layout).performClick();
        // The login screen's intent is read from Robolectric's record of started activities
        // instead of waiting for it to show.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("com.synerel.sdk.session.ui.activity.LoginActivity", next.getComponent().getClassName());
    }
}
