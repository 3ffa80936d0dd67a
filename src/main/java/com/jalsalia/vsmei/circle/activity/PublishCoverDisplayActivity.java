/*
 * Shows the picture chosen as the post cover and lets the user crop it through an external crop
 * action, at the screen width and a 16:9 height. The cropped path returns to PublishActivity as
 * "path" with "iscover" true. The screen finishes at once when it is started without a model.
 */
package com.jalsalia.vsmei.circle.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.ExcuteDialogFragmentCallBack;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.circle.model.bean.PublishImageModel;

import java.io.File;

public class PublishCoverDisplayActivity extends BaseActivity implements View.OnClickListener, ExcuteDialogFragmentCallBack {
    private SimpleDraweeView imgview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish__cover_img_activity);
        findViewById(R.id.title_left).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);

        model = (PublishImageModel) getIntent().getSerializableExtra("model");
        if (model == null) {
            finish();
            return;
        }

        imgview = (SimpleDraweeView) findViewById(R.id.imgview);

        imgview.setImageURI(FrescoImageUtil.getUriFromFile(model.imgPath));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:// 返回
                finish();
                break;
            case R.id.title_right:// 编辑
                goCropActivity();
                break;
            default:
                break;
        }
    }


    private final int CROP_IMG_CODE = 8193;

    private PublishImageModel model;


    private void goCropActivity() {
        // Crops from imgSrcPath, the uncropped original, not from the displayed imgPath.
        Uri imgUri = Uri.fromFile(new File(model.imgSrcPath));
        Intent intent = new Intent("weimei.intent.action.CROP");
        intent.putExtra("src_img_uri", imgUri);
        intent.putExtra("outputX", DeviceUtil.getScreenWidth());
        // Integer division; for example, a screen width of 1080 gives 1080*9/16 = 607.
        intent.putExtra("outputY", DeviceUtil.getScreenWidth() * 9 / 16);

        startActivityForResult(intent, CROP_IMG_CODE);
    }


    @Override
    public void onRightBtnClick(String tag) {
        Intent data = new Intent();
        // Sends an empty path without "iscover", which PublishActivity ignores for request 2004.
        data.putExtra("path",  "");
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onLeftBtnClick(String tag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CROP_IMG_CODE) {

            // The crop screen returns its output under "output_img_uri", and that value is passed
            // back as the cover path.
            model.imgPath = data.getStringExtra("output_img_uri");

            Intent intent = new Intent();
            intent.putExtra("path", model.imgPath);
            intent.putExtra("iscover", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
