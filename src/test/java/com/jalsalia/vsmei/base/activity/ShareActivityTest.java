/*
 * Checks the share sheet that is reached from the settings screen. `shareSheet` clicks the
 * settings entry, asserts that the next start is ShareActivity and launches it. The test first
 * taps the button whose client is missing, then tries Weibo sign-in with nothing staged, which
 * must end in a failure toast and result 200. A second sheet is opened after static answers are
 * placed on SsoHandler and StatusesAPI, so that sign-in and the post succeed, and that sheet
 * finishes with result 100.
 */
package com.jalsalia.vsmei.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.mine.MineSteps;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.synerel.sdk.session.otherplatform.weibo.StatusesAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** 设置's 分享 entry opens the share sheet. */
    private static Activity shareSheet(Activity settings) {
        // set_list_item5 is the settings row that must lead to ShareActivity; the started intent
        // is checked before the sheet is launched from it.
        settings.findViewById(R.id.set_list_item5).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.start(intent);
    }

    /**
     * Sharing the app from 设置: WeChat is not installed; Weibo's sign-in refused ends the sheet as
     * failed (200); once Weibo signs in and posts, the sheet ends as shared (100).
     */
    @Test
    public void shareTheAppToWeChatAndWeibo() {
        // The settings screen is opened from the mine tab's mine_main_list_item4 row.
        Activity settings = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_main_list_item4));
        Activity sheet = shareSheet(settings);
        // At least three texts on the sheet is a loose check that its choices rendered.
        assertTrue(Screens.texts(sheet).size() >= 3);

        // share_btn2 stops at the not-installed toast and leaves the sheet open.
        sheet.findViewById(R.id.share_btn2).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isFinishing());
        // With no answer staged on SsoHandler, sign-in is refused; after 500 ms the failure toast
        // shows and the result is 200.
        sheet.findViewById(R.id.share_btn1).performClick();
        Screens.pass(500);
        assertEquals("哎呀，授权失败了，请重新再试一次！", ShadowToast.getTextOfLatestToast());
        assertEquals(200, shadowOf(sheet).getResultCode());

        // The first sheet already holds result 200, so a fresh one is opened for the success path.
        sheet = shareSheet(settings);
        Bundle token = new Bundle();
        token.putString("uid", "5566");
        token.putString("access_token", "wb-at-5566");
        token.putString("expires_in", "3600");
        // Both answers are static, so they are set just before the click and cleared in finally
        // even if the click throws; otherwise later tests would inherit a successful sign-in and
        // post.
        SsoHandler.answer = token;
        // A canned JSON status is returned for the post in place of a real reply.
        StatusesAPI.answer = "{\"created_at\":\"Tue Dec 15 10:00:00 +0800 2026\",\"id\":4001,\"text\":\"我发现一个很赞的美妆app\"}";
        try {
            sheet.findViewById(R.id.share_btn1).performClick();
            Screens.pass(500);
        } finally {
            SsoHandler.answer = null;
            StatusesAPI.answer = null;
        }
        // Success shows its toast, sets result 100 and finishes the sheet.
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(sheet).getResultCode());
        assertTrue(sheet.isFinishing());
    }
}
