/*
 * Decodes the picture behind the intent's Uri, then cuts and scales it once in onCreate into
 * cropped and shows it. The title bar's left button cancels. Its right button writes cropped to a
 * new file and returns that file's path. cropped is the only state that onCreate and
 * onRightClicked share.
 */
package com.jalsalia.vsmei.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.constants.WeimeiConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片 ("weimei.intent.action.CROP"): shows the picture of "src_img_uri" cut to the shape of
 * outputX x outputY. With "scale" false the middle of the picture is cut to that shape, else the
 * whole picture is fitted to it. 确定 writes it as a jpg of that size and answers its path in
 * "output_img_uri".
 */
public class CropImageActivity extends BaseActivity implements ISDKTitleBar {

    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        ((SDKTitleBar) findViewById(R.id.title)).setSDKTitlebarListener(this);

        Intent intent = getIntent();
        Bitmap source = null;
        // A missing Uri, an unreadable stream and undecodable bytes all leave source null, which
        // shows a toast and closes the screen.
        Uri src = intent.getParcelableExtra("src_img_uri");
        if (src != null) {
            try {
                InputStream in = getContentResolver().openInputStream(src);
                source = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (source == null) {
            ToastUtils.showToast("图片读取失败");
            finish();
            return;
        }
        // Without outputX or outputY, the output keeps the source's own width or height.
        int outX = intent.getIntExtra("outputX", source.getWidth());
        int outY = intent.getIntExtra("outputY", source.getHeight());
        int w = source.getWidth(), h = source.getHeight();
        if (!intent.getBooleanExtra("scale", true)) {
            // the middle of the picture in the shape asked for
            if ((long) w * outY > (long) h * outX) {
                w = (int) ((long) h * outX / outY);
            } else {
                h = (int) ((long) w * outY / outX);
            }
        }
        // The piece is centred by skipping half the leftover on each side; in the example the
        // offsets are (4000-3000)/2 = 500 and 0. With scale true, w and h are the whole picture,
        // so both offsets are 0 and the whole picture is stretched to outX x outY.
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        cropped = Bitmap.createScaledBitmap(part, outX, outY, true);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(cropped);
    }

    @Override
    public void onTitleClicked() {
    }

    @Override
    public void onLeftClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onRightClicked() {
        // The name carries the current time, so each save makes a new file and earlier crops stay.
        // mkdirs creates the folder the first time.
        File out = new File(WeimeiConstants.CircleFileDir + "crop_" + System.currentTimeMillis() + ".jpg");
        out.getParentFile().mkdirs();
        try {
            OutputStream os = new FileOutputStream(out);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.close();
        } catch (IOException e) {
            // On a write failure the screen stays open and no result is set.
            ToastUtils.showToast("图片保存失败");
            return;
        }
        Intent data = new Intent();
        // The extra holds the file path as a String.
        data.putExtra("output_img_uri", out.getPath());
        setResult(RESULT_OK, data);
        finish();
    }
}
