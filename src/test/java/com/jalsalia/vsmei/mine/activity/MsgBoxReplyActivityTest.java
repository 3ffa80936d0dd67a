/*
 * Robolectric tests of the message box opened from the mine tab, and of its reply, praise and
 * notice lists. They run against the backend's "messages" records, where status turns from "0" to
 * "1" once a message is shown as read and a deleted message disappears. message looks a record up
 * by id, toast reads the text of the app's custom toast, and row returns a laid-out row past any
 * header. The last test also fetches the post page that the messages open straight from the server
 * over HTTP.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.mine.MineSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgBoxReplyActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Linear search that returns null when no record has the id; the deletion checks rely on that
     * null.
     */
    private JsonObject message(String id) {
        for (JsonElement e : backend.server.data.getAsJsonArray("messages")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String toast() {
        // The toast carries its own view, so its text is read from that view's R.id.message
        // TextView.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private static View row(Activity screen, int listId, int index) {
        // getChildAt counts only the rows that are laid out, after any header views, so the pass
        // first lets the list lay out.
        Screens.pass(100);
        ListView list = (ListView) screen.findViewById(listId);
        return list.getChildAt(list.getHeaderViewsCount() + index);
    }

    /**
     * The box shows an unread count per kind and the notices; a notice opens its post and is read.
     * The replies list the user's replies, newest first, and reads them; an empty reply is refused,
     * a reply is sent to the post; in edit mode both replies, deleted one right after the other,
     * are gone.
     */
    @Test
    public void boxRepliesReadReplyAndDelete() {
        MineSteps.signIn(backend.server, "10001");
        Activity box = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item4));
        List<String> texts = Screens.texts(box);
        assertTrue(texts.contains("被设为精华"));
        assertTrue(texts.contains("系统通知"));
        ListView notices = (ListView) box.findViewById(R.id.my_follow_mList);
        // The position just past the headers is the first notice.
        notices.performItemClick(null, notices.getHeaderViewsCount(), 0);
        Screens.pass(1000);
        assertEquals(CircleWebViewActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", message("7003").get("status").getAsString());

        Activity replies = MineSteps.open(box.findViewById(R.id.mesgbox_reply_item));
        texts = Screens.texts(replies);
        // The newer reply comes before the older one in the shown texts.
        assertTrue(texts.indexOf("面霜要薄涂哦") >= 0);
        assertTrue(texts.indexOf("面霜要薄涂哦") < texts.indexOf("谢谢支持"));
        assertEquals("1", message("7002").get("status").getAsString());
        // Opening the replies marks 7002 read, while 7001, a praise message, stays unread until
        // the praise list is opened.
        assertEquals("0", message("7001").get("status").getAsString());

        // Tapping a row's layout picks which reply to answer; sending with the field empty is
        // refused before anything reaches the server.
        row(replies, R.id.msg_reply_list, 0).findViewById(R.id.msg_reply_layout).performClick();
        replies.findViewById(R.id.send_comment_btn).performClick();
        assertEquals("不能为空", toast());
        ((EditText) replies.findViewById(R.id.edit_comment)).setText("好的，谢谢");
        replies.findViewById(R.id.send_comment_btn).performClick();
        Screens.pass(1500);
        assertEquals("评论成功", toast());
        JsonObject comment = backend.server.data.getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("801", comment.get("post_id").getAsString());
        assertEquals("好的，谢谢", comment.get("content").getAsString());

        // The right title-bar button switches the list into edit mode with its delete buttons.
        replies.findViewById(R.id.titlebar_right_container).performClick();
        // Both row views are taken before either delete, so the second tap still hits the row that
        // was second before the first one was removed.
        View first = row(replies, R.id.msg_reply_list, 0), second = row(replies, R.id.msg_reply_list, 1);
        first.findViewById(R.id.delete).performClick();
        second.findViewById(R.id.delete).performClick();
        Screens.pass(1500);
        assertNull(message("7002"));
        assertNull(message("7004"));
        // With both replies gone, the list shows the empty-reply text.
        assertTrue(Screens.texts(replies).contains(replies.getString(R.string.msg_empty_reply)));
    }

    /** Praise and notices list their own kind and are read once shown. */
    @Test
    public void praiseAndNoticesAreListedAndRead() {
        MineSteps.signIn(backend.server, "10001");
        Activity box = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item4));
        List<String> texts;
        Activity praise = MineSteps.open(box.findViewById(R.id.mesgbox_sahua_item));
        assertTrue(Screens.texts(praise).contains("@美美：冬天用这款面霜刚好"));
        assertEquals("1", message("7001").get("status").getAsString());
        Activity notices = MineSteps.open(box.findViewById(R.id.mesgbox_notify_item));
        texts = Screens.texts(notices);
        assertTrue(texts.contains("恭喜！您的问问被选为精华问问"));
        // Notices are listed in the backend's order, and praise messages are kept out of this
        // list.
        assertTrue(texts.indexOf("恭喜！您的问问被选为精华问问") < texts.indexOf("恭喜！您的问问被置顶了"));
        assertFalse(texts.contains("@美美：冬天用这款面霜刚好"));
        assertEquals("1", message("7003").get("status").getAsString());
    }

    /**
     * A reply, a praise and a notice open their post's page on this server, which shows the
     * post's title, author, text and picture; there is no page of an unknown post.
     */
    @Test
    public void messagesOpenTheirPostsPageOnThisServer() throws Exception {
        MineSteps.signIn(backend.server, "10001");
        Activity box = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item4));
        List<String> opened = new ArrayList<>();
        // The first row of each list opens a web page; the loaded address is kept only up to its
        // query.
        for (int item : new int[]{R.id.mesgbox_reply_item, R.id.mesgbox_sahua_item, R.id.mesgbox_notify_item}) {
            ListView rows = (ListView) MineSteps.open(box.findViewById(item)).findViewById(R.id.msg_reply_list);
            rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
            String url = shadowOf((WebView) Screens.next(2000).findViewById(R.id.webview)).getLastLoadedUrl();
            opened.add(url.substring(0, url.indexOf('?')));
        }
        String root = APIConfig.API_ROOT + "/out/d/3/";
        // The reply and the praise belong to post 801, and the notice to post 807, all under the
        // /out/d/3/ path of API_ROOT.
        assertEquals(Arrays.asList(root + "801", root + "801", root + "807"), opened);

        HttpURLConnection page = (HttpURLConnection) new URL(opened.get(0)).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            // The "\\A" delimiter makes the Scanner return the whole body as a single token.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            for (String shown : new String[]{"冬季干皮急救指南：三步锁住水分", "小岚说美妆", "洁面、精华、面霜，三步把水分留在皮肤里。", "/img/post_801.png"}) {
                assertTrue(shown, html.contains(shown));
            }
        }
        // A post the backend does not hold gets a 404 instead of a page.
        assertEquals(404, ((HttpURLConnection) new URL(root + "899").openConnection()).getResponseCode());
    }
}
