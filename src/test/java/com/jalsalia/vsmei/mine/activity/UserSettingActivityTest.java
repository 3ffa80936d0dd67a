/*
 * Tests the profile screen opened from the mine tab's name. It covers text edits in fragment
 * editors, the sex and birthday pickers, and avatar changes through the gallery or the camera
 * followed by the crop screen. confirm types into an editor fragment found by tag and taps its
 * title button. crop builds the crop activity the profile asked for and hands its result back to
 * the profile. MediaScanner is registered under MediaStore.AUTHORITY for the camera path, and
 * picture writes the 300x240 PNG used as the source image. What was saved is read back from the
 * backend through MineSteps.user.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.CropImageActivity;
import com.jalsalia.vsmei.mine.MineSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The editor fragment is looked up by tag through MineSteps.in, and the 1000 ms pass lets a
     * save reach the backend before the toast is checked.
     */
    private static void confirm(Activity profile, String editor, String text) {
        ((EditText) MineSteps.in(profile, editor, R.id.edit_text)).setText(text);
        MineSteps.in(profile, editor, R.id.titlebar_right_container).performClick();
        Screens.pass(1000);
    }

    /**
     * From the mine tab's name: the nickname is saved at once, a short phone number is refused, sex
     * and birthday are picked, the title's 保存 keeps them; the tab and the profile opened again show
     * them, and the birthday cannot be changed any more.
     */
    @Test
    public void editsAreSavedAndShownAgainAndTheBirthdayIsSetOnce() {
        MineSteps.signIn(backend.server, "10001");
        Activity home = MineSteps.mineTab();
        Activity profile = MineSteps.open(home.findViewById(R.id.mine_main_login_btn));
        // These are the user's starting nickname, sex and phone as the backend returns them.
        assertTrue(Screens.texts(profile).containsAll(Arrays.asList("美美", "女", "13800000001")));

        profile.findViewById(R.id.mine_user_set_nickname).performClick();
        confirm(profile, "nickname", "美美酱");
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.mine_user_set_phone).performClick();
        // 1391234 has only seven digits, so it is refused and the editor stays open. The next
        // confirm reuses that editor.
        confirm(profile, "phonenumber", "1391234");
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        confirm(profile, "phonenumber", "13912345678");
        profile.findViewById(R.id.mine_user_set_sex).performClick();
        // Turning the sex picker one step back switches the initial 女 to 男, which the backend
        // stores as MALE.
        MineSteps.turn(profile, R.id.sex_pick, -1);
        profile.findViewById(R.id.confirm).performClick();
        profile.findViewById(R.id.mine_user_set_brithday).performClick();
        // A dialog comes before the birthday picker, and its right button goes on to the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        MineSteps.turn(profile, R.id.year_pick, 2);
        profile.findViewById(R.id.confirm).performClick();
        // The expected date is the current year minus 28, then -7-16, with month and day written
        // without leading zeros.
        String birthday = (Calendar.getInstance().get(Calendar.YEAR) - 28) + "-7-16";
        profile.findViewById(R.id.titlebar_right_container).performClick();
        // The 2000 ms pass covers the save request started by the title's button.
        Screens.pass(2000);

        assertEquals("资料保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes the profile screen.
        assertTrue(profile.isFinishing());
        JsonObject user = MineSteps.user(backend.server, "10001");
        assertEquals("美美酱", user.get("nickname").getAsString());
        assertEquals("MALE", user.get("gender").getAsString());
        assertEquals(birthday, user.get("birthday").getAsString());
        assertEquals("13912345678", user.get("mobile").getAsString());
        // The mine tab, still open, already shows the new nickname.
        assertTrue(Screens.texts(home).contains("美美酱"));

        profile = MineSteps.open(home.findViewById(R.id.mine_main_login_btn));
        assertTrue(Screens.texts(profile).containsAll(Arrays.asList("美美酱", "男", birthday, "13912345678")));
        profile.findViewById(R.id.mine_user_set_brithday).performClick();
        // Once a birthday is set, tapping the row only shows this toast.
        assertEquals("暂不提供修改生日功能", ShadowToast.getTextOfLatestToast());
    }

    private static void picture(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 300x240 source is not square, so the crop must turn it into the 200x200 checked
            // later.
            Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The crop screen the profile asked for: its picture, 200x200, is kept with 确定. */
    private static void crop(Activity profile) {
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        // The requested intent may name no component. resolveActivity supplies one so Robolectric
        // can build the crop screen, and the copy leaves asked.intent unchanged for receiveResult.
        Intent intent = new Intent(asked.intent).setComponent(asked.intent.resolveActivity(profile.getPackageManager()));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        crop.findViewById(R.id.titlebar_right_container).performClick();
        Intent result = shadowOf(crop).getResultIntent();
        // Crop returns a file path in output_img_uri, and the file is decoded to check its size.
        Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("output_img_uri"));
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // The crop result is handed to the profile as if the started activity had returned, and
        // the pass covers the avatar upload.
        shadowOf(profile).receiveResult(asked.intent, shadowOf(crop).getResultCode(), result);
        Screens.pass(2000);
    }

    /** The device's media scanner, which a camera request with a file to write passes through. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Returns the file for the path given in arg under EXTRA_STREAM. Every other method of
            // this provider returns null, 0 or true.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The head row's sheet: a gallery picture, then a camera photo, each through the crop step to the user's avatar. */
    @Test
    public void avatarFromGalleryOrCameraIsCroppedAndUploaded() throws IOException {
        // The provider is registered before the profile opens, so the camera request can reach it.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        MineSteps.signIn(backend.server, "10001");
        Activity profile = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_main_login_btn));
        List<String> avatars = new java.util.ArrayList<>();

        profile.findViewById(R.id.mine_user_set_head).performClick();
        Screens.pass(500);
        // btn1 is the gallery choice, as the ACTION_PICK check that follows confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(profile.getCacheDir(), "picked.png");
        picture(picked);
        // The gallery result carries the picked file's uri as its data.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(profile);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        avatars.add(MineSteps.user(backend.server, "10001").get("avatar").getAsString());

        profile.findViewById(R.id.mine_user_set_head).performClick();
        Screens.pass(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo is written to the EXTRA_OUTPUT uri the profile chose, before the result
        // arrives.
        picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The camera result carries no data intent, so the profile has to use the file it named.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(profile);
        avatars.add(MineSteps.user(backend.server, "10001").get("avatar").getAsString());

        // Each upload must give the user a new avatar address.
        assertFalse(avatars.get(0).equals(avatars.get(1)));
        // The second avatar address points at the local fake backend.
        assertTrue(avatars.get(1).startsWith("http://127.0.0.1:"));
        // The backend holds two stored images, one for each upload.
        assertEquals(2, backend.server.data.getAsJsonObject("images").size());
    }
}
