/*
 * Robolectric tests of PublishActivity, the question editor started from the questions tab of My
 * posts. Activities that Robolectric does not launch are built here by hand from the intents the
 * app started, and every result is fed back with receiveResult. The first test runs the full
 * chain: a type picked from the type list, title and body text, an inline picture chosen through
 * PublishImgDisplayActivity and a gallery pick, and a cover passed through
 * PublishCoverDisplayActivity and CropImageActivity. It then publishes and checks the backend's
 * newest article and the My posts list. The second test checks that a type picked in an editor
 * that was closed does not carry over, and that a missing title and then a missing type are each
 * refused without a post.
 */
package com.jalsalia.vsmei.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.CropImageActivity;
import com.jalsalia.vsmei.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.mine.activity.MyPublishActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** My posts, on its questions tab, then its publish button: the editor, to hand the picked type to. */
    ActivityController<PublishActivity> editor(Activity[] posts) {
        // posts is filled as an out-parameter because the method returns the editor's controller;
        // callers then use the My posts screen to start later editors.
        MineSteps.signIn(backend.server, "10001");
        posts[0] = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item5));
        assertEquals(MyPublishActivity.class, posts[0].getClass());
        posts[0].findViewById(R.id.my_publish_ask).performClick();
        // The button of the fragment added under tag "2" starts the editor.
        MineSteps.in(posts[0], "2", R.id.flowbtn).performClick();
        Intent intent = shadowOf(posts[0]).getNextStartedActivity();
        // The editor is built from the intent the posts screen started, with setup taking it
        // through create, start and resume.
        return Robolectric.buildActivity(PublishActivity.class, intent).setup();
    }

    /** Picks the type from the type list, which brings the one editor back with it (singleTask). */
    static void pickType(ActivityController<PublishActivity> editor, String type) {
        editor.get().findViewById(R.id.rl_select_type).performClick();
        Activity types = Screens.next(2000);
        ListView list = (ListView) types.findViewById(R.id.mlist);
        BackendRule.await(() -> HotEventActivityTest.listShows(list, type));
        // Every row that shows the type is clicked, not just the first one.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (CircleWebViewActivityTest.shows(list.getAdapter().getView(i, null, list), type)) {
                list.performItemClick(null, i, i);
            }
        }
        // The type list's started intent is delivered to the existing editor as a new intent, the
        // way singleTask would bring the editor back, instead of building a second editor.
        editor.newIntent(shadowOf(types).getNextStartedActivity());
    }

    /** A picture the gallery hands back. */
    static Intent picked() throws Exception {
        // A real 320x240 PNG is written to a temporary file so the screens that decode the picked
        // image get a readable file URI.
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void aQuestionWithTypeTextAndPictureIsPublishedAndListedUnderMyPosts() throws Exception {
        Activity[] posts = new Activity[1];
        ActivityController<PublishActivity> controller = editor(posts);
        PublishActivity editor = controller.get();
        pickType(controller, "彩妆");
        ((EditText) editor.findViewById(R.id.oneword_title)).setText("干皮用哪款粉底液不卡粉？");
        LinearLayout items = (LinearLayout) editor.findViewById(R.id.container_img_txt);
        // After the tap, the container's first child is the EditText that takes the body text.
        items.performClick();
        ((EditText) items.getChildAt(0)).setText("冬天上妆总是起皮，求推荐。");

        // The inserted picture becomes the container's second child, and its edit icon starts
        // PublishImgDisplayActivity for a result.
        editor.findViewById(R.id.btn_insertimg).performClick();
        items.getChildAt(1).findViewById(R.id.edit_icon).performClick();
        ShadowActivity.IntentForResult display = shadowOf(editor).getNextStartedActivityForResult();
        ActivityController<PublishImgDisplayActivity> shown = Robolectric.buildActivity(PublishImgDisplayActivity.class, display.intent).setup();
        shown.get().findViewById(R.id.bottom_left).performClick();
        // The main looper is idled so that the chooser shown by bottom_left exists before its view
        // is fetched through getCustomerView.
        shadowOf(Looper.getMainLooper()).idle();
        ((CustomerFragmentCallBack) shown.get()).getCustomerView("").findViewById(R.id.btn1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(shown.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery's answer goes to the display screen, which then confirms through
        // title_right; its result code and intent are handed on to the editor under the request it
        // was started with.
        shadowOf(shown.get()).receiveResult(pick.intent, Activity.RESULT_OK, picked());
        shown.get().findViewById(R.id.title_right).performClick();
        shadowOf(editor).receiveResult(display.intent, shadowOf(shown.get()).getResultCode(), shadowOf(shown.get()).getResultIntent());

        editor.findViewById(R.id.btn_addcoverimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CustomerFragmentCallBack) editor).getCustomerView("").findViewById(R.id.btn1).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked());
        ShadowActivity.IntentForResult coverScreen = shadowOf(editor).getNextStartedActivityForResult();
        Activity cover = Robolectric.buildActivity(PublishCoverDisplayActivity.class, coverScreen.intent).setup().get();
        cover.findViewById(R.id.title_right).performClick();
        Intent cropIntent = shadowOf(cover).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, new Intent(cropIntent)).setup().get();
        crop.findViewById(R.id.titlebar_right_container).performClick();
        // Results are returned in the reverse order of opening: the crop screen to the cover
        // screen, then the cover screen to the editor.
        shadowOf(cover).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(editor).receiveResult(coverScreen.intent, shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());

        editor.findViewById(R.id.publish_layout).performClick();
        HotEventActivityTest.toast("发布成功");
        // A successful publish toasts and finishes the editor.
        assertTrue(editor.isFinishing());
        JsonArray articles = backend.server.data.getAsJsonArray("articles");
        // The newest article is the last one in the backend's array.
        JsonObject post = articles.get(articles.size() - 1).getAsJsonObject();
        assertEquals("10001", post.get("userId").getAsString());
        assertEquals("question", post.get("typeName").getAsString());
        assertEquals("2", post.get("typeId").getAsString());
        assertEquals("冬天上妆总是起皮，求推荐。", post.get("content").getAsString());
        // The first image is flagged as cover, the post's cover URL ends in _1, and the second
        // image ends in _2, numbered per user in order of upload.
        assertEquals(1, post.getAsJsonArray("images").get(0).getAsJsonObject().get("coverImage").getAsInt());
        assertTrue(post.get("coverImage").getAsString().endsWith("/img/post_10001_1.png"));
        assertTrue(post.getAsJsonArray("images").get(1).getAsJsonObject().get("url").getAsString().endsWith("/img/post_10001_2.png"));
        // The My posts screen behind the editor shows the new title once it refreshes.
        BackendRule.await(() -> Screens.texts(posts[0]).contains("干皮用哪款粉底液不卡粉？"));
    }

    /** Also after a type was picked in an editor closed before: the next editor shows and sends none. */
    @Test
    public void aQuestionWithoutTitleOrTypeIsRefused() {
        Activity[] posts = new Activity[1];
        ActivityController<PublishActivity> earlier = editor(posts);
        pickType(earlier, "护肤");
        // title_left closes the earlier editor after its type was picked, and a new editor is then
        // started from the same fragment button.
        earlier.get().findViewById(R.id.title_left).performClick();
        MineSteps.in(posts[0], "2", R.id.flowbtn).performClick();
        PublishActivity editor = Robolectric.buildActivity(PublishActivity.class, shadowOf(posts[0]).getNextStartedActivity()).setup().get();
        // The placeholder prompt shows that no type was carried over.
        assertTrue(Screens.texts(editor).contains("选择分类"));
        // The count taken before publishing shows that neither refused attempt adds an article.
        int before = backend.server.data.getAsJsonArray("articles").size();
        editor.findViewById(R.id.publish_layout).performClick();
        // The title is checked before the type, so the type's refusal only appears once a title is
        // set.
        HotEventActivityTest.toast("发布失败:请输入标题");
        ((EditText) editor.findViewById(R.id.oneword_title)).setText("粉底液怎么选？");
        editor.findViewById(R.id.publish_layout).performClick();
        HotEventActivityTest.toast("发布失败:请选择分类");
        assertEquals(before, backend.server.data.getAsJsonArray("articles").size());
    }
}
