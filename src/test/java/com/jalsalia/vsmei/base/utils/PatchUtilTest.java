package com.jalsalia.vsmei.base.utils;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.alipay.euler.andfix.patch.PatchManager;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.constants.WeimeiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PatchUtilTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The downloads asked of the system so far. */
    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Does what the system's download manager does with the last download asked: fetches it to its
     * destination (cut short when asked) and announces it complete.
     */
    private File deliverLast(boolean cutShort) throws IOException {
        long id = downloads().getRequestCount() - 1;
        DownloadManager.Request request = downloads().getRequest(id);
        ShadowDownloadManager.ShadowRequest shadow = (ShadowDownloadManager.ShadowRequest) org.robolectric.shadow.api.Shadow.extract(request);
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
        }
        File file = new File(shadow.getDestination().getPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(cutShort ? Arrays.copyOf(body.toByteArray(), body.size() / 2) : body.toByteArray());
        }
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Screens.pass(200);
        return file;
    }

    /**
     * A release start checks for patches: the latest patch of version 2 is downloaded; a download
     * cut short fails its MD5 and is dropped, so the next start downloads it again and the patcher
     * keeps it; the start after that loads it without a download.
     */
    @Test
    public void latestPatchIsDownloadedCheckedAndThenLoaded() throws IOException {
        WeimeiConfig.isDebug = false;
        try {
            new PatchUtil().startPatchTask();
            BackendRule.await(() -> downloads().getRequestCount() == 1);
            File broken = deliverLast(true);
            assertFalse(broken.exists());
            File patches = new File(app.getFilesDir(), "apatch");
            assertEquals(0, patches.list().length);

            new PatchUtil().startPatchTask();
            BackendRule.await(() -> downloads().getRequestCount() == 2);
            assertTrue(deliverLast(false).getName().endsWith(".apatch"));
            assertEquals(1, patches.list().length);
            assertEquals(2, new PatchManager(app).getCurrentPathVersion());

            new PatchUtil().startPatchTask();
            Screens.pass(1500);
            assertEquals(2, downloads().getRequestCount());
            assertEquals(1, patches.list().length);
        } finally {
            WeimeiConfig.isDebug = true;
        }
    }
}
