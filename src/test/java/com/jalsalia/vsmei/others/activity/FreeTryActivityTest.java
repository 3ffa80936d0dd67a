/*
 * Drives an activity page from the circle feed through sharing to its application form, then fills
 * in the free-try form. formAfterSharing is static because the install-gift test reuses it with
 * its own post id and activity type. It opens the web page and calls its JavaScript bridge as page
 * script would. It then runs the share sheet with canned Weibo answers and feeds the sheet's
 * result back to the page, which starts the form. The test checks the form's phone check and the
 * application the backend stores.
 */
package com.jalsalia.vsmei.others.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.ShareActivityHotEvent;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.activity.HotEventActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.mine.MineSteps;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.synerel.sdk.session.otherplatform.weibo.StatusesAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeTryActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The activity page (from the events list) hands its share info to the app; the share sheet
     * shares to Weibo and the page opens the form of its activity type.
     */
    static Activity formAfterSharing(String postId, String activityType) throws Exception {
        // The bean travels in the intent under BaseExchangeModel, and its url ends in the post id.
        CircleDetailCacheBean bean = new CircleDetailCacheBean();
        bean.postId = Integer.parseInt(postId);
        bean.typeName = "weimei_activity";
        bean.url = "http://api.example/out/d/3/" + postId;
        bean.page_origin = 6;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleWebViewActivity.class);
        intent.putExtra("BaseExchangeModel", bean);
        Activity page = Screens.start(intent);
        Screens.pass(1500);
        // The bridge is the object the page registered as javascriptInterface; its method is found
        // and called by reflection, and setAccessible lets the call through even where the bridge
        // class is not public.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("javascriptInterface");
        Method call = bridge.getClass().getMethod("callNativeRequest", String.class);
        call.setAccessible(true);
        // The argument is a numeric prefix, an underscore, then the share JSON; its activity_type
        // decides which form opens later.
        call.invoke(bridge, "1700000000000_{\"shareTitle\":\"新品免费领\",\"share_desc\":\"分享给好友就能申请\","
                + "\"shareImg\":\"http://127.0.0.1/img/" + postId + ".png\",\"activity_type\":\"" + activityType + "\"}");
        Screens.pass(500);

        // The page answers by starting the share sheet, which the test then runs directly.
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivityHotEvent.class.getName(), share.getComponent().getClassName());
        Activity sheet = Screens.start(share);
        assertTrue(Screens.texts(sheet).contains("成功分享给好友才可以获得参与机会噢"));
        // The Weibo token and the post reply go into static answer fields of SsoHandler and
        // StatusesAPI; the finally block clears them so that later tests do not see them.
        Bundle token = new Bundle();
        token.putString("uid", "5566");
        token.putString("access_token", "wb-at-5566");
        token.putString("expires_in", "3600");
        SsoHandler.answer = token;
        StatusesAPI.answer = "{\"created_at\":\"Tue Dec 15 10:00:00 +0800 2026\",\"id\":4002}";
        try {
            sheet.findViewById(R.id.share_btn1).performClick();
            Screens.pass(500);
        } finally {
            SsoHandler.answer = null;
            StatusesAPI.answer = null;
        }
        // The sheet's result code is handed back to the page as an activity result; after a
        // completed share, the page starts the form, which Screens.next returns.
        shadowOf(page).receiveResult(share, shadowOf(sheet).getResultCode(), null);
        return Screens.next(1000);
    }

    private static void fill(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** The free-try form: a short phone number is refused by the form, then the application is sent and kept. */
    @Test
    public void freeTryIsAppliedForAfterSharing() throws Exception {
        MineSteps.signIn(backend.server, "10001");
        // Activity type 1 leads to the free-try form.
        Activity form = formAfterSharing("808", "1");
        assertTrue(form instanceof FreeTryActivity);

        fill(form, R.id.username_edit, "王美美");
        fill(form, R.id.sex_edit, "女");
        fill(form, R.id.age_edit, "24");
        // The skin field opens a dialog fragment; the second skin choice fills the field, and its
        // text is later compared with what the server stored.
        form.findViewById(R.id.skin_edit).performClick();
        Screens.pass(300);
        ((android.support.v4.app.FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("dialog_select_skin")
                .getView().findViewById(R.id.skin2).performClick();
        // Ten digits are refused by the form before anything is sent, so no wait is needed.
        fill(form, R.id.phonenumber_edit, "1380000001");
        fill(form, R.id.area_edit, "广东省");
        fill(form, R.id.area_detail_edit, "广州市天河区体育西路 1 号");
        fill(form, R.id.reazon_edit, "干皮，想试试这款面霜");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        // Eleven digits pass, and the backend records one application of type trial.
        fill(form, R.id.phonenumber_edit, "13800000001");
        form.findViewById(R.id.submit_btn).performClick();
        Screens.pass(1500);
        JsonArray applications = backend.server.data.getAsJsonArray("activityApplications");
        assertEquals("trial", applications.get(0).getAsJsonObject().get("type").getAsString());
        assertEquals(((android.widget.TextView) form.findViewById(R.id.skin_edit)).getText().toString(),
                applications.get(0).getAsJsonObject().get("skin_type").getAsString());
        // The success dialog's right button goes on to the events screen.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(form).contains("小编已经收到你的申请信息，成功后第一时间通知你哦"));
        done.findViewById(R.id.right_button).performClick();
        assertEquals(HotEventActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
