/*
 * Previews one picture item opened from PublishActivity with request 2003. The user can replace
 * the picture from the gallery or the camera, which updates only modifyPath and the preview.
 * Confirming returns modifyPath as "path". Deleting returns "delete" true, after a confirmation
 * when the picture has a description. cameraFile is saved across recreation because the camera
 * result reads it.
 */
package com.jalsalia.vsmei.circle.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.synerel.sdk.base.file.FileManagerUtils;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.constants.WeimeiConstants;
import com.jalsalia.vsmei.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vsmei.base.interfaces.ExcuteDialogFragmentCallBack;
import com.jalsalia.vsmei.base.manager.CameraManager;
import com.jalsalia.vsmei.base.manager.DialogManager;
import com.jalsalia.vsmei.base.manager.FragmentExchangeController;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.circle.model.bean.PublishImageModel;

import java.io.File;
import java.io.IOException;

public class PublishImgDisplayActivity extends BaseActivity implements View.OnClickListener,
        ExcuteDialogFragmentCallBack, CustomerFragmentCallBack {
    private SimpleDraweeView imgview;
    private TextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_img_activity);
        findViewById(R.id.title_left).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);
        findViewById(R.id.bottom_left).setOnClickListener(this);
        findViewById(R.id.bottom_right).setOnClickListener(this);

        model = (PublishImageModel) getIntent().getSerializableExtra("model");
        // Without a model there is nothing to show or return, so the screen closes.
        if (model == null) {
            finish();
            return;
        }

        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
        }
        titleTextView = (TextView) findViewById(R.id.title_text);
        imgview = (SimpleDraweeView) findViewById(R.id.imgview);

        // Starts as the current path, so confirming without a replacement returns the path
        // unchanged.
        modifyPath = model.imgPath;
        showImageWithResize(FrescoImageUtil.getUriFromFile(model.imgPath));

    }


    private void showImageWithResize(Uri uri) {
        // Both sides of the resize use the screen height, a square bound; for example, a height of
        // 1920 asks the pipeline to decode within 1920x1920.
        int width = DeviceUtil.getScreenHeight();
        int height = width;
        ResizeOptions resizeOptions = new ResizeOptions(width, height);

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(resizeOptions)
                .build();
        // Passing the old controller lets the view reuse it when a replacement picture is shown.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco
                .newDraweeControllerBuilder()
                .setOldController(imgview.getController())
                .setImageRequest(request)
                .build();
        imgview.setController(controller);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:// 返回
                finish();
                break;
            case R.id.bottom_left:// 修改
                showTakePicDialog();
                break;
            case R.id.title_right://完成
                Intent intent = new Intent();
                // The model itself is not changed here; PublishActivity writes this path into the
                // item's model.
                intent.putExtra("path", modifyPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bottom_right://删除该图片
                showDelConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void showDelConfirmDialog() {
        // A picture without a description is deleted at once; otherwise the confirmation dialog's
        // right button leads to onRightBtnClick with the same result.
        if (TextUtils.isEmpty(model.imgDesc)) {
            Intent intent = new Intent();
            intent.putExtra("path", "");
            intent.putExtra("delete", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            DialogManager.showSimpleExcuteDialog(this, null, "将与图片描述一并删除，是否继续？", "");
        }
    }

    @Override
    public void onRightBtnClick(String tag) {
        // Same delete result as the no-description branch of showDelConfirmDialog.
        Intent intent = new Intent();
        intent.putExtra("path", "");
        intent.putExtra("delete", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLeftBtnClick(String tag) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraFile", cameraFile);
    }

    private File cameraFile;
    private PublishImageModel model;
    private final String TAKE_PIC_DIALOG = "take_pic_dialog";

    private void showTakePicDialog() {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentExchangeController.removeFragment(getSupportFragmentManager(), TAKE_PIC_DIALOG);

                switch (v.getId()) {
                    case R.id.btn1://用户从相册选择
                        CameraManager.getInstance().selectPhonePicture(PublishImgDisplayActivity.this);
                        break;

                    case R.id.btn2:
                        // Named after the current time in milliseconds; the 2001 result reads this
                        // file, so it is also saved in onSaveInstanceState.
                        cameraFile = new File(WeimeiConstants.CircleFileDir + System.currentTimeMillis() + ".jpg");
                        try {
                            if (FileManagerUtils.createFile(cameraFile)) {
                                //启动相机拍照并保存照片
                                CameraManager.getInstance().startImageCapture(PublishImgDisplayActivity.this, cameraFile);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        };


        View view = getLayoutInflater().inflate(R.layout.publish_bottom_dialog_layout, null);
        Button pic = (Button) view.findViewById(R.id.btn1);
        pic.setText("从手机相册选择");
        pic.setOnClickListener(listener);
        Button camera = (Button) view.findViewById(R.id.btn2);
        camera.setText("拍照");
        camera.setOnClickListener(listener);
        Button cancel = (Button) view.findViewById(R.id.btn_bottom);
        cancel.setText("取消");
        cancel.setOnClickListener(listener);
        // Must be set before showCustomViewDialog, because getCustomerView returns it to the
        // dialog.
        mDialogView = view;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mDialogView.setLayoutParams(params);

        DialogManager.showCustomViewDialog(this, null, TAKE_PIC_DIALOG);
    }


    private View mDialogView;

    @Override
    public View getCustomerView(String mTag) {
        return mDialogView;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001) {// 取相片
                System.out.println(CameraManager.CAMERA_IMG_PATH);
                // A replacement updates only modifyPath and the preview; it reaches
                // PublishActivity when the user confirms.
                modifyPath = cameraFile.getPath();
                showImageWithResize(FrescoImageUtil.getUriFromFile(modifyPath));

            } else if (requestCode == 2002)// 选则照片
            {
                modifyPath = CameraManager.getInstance().uriToPath(this, data.getData());
                showImageWithResize(FrescoImageUtil.getUriFromFile(modifyPath));
            }
        }
    }

    /**
     * Overwritten in onCreate from the model before any click can read it.
     */
    private String modifyPath = "";
}
